// Stand-in for the NetEase IM UI kit (nim uikit): a piece of audio its player can play.
package com.netease.nim.uikit.common.media.audioplayer;

public interface Playable {
    /** Length in ms. */
    long getDuration();

    /** The file or URL to play. */
    String getPath();
}
