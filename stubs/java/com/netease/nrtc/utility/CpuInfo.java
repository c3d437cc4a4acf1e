// Stand-in for the NetEase real-time audio/video SDK (nrtc): the device's CPU class, 1 (weakest)
// and up. Read here from the number of cores; setLevel overrides it (a device setting, also what
// tests use).
package com.netease.nrtc.utility;

public final class CpuInfo {
    private static volatile int level;

    public static int getLevel() {
        if (level > 0) {
            return level;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        return cores <= 1 ? 1 : cores <= 2 ? 2 : cores <= 4 ? 3 : 4;
    }

    /** Overrides the level; 0 goes back to reading the device. */
    public static void setLevel(int value) {
        level = value;
    }
}
