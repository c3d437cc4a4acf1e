// Stand-in for the Qiniu Pili player SDK (pldroid.player): receives decoded audio frames. No frames here, so it is never called.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts);
}
