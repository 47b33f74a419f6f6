/*
 * Request data pairing a list of user ids with one content string.
 */
package com.torvenix.modelBean.requestValue;

import java.util.List;

public class HomeSayHelloRequest {
    private List<String> listUid;
    private String content;

    /**
     * The list is stored by reference, not copied, so later changes by the caller show here.
     */
    public HomeSayHelloRequest(List<String> listUid, String content) {
        this.listUid = listUid;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public List<String> getListUid() {
        return listUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListUid(List<String> listUid) {
        this.listUid = listUid;
    }
}
