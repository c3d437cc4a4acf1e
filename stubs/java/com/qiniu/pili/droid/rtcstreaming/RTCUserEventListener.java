// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): told when other users join or leave.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCUserEventListener {
    void onUserJoinConference(String remoteUserId);

    void onUserLeaveConference(String remoteUserId);
}
