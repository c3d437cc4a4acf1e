// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): the outcome of joining a conference.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCStartConferenceCallback {
    void onStartConferenceSuccess();

    void onStartConferenceFailed(int errorCode);
}
