package com.base.common.http;

/**
 * Result callback of an API call. onResponeStart comes before the call, onLoading with byte
 * counts of an upload, then either onSuccess with the parsed answer or onFailure.
 */
public interface ApiCallback {

    void onResponeStart(String apiName);

    void onLoading(String apiName, long count, long current);

    void onSuccess(String apiName, Object response);

    void onFailure(String apiName, Throwable t, int errorNo, String strMsg);
}
