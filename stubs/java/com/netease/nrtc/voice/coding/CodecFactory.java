// Stand-in for the NetEase real-time audio/video SDK (nrtc): makes the iLBC codec (engine not
// rebuilt).
package com.netease.nrtc.voice.coding;

public final class CodecFactory {
    public static Codec create() {
        return new Codec("ilbc");
    }
}
