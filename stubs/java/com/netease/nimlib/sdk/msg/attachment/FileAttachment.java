// Stand-in for the NetEase IM SDK (nimlib): the file of an image, audio or video message. In the
// in-process chat service the "upload" keeps the file where it is: url and path both name it, so a
// receiver on this device reads the same file. It travels as JSON like any attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected String extension;
    protected String fileName;

    public FileAttachment(File file) {
        path = file.getAbsolutePath();
        url = path;
        fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        extension = dot < 0 ? null : fileName.substring(dot + 1);
    }

    /** Reads an attachment written by {@link #toJson(boolean)}. */
    public FileAttachment(String json) {
        JSONObject object = object(json);
        path = object.optString("path", null);
        url = object.optString("url", null);
        extension = object.optString("ext", null);
        fileName = object.optString("name", null);
    }

    static JSONObject object(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    protected void write(JSONObject object) throws JSONException {
        object.put("path", path).put("url", url).put("ext", extension).put("name", fileName);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            write(object);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        // This gives the full file here; the SDK keeps a separate thumbnail path.
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }
}
