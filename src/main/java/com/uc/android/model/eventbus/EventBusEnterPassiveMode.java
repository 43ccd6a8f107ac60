/*
 * Immutable event carrying one passive-mode flag fixed at construction; reading the flag through
 * its getter also writes a debug log line.
 */
package com.uc.android.model.eventbus;

import unnamed.Logger4;

public class EventBusEnterPassiveMode {
    private final boolean isInPassiveMode;

    public EventBusEnterPassiveMode(boolean isInPassiveMode) {
        this.isInPassiveMode = isInPassiveMode;
    }

    public boolean isInPassiveMode() {
        Logger4.debug("EventBus");
        return isInPassiveMode;
    }
}
