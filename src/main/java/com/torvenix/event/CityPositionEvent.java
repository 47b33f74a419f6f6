package com.torvenix.event;

/**
 * The test country picked on the register page, as its position in the country list.
 */
public class CityPositionEvent {

    public int position;

    public CityPositionEvent(int position) {
        this.position = position;
    }
}
