/*
 * Collects live-stream push settings and course identifiers and turns them into an explicit Intent
 * aimed at LiveCameraLandActivity. RequestBuilder setters each store one value and return the
 * builder. build then copies all fields into extras under the key constants declared here. The
 * class has no launcher of its own, so callers pass the built Intent to Context.startActivity
 * themselves. They must add FLAG_ACTIVITY_NEW_TASK if that Context is not an Activity.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class LiveCameraLandActivity  extends AppCompatActivity {
    /**
     * The key strings equal those in LiveCameraActivity, so an Intent from either builder carries
     * the same extra names; keep both sets in step when editing one.
     */
    public static final String URL = "url";
    public static final String ROMID = "roomid";



    public static final String COURSEID = "courseId";
    public static final String TITLE = "title";
    public static final String VIDEO_RESOLUTION = "video_resolution";
    /**
     * Carries the boolean isPortrait; build writes whatever portrait() set, or false if it was
     * never called.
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
     * Fluent builder: setters chain in any order, the last call to a setter wins, and no value is
     * range-checked, including the bitrate bounds.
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
         * Passed through untouched under WATERMARK_SITE, alongside dx and dy under WATERMARK_DX
         * and WATERMARK_DY.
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
         * Each call makes a new Intent from the current fields, 16 extras in all; unset ints
         * arrive as 0 and unset Strings as null. Example: roomid("12") alone gives roomid "12",
         * frame-rate 0 and title null.
         */
        public Intent build(Context context){
            Intent intent = new Intent(context, LiveCameraLandActivity.class);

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

            // Order of the putExtra calls does not matter; a later put with the same key would
            // overwrite an earlier one, and each key here is used once.
            intent.putExtra(ROMID,roomid);
            intent.putExtra(COURSEID,courseId);
            intent.putExtra(TITLE,title);
            return intent;
        }
    }
}
