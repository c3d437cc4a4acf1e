/*
 * Mutable holder for a course's ID, LIVE_TOPIC and RELAY_SCALE, with a getter and setter for each
 * and a toString that prints all three, quoting the two strings.
 */
package com.obbero.core.bean.json;

public class CourseBean {
    /**
     * ID is a primitive int, so it reads 0 until set rather than null.
     */
    int ID;
    String LIVE_TOPIC;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLIVE_TOPIC() {
        return LIVE_TOPIC;
    }

    public void setLIVE_TOPIC(String LIVE_TOPIC) {
        this.LIVE_TOPIC = LIVE_TOPIC;
    }

    String RELAY_SCALE;

    public String getRELAY_SCALE() {
        return RELAY_SCALE;
    }

    public void setRELAY_SCALE(String RELAY_SCALE) {
        this.RELAY_SCALE = RELAY_SCALE;
    }

    @Override
    public String toString() {
        return "CourseBean{" +
                "ID=" + ID +
                ", LIVE_TOPIC='" + LIVE_TOPIC + '\'' +
                ", RELAY_SCALE='" + RELAY_SCALE + '\'' +
                '}';
    }
}
