package com.torvenix.event;

/**
 * The selected country changed: the home tabs reload for countryId. position is the entry to
 * highlight in the country strip (-1 leaves it), canPlay whether the video feed may autoplay.
 */
public class CharmRefreshEvent {

    public int countryId;
    public boolean canPlay;
    public int position;

    public static CharmRefreshEvent create(int countryId, boolean canPlay, int position) {
        CharmRefreshEvent event = new CharmRefreshEvent();
        event.countryId = countryId;
        event.canPlay = canPlay;
        event.position = position;
        return event;
    }
}
