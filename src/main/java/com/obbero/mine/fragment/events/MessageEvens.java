/*
 * Mutable holder pairing an id string with an int position; no behavior.
 */
package com.obbero.mine.fragment.events;

/**
 * Package:com.obbero.mine.fragment.events
 * FileName:MessageEvens
 */
public class MessageEvens {
    public String id;
    public int positiong;
}
