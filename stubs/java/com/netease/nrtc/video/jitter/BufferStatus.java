// Stand-in for the NetEase real-time audio/video SDK (nrtc): a jitter buffer's id, logging switch
// and strategy (one of JitterStrategy).
package com.netease.nrtc.video.jitter;

public class BufferStatus {
    public long id;
    public boolean logEnabled;
    public int strategy;
}
