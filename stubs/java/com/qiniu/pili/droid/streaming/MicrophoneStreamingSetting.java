// Stand-in for the Qiniu Pili push SDK (streaming): microphone settings. No microphone is opened.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    public MicrophoneStreamingSetting setAudioSource(int source) {
        return this;
    }
}
