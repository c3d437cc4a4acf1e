/*
 * Event carrying a notification text; account is not set by the constructor and stays null until
 * assigned.
 */
package com.obbero.core.eventbus;

public class InOutAction {
    public String account;
    public String notify;

    public InOutAction(String notify) {
        this.notify = notify;
    }
}
