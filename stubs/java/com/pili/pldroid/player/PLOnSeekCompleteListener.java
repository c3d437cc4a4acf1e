// Stand-in for the Qiniu Pili player SDK (pldroid.player): told when a seek is done.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
