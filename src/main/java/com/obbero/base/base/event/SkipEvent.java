/*
 * Holds one public, mutable int named which, assigned by the constructor.
 */
package com.obbero.base.base.event;

public class SkipEvent {
    public int which;
    public SkipEvent(int which) {
        this.which = which;
    }
}
