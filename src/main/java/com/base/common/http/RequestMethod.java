package com.base.common.http;

/**
 * HTTP method of a raw request sent through RequestHelper.sendRequest.
 */
public enum RequestMethod {
    GET, POST
}
