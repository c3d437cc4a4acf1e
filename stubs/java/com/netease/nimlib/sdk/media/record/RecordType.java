// Stand-in for the NetEase IM SDK (nimlib): the audio format of a recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    /**
     * Only AAC exists here, while the SDK also offers AMR recordings.
     */
    AAC
}
