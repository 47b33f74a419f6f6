/*
 * Lets a caller cancel one queued request and check whether it has been cancelled.
 */
package com.base.common.http;

import com.android.volley.Request;

/**
 * Handle of a running upload or raw request.
 */
public class RequestTask {

    private final Request<?> request;

    RequestTask(Request<?> request) {
        this.request = request;
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public boolean isCancelled() {
        // With no request, as when an upload could not build its body, the task counts as
        // cancelled.
        return request == null || request.isCanceled();
    }
}
