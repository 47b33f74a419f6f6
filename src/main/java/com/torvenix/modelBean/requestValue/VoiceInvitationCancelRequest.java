/*
 * Wraps one womanId string for a voice invitation cancel request, set by the constructor or the
 * setter.
 */
package com.torvenix.modelBean.requestValue;

public class VoiceInvitationCancelRequest {
    private String womanId;

    public VoiceInvitationCancelRequest(String womanId) {
        this.womanId = womanId;
    }

    public String getWomanId() {
        return womanId;
    }

    public void setWomanId(String womanId) {
        this.womanId = womanId;
    }
}
