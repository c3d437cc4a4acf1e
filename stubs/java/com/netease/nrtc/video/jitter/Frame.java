// Stand-in for the NetEase real-time audio/video SDK (nrtc): a video frame's times (ms), as the
// project's JitterBuffer reads and writes them. No pixels: decoding and rendering are the SDK's.
package com.netease.nrtc.video.jitter;

public class Frame {
    public long timestamp;
    public long captureTime;
    public long receiveTime;
    public long renderTime;
}
