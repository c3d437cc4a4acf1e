// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): the states a conference reports.
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCConferenceState {
    READY, CONNECTING, RECONNECTING, RECONNECTED, RECONNECT_FAIL, VIDEO_PUBLISH_SUCCESS, VIDEO_PUBLISH_FAILED,
    AUDIO_PUBLISH_SUCCESS, AUDIO_PUBLISH_FAILED, USER_JOINED_AGAIN, USER_KICKOUT_BY_HOST, OPEN_CAMERA_FAIL,
    AUDIO_RECORDING_FAIL
}
