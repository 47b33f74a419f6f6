package com.torvenix.modelBean.response;

/**
 * 接受视频聊天
 * Reports its result through respCode; there is no isSucceed field here.
 */
public class VideoChatAcceptResponse {

    /**
     * 0 钻石不足, -1 去充值, 1 开始聊天. Reads 0 when unset, the same as not enough diamonds.
     */
    private int respCode;

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }
}
