// Stand-in for the xUtils HTTP request (com.lidroid.xutils.http.client): only its method names are
// used, by HttpUtils.send.
package com.lidroid.xutils.http.client;

/**
 * Only POST is listed here; the xUtils HttpMethod also has GET, PUT, DELETE and other methods.
 */
public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
