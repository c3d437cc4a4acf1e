/*
 * Packs live-stream push settings and course identifiers into an explicit Intent for
 * LiveCameraActivity and starts it. Callers chain RequestBuilder setters, each of which only
 * stores a value. Then build copies every field into an extra under one of the public key
 * constants. startActivity runs build and adds FLAG_ACTIVITY_NEW_TASK before launching. The key
 * constants are the contract with whatever reads the extras, so renaming a key or changing a
 * value's type breaks that side without any error here.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class LiveCameraActivity  extends AppCompatActivity {
    /**
     * Keys are plain strings that must match the reading side exactly; note the mix of underscores
     * and hyphens, e.g. best-bitrate versus watermark_dx.
     */
    public static final String URL = "url";
    public static final String ROMID = "roomid";



    public static final String COURSEID = "courseId";
    public static final String TITLE = "title";
    public static final String VIDEO_RESOLUTION = "video_resolution";
    /**
     * build stores the boolean isPortrait under this key, so it must be read as a boolean;
     * FRONT_CAMERA_FACING below carries an int, not a boolean.
     */
    public static final String SCREENORIENTATION = "screen_orientation";
    public static final String FRONT_CAMERA_FACING = "front_camera_face";
    public static final String WATERMARK_PATH = "watermark_path";
    public static final String WATERMARK_DX = "watermark_dx";
    public static final String WATERMARK_DY = "watermark_dy";
    public static final String WATERMARK_SITE = "watermark_site";
    public static final String BEST_BITRATE = "best-bitrate";
    public static final String MIN_BITRATE = "min-bitrate";
    public static final String MAX_BITRATE = "max-bitrate";
    public static final String INIT_BITRATE = "init-bitrate";
    public static final String FRAME_RATE = "frame-rate";

    /**
     * Builder state is read at call time, so the same builder can launch again after further
     * setter calls. The NEW_TASK flag lets context be a non-Activity Context such as an
     * Application, which Android otherwise rejects when starting an activity.
     */
    public static void startActivity(Context context, RequestBuilder builder){
        Intent intent = builder.build(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each setter assigns one field and returns this, so calls chain in any order and a repeated
     * setter keeps the last value. Nothing is validated, so min <= init <= max bitrate is not
     * checked.
     */
    public static class RequestBuilder{


        String roomid;

        String  courseId;
        // 您申请的直播 RTMP 推流URL
        String rtmpUrl;
        int videoResolution;
        boolean isPortrait;
        int cameraFacing;
        // 水印 URL
        String watermarkUrl;
        // 默认:0
        int dx;
        // 默认:0
        int dy;
        /**
         * Stored under WATERMARK_SITE; build copies the int without any range check, as it does dx
         * and dy.
         */
        int site;
        int bestBitrate;
        // 默认:0
        int minBitrate;
        int maxBitrate;
        // 默认:0
        int initBitrate;
        int frameRate;
        //课程标题
        String title;

        public RequestBuilder roomid(String roomid){
            this.roomid = roomid;
            return this;
        }

        public RequestBuilder courseId(String courseId){
            this.courseId = courseId;
            return this;
        }

        public RequestBuilder title(String title){
            this.title = title;
            return this;
        }

        public RequestBuilder rtmpUrl(String rtmpUrl){
            this.rtmpUrl = rtmpUrl;
            return this;
        }

        public RequestBuilder videoResolution(int videoResolution){
            this.videoResolution = videoResolution;
            return this;
        }

        public RequestBuilder portrait(boolean isPortrait){
            this.isPortrait = isPortrait;
            return this;
        }

        public RequestBuilder cameraFacing(int cameraFacing){
            this.cameraFacing = cameraFacing;
            return this;
        }

        public RequestBuilder watermarkUrl(String watermarkUrl){
            this.watermarkUrl = watermarkUrl;
            return this;
        }

        public RequestBuilder dx(int dx){
            this.dx = dx;
            return this;
        }
        public RequestBuilder dy(int dy){
            this.dy = dy;
            return this;
        }

        public RequestBuilder site(int site){
            this.site = site;
            return this;
        }

        public RequestBuilder bestBitrate(int bestBitrate){
            this.bestBitrate = bestBitrate;
            return this;
        }

        public RequestBuilder minBitrate(int minBitrate){
            this.minBitrate = minBitrate;
            return this;
        }

        public RequestBuilder maxBitrate(int maxBitrate){
            this.maxBitrate = maxBitrate;
            return this;
        }

        public RequestBuilder initBitrate(int initBitrate){
            this.initBitrate = initBitrate;
            return this;
        }

        public RequestBuilder frameRate(int frameRate){
            this.frameRate = frameRate;
            return this;
        }



        /**
         * Unset fields go out as Java defaults (0 for ints, false for isPortrait, null for
         * Strings), so a receiver cannot tell an unset bitrate from an explicit 0. Example: a
         * builder given only rtmpUrl yields all 16 extras, with min-bitrate 0 and watermark_path
         * null.
         */
        public Intent build(Context context){
            Intent intent = new Intent(context, LiveCameraActivity.class);

            intent.putExtra(URL, rtmpUrl);
            intent.putExtra(VIDEO_RESOLUTION, videoResolution);
            intent.putExtra(SCREENORIENTATION, isPortrait);
            intent.putExtra(FRONT_CAMERA_FACING, cameraFacing);
            intent.putExtra(WATERMARK_PATH, watermarkUrl);
            intent.putExtra(WATERMARK_DX, dx);
            intent.putExtra(WATERMARK_DY, dy);
            intent.putExtra(WATERMARK_SITE, site);
            intent.putExtra(BEST_BITRATE, bestBitrate);
            intent.putExtra(MIN_BITRATE, minBitrate);
            intent.putExtra(MAX_BITRATE, maxBitrate);
            intent.putExtra(INIT_BITRATE, initBitrate);
            intent.putExtra(FRAME_RATE, frameRate);

            // Extras live in a keyed Bundle, so putting the identifiers after the media settings
            // has no effect on how they are read.
            intent.putExtra(ROMID,roomid);
            intent.putExtra(COURSEID,courseId);
            intent.putExtra(TITLE,title);
            return intent;
        }
    }
}
