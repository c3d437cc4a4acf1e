// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): a place on screen for one remote user's
// video, and where that video goes in the mixed stream.
package com.qiniu.pili.droid.rtcstreaming;

import android.view.View;

public class RTCVideoWindow {
    private final View container;
    private final RTCSurfaceView surfaceView;

    public RTCVideoWindow(View container, RTCSurfaceView surfaceView) {
        this.container = container;
        this.surfaceView = surfaceView;
    }

    public RTCSurfaceView getRTCSurfaceView() {
        return surfaceView;
    }

    /**
     * The body is empty here; the real SDK places this window's video at the given rectangle of
     * the mixed stream.
     */
    public void setAbsoluteMixOverlayRect(int x, int y, int width, int height) {
    }
}
