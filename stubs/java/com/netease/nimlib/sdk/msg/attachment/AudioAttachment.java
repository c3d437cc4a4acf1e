// Stand-in for the NetEase IM SDK (nimlib): the recording of an audio message, with its length in ms.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public AudioAttachment(String json) {
        super(json);
        duration = object(json).optLong("dur");
    }

    @Override
    protected void write(JSONObject object) throws JSONException {
        super.write(object);
        object.put("dur", duration);
    }

    public long getDuration() {
        return duration;
    }
}
