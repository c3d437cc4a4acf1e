// Stand-in for the NetEase real-time audio/video SDK (nrtc): the last render request time and
// interval (ms) of the project's JitterBuffer.
package com.netease.nrtc.video.jitter;

public class IntervalState {
    public long lastRequestTime;
    public long lastInterval;
}
