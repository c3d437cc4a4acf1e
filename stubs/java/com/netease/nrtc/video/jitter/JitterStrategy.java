// Stand-in for the NetEase real-time audio/video SDK (nrtc): the jitter buffer strategies the
// project's JitterBuffer tells apart (the one it tunes; 0 in BufferStatus is none).
package com.netease.nrtc.video.jitter;

public final class JitterStrategy {
    public static final int kVideoJBStrategy1$2d2af11a = 1;
}
