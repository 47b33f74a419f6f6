package com.torvenix.event;

import com.torvenix.modelBean.HotRemind;

/**
 * The popular-users answer carried a hot remind to show.
 */
public class HotRemindEvent {

    private HotRemind hotRemind;

    public HotRemindEvent(HotRemind hotRemind) {
        this.hotRemind = hotRemind;
    }

    public HotRemind getHotRemind() {
        return hotRemind;
    }
}
