/*
 * Mutable holder of public fields; it has no behavior or validation.
 */
package com.obbero.mine.fragment.events;

/**
 * Package:com.obbero.mine.fragment.events
 * FileName:CourseEvens
 */
public class CourseEvens {
    public String name;
    public String cuorseIds;
    public int positiong;
    public String isNow;
}
