/*
 * Holds a mobile number, an SMS code and a location for a login request, with age and gender
 * optional.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.LocationInfo;

/**
 * There is no no-argument constructor, so each instance gets its mobile, code and location when it
 * is created.
 */
public class UserMobileLoginRequest {
    private String mobile;
    private String smsCode;
    /**
     * The -1 default survives when the three-argument constructor is used; gender has the same
     * default.
     */
    private int age = -1;
    private int gender = -1;
    private LocationInfo locationInfo;

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Leaves age and gender at -1.
     */
    public UserMobileLoginRequest(String mobile, String smsCode, LocationInfo locationInfo) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.locationInfo = locationInfo;
    }

    /**
     * Sets every field. Passing -1 for age or gender gives the same result as the shorter
     * constructor.
     */
    public UserMobileLoginRequest(String mobile, String smsCode, int age, int gender, LocationInfo locationInfo) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.age = age;
        this.gender = gender;
        this.locationInfo = locationInfo;
    }
}
