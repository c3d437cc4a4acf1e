// Stand-in for the NetEase IM SDK (nimlib): the picture of an image message, with its size in pixels.
package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment(File file) {
        super(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public ImageAttachment(String json) {
        super(json);
        JSONObject object = object(json);
        width = object.optInt("w");
        height = object.optInt("h");
    }

    @Override
    protected void write(JSONObject object) throws JSONException {
        super.write(object);
        object.put("w", width).put("h", height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
