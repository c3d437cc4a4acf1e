// Stand-in for the NetEase real-time audio/video SDK (nrtc): the Opus codec (engine not rebuilt),
// with the sample rate, channel count and frame length it is made for.
package com.netease.nrtc.voice.coding;

public class OpusCodec extends Codec {
    public final int sampleRate;
    public final int channels;
    public final int frameMs;

    public OpusCodec(int sampleRate, int channels, int frameMs) {
        super("opus");
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameMs = frameMs;
    }
}
