/*
 * A two-field list entry that pairs a display name with an int id; both are stored as given, and
 * an id that was never set reads 0.
 */
package com.torvenix.modelBean;

/**
 * 测试国家选择项
 * A local list item, never sent.
 */
public class MoreCityCountryBean {

    private String countryName; // 国家名称
    private int testCountryId; // 测试国家ID

    public String getCountryName() {
        return countryName;
    }

    public int getTestCountryId() {
        return testCountryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setTestCountryId(int testCountryId) {
        this.testCountryId = testCountryId;
    }
}
