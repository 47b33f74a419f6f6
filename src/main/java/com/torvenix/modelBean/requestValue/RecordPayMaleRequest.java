/*
 * Builds form parameters for a record-pay request from a user id and an integer type, and keeps
 * both raw values in fields as well.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

public class RecordPayMaleRequest {

    private String uid;
    private int type;
    private RequestParams params = null;

    public RecordPayMaleRequest(String uid, int type) {
        this.uid = uid;
        this.type = type;
        // The field initializer has already run, so params is always null here and a new
        // RequestParams is always made; later setUid or setType calls do not update the entries
        // put here.
        if (params == null) params = new RequestParams();
        // String.valueOf turns a null uid into the text "null" rather than failing.
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
    }

    public RequestParams getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
