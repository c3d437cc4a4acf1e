// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): receives a conference's state changes.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCConferenceStateChangedListener {
    void onConferenceStateChanged(RTCConferenceState state, int extra);
}
