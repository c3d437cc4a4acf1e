// Stand-in for the Qiniu Pili push SDK (streaming): the encoders a streaming manager is made with.
// No encoder runs in this stand-in.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
