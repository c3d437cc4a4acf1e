// Stand-in for the NetEase real-time audio/video SDK (nrtc): an audio codec instance. The encoding
// itself is the SDK's native engine and is not rebuilt; a codec here carries its name and the
// settings the project's VoiceCodecs gives it.
package com.netease.nrtc.voice.coding;

public class Codec {
    public final String name;
    public int type;
    public boolean dtx;
    public boolean active;
    public int complexity;

    public Codec(String name) {
        this.name = name;
    }
}
