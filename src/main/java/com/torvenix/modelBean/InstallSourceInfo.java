/*
 * Holds eight text values from an install's attribution, each stored and returned through its own
 * getter and setter. No field depends on another, and the calls need no particular order.
 */
package com.torvenix.modelBean;

/**
 * 安装来源 (归因) 信息
 * Every value is copied unchecked from the attribution and may be null.
 */
public class InstallSourceInfo {

    /**
     * The eight fields share no state and no setter checks its input, so setting one never changes
     * another, and passing null to a setter clears only that field.
     */
    private String adid;
    private String trackerToken;
    private String trackerName;
    private String network;
    private String campaign;
    private String adgroup;
    private String creative;
    private String clickLabel;

    /**
     * Getters and setters are listed alphabetically, not in field order, and each one reads or
     * writes its field directly.
     */
    public String getAdgroup() {
        return adgroup;
    }

    public String getAdid() {
        return adid;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getClickLabel() {
        return clickLabel;
    }

    public String getCreative() {
        return creative;
    }

    public String getNetwork() {
        return network;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public String getTrackerToken() {
        return trackerToken;
    }

    public void setAdgroup(String adgroup) {
        this.adgroup = adgroup;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setClickLabel(String clickLabel) {
        this.clickLabel = clickLabel;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public void setTrackerToken(String trackerToken) {
        this.trackerToken = trackerToken;
    }
}
