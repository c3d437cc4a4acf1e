// Stand-in for the Qiniu Pili push SDK (streaming): the states a push session reports.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, OPEN_CAMERA_FAIL,
    AUDIO_RECORDING_FAIL, DISCONNECTED
}
