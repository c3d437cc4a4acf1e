/*
 * Thin wrapper over the EventBus default instance. Every BusProvider shares that same bus, so
 * register, unregister and post behave the same whichever instance is used.
 */
package com.obbero.core.eventbus;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {
    private EventBus mainBus;

    public BusProvider() {
        mainBus = EventBus.getDefault();
    }

    public void register(Object object) {
        mainBus.register(object);
    }

    public void unregister(Object object) {
        mainBus.unregister(object);
    }

    public void post(Object object) {
        mainBus.post(object);
    }

    public EventBus getMainBus() {
        return mainBus;
    }
}
