// Stand-in for the NetEase real-time audio/video SDK (nrtc): the render timing figures (ms) and
// interval ratios that the project's JitterBuffer keeps.
package com.netease.nrtc.video.jitter;

public class DelayStats {
    public long renderInterval;
    public long estimateRenderInterval;
    public long realRenderDelay;
    public long lastRenderTime;
    public long lastRenderCaptureTime;
    public double renderRatio;
    public double ratioAbove400;
    public double ratioAbove200;
    public double ratioAbove100;
    public double ratioAbove0;
    public double ratioOther;
}
