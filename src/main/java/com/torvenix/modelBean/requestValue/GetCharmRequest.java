/*
 * Request data carrying sex and countryType as ints, with sex first in the constructor.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 获取魅力值请求数据
 */

public class GetCharmRequest {
    /**
     * No range is checked; any int is stored as given.
     */
    private int sex;
    private int countryType;

    public GetCharmRequest(int sex, int countryType) {
        this.sex = sex;
        this.countryType = countryType;
    }

    public int getCountryType() {
        return countryType;
    }

    public int getSex() {
        return sex;
    }

    public void setCountryType(int countryType) {
        this.countryType = countryType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
