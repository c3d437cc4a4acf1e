// Stand-in for the NetEase real-time audio/video SDK (nrtc): the network delay estimate (ms) and its
// recent history, filled by the SDK's receiver and read by the project's JitterBuffer.
package com.netease.nrtc.video.jitter;

import java.util.ArrayList;
import java.util.List;

public class DelayTracker {
    public long momentDelay;
    public long delay;
    public final List<Long> delayHistory = new ArrayList<>();
}
