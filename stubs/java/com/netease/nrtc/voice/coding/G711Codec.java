// Stand-in for the NetEase real-time audio/video SDK (nrtc): the G.711 codec (engine not rebuilt).
package com.netease.nrtc.voice.coding;

public class G711Codec extends Codec {
    public G711Codec() {
        super("g711");
    }
}
