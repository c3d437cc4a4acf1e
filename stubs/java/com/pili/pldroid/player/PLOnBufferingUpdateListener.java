// Stand-in for the Qiniu Pili player SDK (pldroid.player): told how much of the source is buffered.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
