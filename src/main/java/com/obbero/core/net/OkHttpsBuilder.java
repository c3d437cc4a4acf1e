/*
 * Holds HTTP client settings as fields: 15-second read and write timeouts, a 30-second connect
 * timeout, a default password, a host-name verification flag and a Context.
 */
package com.obbero.core.net;

import android.content.Context;

public class OkHttpsBuilder {
    private String password;
    private static final String DEFAULT_PASSWORD = "111111";
    /**
     * 读超时长,单位:毫秒
     */
    private final int READ_TIME_OUT_UNIT = 15000;
    /**
     * 连接超时长,单位:毫秒
     */
    public static final int CONN_TIME_OUT_UNIT = 30000;
    /**
     * 写超时长,单位:毫秒
     */
    private final int WRITE_TIME_OUT_UNIT = 15000;
    private final boolean isVerifyHostName = false;

    private Context context;

}
