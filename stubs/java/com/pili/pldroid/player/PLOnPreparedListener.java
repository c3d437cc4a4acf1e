// Stand-in for the Qiniu Pili player SDK (pldroid.player): told when a source is ready to play.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
