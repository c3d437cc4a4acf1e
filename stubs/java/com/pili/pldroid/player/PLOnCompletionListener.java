// Stand-in for the Qiniu Pili player SDK (pldroid.player): told when playback reaches the end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
