/*
 * Declares no fields, so an instance conveys meaning only through its type.
 */
package com.obbero.base.base.event;

public class EndSetting {
    public EndSetting() {
    }
}
