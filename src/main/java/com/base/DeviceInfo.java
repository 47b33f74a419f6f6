package com.base;

/**
 * Device metrics.
 */
public class DeviceInfo {

    /** Screen width in px. */
    private int screenWidth;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
