// Stand-in for xUtils' HttpUtils (com.lidroid.xutils): sends a multipart POST (send) or fetches a
// URL into a file (download) with HttpURLConnection on a background thread, and calls the
// RequestCallBack on the main thread. A 2xx answer is a success, anything else a failure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    /**
     * Every request gets its own thread from an unbounded cached pool, whereas the library queues
     * requests on a small fixed pool of three threads by default.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int timeout;

    /** connTimeout, in milliseconds, bounds both connecting and waiting for data. */
    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        start(callBack, new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                // A failure is reported at once, with no retries, unlike the library, which by
                // default retries a failed request a few times.
                try {
                    String boundary = "----xutils" + System.nanoTime();
                    byte[] body = params == null ? new byte[0] : params.toMultipartBody(boundary);
                    connection = open(url);
                    connection.setRequestMethod(method.name());
                    connection.setDoOutput(true);
                    // The body is always multipart here, even without files, while the library
                    // sends a URL-encoded form body when no file is added.
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        for (int at = 0; at < body.length; at += 8192) {
                            out.write(body, at, Math.min(8192, body.length - at));
                            loading(callBack, body.length, Math.min(at + 8192, body.length), true);
                        }
                    }
                    int code = connection.getResponseCode();
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    if (in != null) copy(in, answer, -1, null);
                    String text = new String(answer.toByteArray(), StandardCharsets.UTF_8);
                    if (code / 100 == 2) {
                        success(callBack, new ResponseInfo<>(text, code));
                    } else {
                        failure(callBack, new HttpException("HTTP " + code), text);
                    }
                } catch (IOException e) {
                    failure(callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        });
    }

    /** Writes the answer to url into the file target (its folders are made), replacing it. */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        start(callBack, new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(url);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        failure(callBack, new HttpException("HTTP " + code), "HTTP " + code);
                        return;
                    }
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, connection.getContentLength(), callBack);
                    }
                    success(callBack, new ResponseInfo<>(file, code));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        return connection;
    }

    /** Copies in to out, telling a download's callback how far it is (total -1: unknown). */
    private static void copy(InputStream in, OutputStream out, long total, RequestCallBack<?> progress) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            done += n;
            // Reports progress for every 8192-byte chunk, while the library passes it on at most
            // about once a second, after the callback's rate.
            if (progress != null) loading(progress, total, done, false);
        }
    }

    private static void start(final RequestCallBack<?> callBack, Runnable work) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        WORKERS.execute(work);
    }

    private static void loading(final RequestCallBack<?> callBack, final long total, final long current, final boolean uploading) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, uploading);
            }
        });
    }

    private static <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static void failure(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
