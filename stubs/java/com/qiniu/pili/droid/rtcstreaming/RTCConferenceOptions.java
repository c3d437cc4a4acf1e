// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): conference encoding options. Only the
// encoding size is read back: 240, 480 or 720 lines for levels 0, 1 and 2 (landscape, 16:9).
package com.qiniu.pili.droid.rtcstreaming;

public class RTCConferenceOptions {
    public enum VIDEO_ENCODING_SIZE_RATIO {
        RATIO_16_9
    }

    public enum VIDEO_ENCODING_ORIENTATION {
        PORT, LAND
    }

    private static final int[] HEIGHTS = {240, 480, 720};

    private int sizeLevel;

    public void setVideoEncodingSizeRatio(VIDEO_ENCODING_SIZE_RATIO ratio) {
    }

    public void setVideoEncodingSizeLevel(int level) {
        sizeLevel = Math.max(0, Math.min(level, HEIGHTS.length - 1));
    }

    public void setVideoEncodingOrientation(VIDEO_ENCODING_ORIENTATION orientation) {
    }

    /**
     * Frame rate, bitrates, stats interval and hardware codec are dropped here; the SDK applies
     * them.
     */
    public void setVideoEncodingFps(int fps) {
    }

    public void setVideoBitrateRange(int min, int max) {
    }

    public void setStreamStatsInterval(int intervalMs) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }

    public int getVideoEncodingHeight() {
        return HEIGHTS[sizeLevel];
    }

    public int getVideoEncodingWidth() {
        return HEIGHTS[sizeLevel] * 16 / 9;
    }
}
