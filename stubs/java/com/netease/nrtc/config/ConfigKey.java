// Stand-in for the NetEase real-time audio/video SDK (nrtc): names of its settings.
package com.netease.nrtc.config;

public final class ConfigKey {
    /** The audio codec to use: "g711", "opus" or "ilbc". */
    public static final String AUDIO_CODEC = "audio_codec";
}
