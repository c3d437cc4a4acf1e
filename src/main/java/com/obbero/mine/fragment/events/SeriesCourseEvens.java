/*
 * Mutable holder pairing the cuorseIds string with an int position; no behavior.
 */
package com.obbero.mine.fragment.events;

/**
 * Package:com.obbero.mine.fragment.events
 * FileName:SeriesCourseEvens
 */
public class SeriesCourseEvens {
    public String cuorseIds;
    public int positiong;
}
