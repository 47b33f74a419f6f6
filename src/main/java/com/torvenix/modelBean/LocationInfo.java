package com.torvenix.modelBean;

/**
 * 定位信息 (请求的一部分)
 * The device's last known position; both null while the app has none.
 */
public class LocationInfo {

    private Double latitude; // 纬度
    private Double longitude; // 经度

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
