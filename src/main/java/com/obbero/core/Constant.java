/*
 * Holds app-wide constants: the paging size, request query fragments, share-type suffixes, the
 * image cache folder and the server base address. Url.URL is resolved once, when the class loads.
 * It takes the obbero.url system property if that is present, and otherwise baseUrl(), which maps
 * Config.BUILD_TYPE through the BuildType codes.
 */
package com.obbero.core;

import android.os.Environment;

import java.io.File;

public class Constant {

    /**比较符*/
    public static final int INT_TEN=10;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /*主页 关注 私信 我 的 请求数量 */
    public static final String REQUEST_QUANTITY = "20";
    /**
     * Numeric twin of REQUEST_QUANTITY; change both together so string and integer requests ask
     * for the same count.
     */
    public static final int REQUEST_QUANTITY_INT = 20;

    /* retrofit url拼接版本号 */
    public static final String RETROFIT_URL_VERSION = "2.3.1";

    /* retrofit url拼接版本号和客户端类型 */
    public static final String VERSION = "?v=" + RETROFIT_URL_VERSION + "&" + "clientType=android";

    /* 分享到朋友圈 */
    public static final String SHARE_PYQ="&wechatShareType=circle_of_friend";

    public static final String SHARE_HY="&wechatShareType=friend";
    /* 分享到QQ */
    public static final String SHARE_QQ="&wechatShareType=qq";
    /* 分享到WeiBo */
    public static final String SHARE_WeiBo="&wechatShareType=weibo";
    /* 分享到QZone */
    public static final String SHARE_QZone="&wechatShareType=qzone";
    /**
     * 用于保存图片的文件夹
     */
    public static final String cachepath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LLLive";

    public static final class Config {

        /**
         * 构建方式
         */
        public static final int BUILD_TYPE = 2;
    }

    public static final class Url {
        /**
         * 接口地址 正式
         */
        public static final String RELEASE_URL = "http://release.example";

        /**
         * 接口地址 测试
         */
        public static final String TEST_URL = "http://test.example";
        /**
         * 默认的接口地址
         * The system property obbero.url, when set, replaces it (e.g. with a local server).
         */
        public static final String URL = System.getProperty("obbero.url", baseUrl());

        /**
         * 按构建方式选择接口地址
         */
        private static String baseUrl() {
            // BUILD_TYPE 2 matches BuildType.RELEASE and returns RELEASE_URL. Any code other than
            // 1 also falls through to the default and returns RELEASE_URL.
            switch (Config.BUILD_TYPE) {
                case BuildType.TEST:
                    return TEST_URL;
                case BuildType.RELEASE:
                default:
                    return RELEASE_URL;
            }
        }

    }

    /**
     * Url can read these private fields because nested classes share access inside one top-level
     * class. The values must stay compile-time constants to serve as case labels.
     */
    static class BuildType {
        /**
         * 构建方式 : 测试版
         */
        private static final int TEST = 1;
        /**
         * 构建方式 : 正式版
         */
        private static final int RELEASE = 2;
    }

}
