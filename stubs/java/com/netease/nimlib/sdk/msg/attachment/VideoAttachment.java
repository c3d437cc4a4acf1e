// Stand-in for the NetEase IM SDK (nimlib): the clip of a video message. Nothing in this app
// sends one, so only a received one (read from JSON) exists.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class VideoAttachment extends FileAttachment {
    private final int width;
    private final int height;

    public VideoAttachment(String json) {
        super(json);
        JSONObject object = object(json);
        width = object.optInt("w");
        height = object.optInt("h");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
