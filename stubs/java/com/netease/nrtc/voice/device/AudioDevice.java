// Stand-in for the NetEase real-time audio/video SDK (nrtc): the audio device's processing switches
// (echo cancelling, noise suppression, gain control, voice detection, discontinuous transmission,
// high-pass filter, redundancy). The device is not rebuilt: the switches are kept and read back.
package com.netease.nrtc.voice.device;

public final class AudioDevice {
    private static volatile boolean aec, ns, agc, vad, dtx, highPass, red;

    public static boolean isAecEnabled() { return aec; }

    public static boolean isNsEnabled() { return ns; }

    public static boolean isAgcEnabled() { return agc; }

    public static boolean isVadEnabled() { return vad; }

    public static boolean isDtxEnabled() { return dtx; }

    public static boolean isHighPassEnabled() { return highPass; }

    public static boolean isRedEnabled() { return red; }

    public static void setAecEnabled(boolean enabled) { aec = enabled; }

    public static void setNsEnabled(boolean enabled) { ns = enabled; }

    public static void setAgcEnabled(boolean enabled) { agc = enabled; }

    public static void setVadEnabled(boolean enabled) { vad = enabled; }

    public static void setDtxEnabled(boolean enabled) { dtx = enabled; }

    public static void setHighPassEnabled(boolean enabled) { highPass = enabled; }

    public static void setRedEnabled(boolean enabled) { red = enabled; }
}
