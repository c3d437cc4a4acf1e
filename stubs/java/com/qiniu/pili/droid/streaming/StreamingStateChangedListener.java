// Stand-in for the Qiniu Pili push SDK (streaming): receives the push session's state changes.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
