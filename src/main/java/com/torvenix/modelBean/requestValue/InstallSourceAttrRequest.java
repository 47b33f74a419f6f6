/*
 * Wraps one InstallSourceInfo as channelSource, the same field name and type that LoginFbRequest
 * fills from Adjust attribution. The object is stored by reference.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.InstallSourceInfo;

public class InstallSourceAttrRequest {

    private InstallSourceInfo channelSource;

    public InstallSourceAttrRequest(InstallSourceInfo channelSource) {
        this.channelSource = channelSource;
    }

    public InstallSourceInfo getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(InstallSourceInfo channelSource) {
        this.channelSource = channelSource;
    }
}
