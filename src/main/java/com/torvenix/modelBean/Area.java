/*
 * Holds one place as four levels (country, province, city and area), each an int id paired with a
 * name, plus the address of the country flag image. The getters and setters only read and assign
 * their one field, and nothing checks that the levels belong together.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 地区 (国家 省 市 区)
 * Unset ids read 0 and unset names read null, so an id of 0 may only mean the value was absent.
 */
public class Area implements Serializable {

    /**
     * Fixed, so that a serialized Area stays readable as long as its fields keep their names and
     * types. Changing it makes earlier serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 7839257613864297375L;

    /**
     * Each id and its name are set separately, so a name can be present while its id still reads
     * 0, and the reverse.
     */
    private int areaId; // 区ID
    private String areaName; // 区名称
    private int cityId; // 市ID
    private String cityName; // 市名称
    private int countryId; // 国家ID
    private String countryLogo; // 国旗图片地址
    private String countryName; // 国家名称
    private int provinceId; // 省ID
    private String provinceName; // 省名称

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryLogo() {
        return countryLogo;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Takes the same int type as Country.getId, so a Country's id can be copied here without
     * conversion.
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
