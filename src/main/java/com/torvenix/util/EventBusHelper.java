package com.torvenix.util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * The app's event bus: EventBus.getDefault(), so events posted straight on EventBus reach the same
 * subscribers. Subscribers use the EventBus 2 names (onEventMainThread). Screens register from
 * code that may run more than once, and some register without any onEvent method, so a repeated
 * registration is skipped and a subscriber without methods is not registered.
 */
public class EventBusHelper {

    private static final EventBusHelper instance = new EventBusHelper();

    private final EventBus bus = EventBus.getDefault();

    public static EventBusHelper getInstance() {
        return instance;
    }

    public static EventBusHelper getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no onEvent method: nothing to deliver to
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
