// Stand-in for the Qiniu Pili player SDK (pldroid.player): told the video's size. No video is decoded here, so it is never called.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
