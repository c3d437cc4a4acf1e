// Stand-in for the Qiniu Pili player SDK (pldroid.player): receives decoded video frames. No frames here, so it is never called.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
