// Stand-in for the Qiniu Pili link-mic SDK (rtcstreaming): told when a remote user's window is
// attached or detached. The stand-in carries no frames, so no first frame ever arrives.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCRemoteWindowEventListener {
    void onRemoteWindowAttached(RTCVideoWindow window, String remoteUserId);

    void onRemoteWindowDetached(RTCVideoWindow window, String remoteUserId);

    void onFirstRemoteFrameArrived(String remoteUserId);
}
