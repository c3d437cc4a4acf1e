// Stand-in for the NetEase real-time audio/video SDK (nrtc): the target render delay (ms).
package com.netease.nrtc.video.jitter;

public class RenderTiming {
    public long totalDelay;
}
