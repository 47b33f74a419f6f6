/*
 * Builds a login request from access_token, a LocationInfo and adverAaid. At construction it
 * copies the current Adjust install attribution into channelSource.
 */
package com.torvenix.modelBean.requestValue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.base.util.text.StringUtil;
import com.torvenix.modelBean.InstallSourceInfo;
import com.torvenix.modelBean.LocationInfo;

public class LoginFbRequest {
    private String access_token;
    private LocationInfo locationInfo;
    private InstallSourceInfo channelSource;
    private String adverAaid;

    /**
     * Attribution is read once, here. Later changes in Adjust data are not reflected unless
     * setChannelSource is called.
     */
    public LoginFbRequest(String access_token, LocationInfo locationInfo, String adverAaid) {
        this.access_token = access_token;
        this.locationInfo = locationInfo;
        this.adverAaid = adverAaid;
        // If Adjust returns no attribution, channelSource stays null.
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) {
            try {
                InstallSourceInfo domain = new InstallSourceInfo();
                // Any value that StringUtil.isEmpty reports as empty is stored as an empty string
                // instead.
                domain.setAdid(StringUtil.isEmpty(attr.adid) ? "" : attr.adid);
                domain.setTrackerToken(StringUtil.isEmpty(attr.trackerToken) ? "" : attr.trackerToken);
                domain.setTrackerName(StringUtil.isEmpty(attr.trackerName) ? "" : attr.trackerName);
                domain.setNetwork(StringUtil.isEmpty(attr.network) ? "" : attr.network);
                domain.setCampaign(StringUtil.isEmpty(attr.campaign) ? "" : attr.campaign);
                domain.setAdgroup(StringUtil.isEmpty(attr.adgroup) ? "" : attr.adgroup);
                domain.setCreative(StringUtil.isEmpty(attr.creative) ? "" : attr.creative);
                domain.setClickLabel(StringUtil.isEmpty(attr.clickLabel) ? "" : attr.clickLabel);
                // Assigned only after all eight fields are copied. An exception part-way is
                // swallowed by the catch below and leaves channelSource null rather than half
                // filled, so construction still completes.
                channelSource = domain;
            } catch (Exception e) {

            }
        }
    }

    public String getAccess_token() {
        return access_token;
    }

    public InstallSourceInfo getChannelSource() {
        return channelSource;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setChannelSource(InstallSourceInfo channelSource) {
        this.channelSource = channelSource;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
