/*
 * Collects the registration fields (age, gender, location, advertising id and test country id)
 * and, during construction, fills in a center number from ToastUtil and an install-source record
 * built from the Adjust attribution. Both values are read only once, in the constructor, so later
 * changes are picked up only through setCenterNumber or setChannelSource. Any attribution string
 * that StringUtil.isEmpty reports as empty is stored as an empty string instead, so each
 * InstallSourceInfo field gets a value.
 */
package com.torvenix.modelBean.requestValue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.modelBean.InstallSourceInfo;
import com.torvenix.modelBean.LocationInfo;

public class RegisterRequest {

    private int age;
    private int gender;
    private String centerNumber;
    private LocationInfo locationInfo;
    private String adverAaid;
    private int testCountryId;
    /**
     * Install-source record built from Adjust; null when Adjust.getAttribution returned null or
     * building the record threw.
     */
    private InstallSourceInfo channelSource;

    public RegisterRequest(int age, int gender, LocationInfo locationInfo, String adverAaid, int testCountryId) {
        this.age = age;
        this.gender = gender;
        // Captured once at construction; a value ToastUtil returns later only reaches this request
        // through setCenterNumber.
        this.centerNumber = ToastUtil.getCenterNumber();
        this.locationInfo = locationInfo;
        this.adverAaid = adverAaid;
        this.testCountryId = testCountryId;
        // When this returns null the whole block is skipped and channelSource stays null.
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution != null) {
            try {
                InstallSourceInfo infoSource = new InstallSourceInfo();
                infoSource.setAdid(StringUtil.isEmpty(attribution.adid) ? "" : attribution.adid);
                infoSource.setTrackerToken(StringUtil.isEmpty(attribution.trackerToken) ? "" : attribution.trackerToken);
                infoSource.setTrackerName(StringUtil.isEmpty(attribution.trackerName) ? "" : attribution.trackerName);
                infoSource.setNetwork(StringUtil.isEmpty(attribution.network) ? "" : attribution.network);
                infoSource.setCampaign(StringUtil.isEmpty(attribution.campaign) ? "" : attribution.campaign);
                infoSource.setAdgroup(StringUtil.isEmpty(attribution.adgroup) ? "" : attribution.adgroup);
                infoSource.setCreative(StringUtil.isEmpty(attribution.creative) ? "" : attribution.creative);
                infoSource.setClickLabel(StringUtil.isEmpty(attribution.clickLabel) ? "" : attribution.clickLabel);
                // Assigned only after every setter above has run, so an exception at any step
                // leaves channelSource null rather than half filled; the exception is swallowed
                // and the constructor still completes.
                channelSource = infoSource;
            } catch (Exception ex) {
            }
        }
    }

    public int getAge() {
        return age;
    }

    public String getCenterNumber() {
        return centerNumber;
    }

    public InstallSourceInfo getChannelSource() {
        return channelSource;
    }

    public int getGender() {
        return gender;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public int getTestCountryId() {
        return testCountryId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCenterNumber(String centerNumber) {
        this.centerNumber = centerNumber;
    }

    public void setChannelSource(InstallSourceInfo channelSource) {
        this.channelSource = channelSource;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setTestCountryId(int testCountryId) {
        this.testCountryId = testCountryId;
    }

}
