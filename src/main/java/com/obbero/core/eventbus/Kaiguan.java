/*
 * Event carrying one on/off flag in kg.
 */
package com.obbero.core.eventbus;

public class Kaiguan {

    public boolean kg;

    public Kaiguan(boolean kg) {
        this.kg = kg;
    }
}
