package com.obbero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's REST server (Constant.Url.URL): an HTTP server on 127.0.0.1 over the
 * in-memory state of {@link Db}, answering the paths of LiveApi, MineApi, RetrofitService, LoginApi,
 * NoveApi and the raw URL uses with the JSON shapes the app's beans read. Paths ending in ".user"
 * need a known token. Start it with {@link #start()}; the app reads the base URL from the system
 * property "obbero.url", which start() sets.
 */
public class RestServer {

    public static final String OK = "000000";
    public static final String RELOGIN = "000101";

    /** One path's handler; it returns a JSON tree (maps, lists, strings), a byte[] or an Html. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A page of HTML text. */
    static class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private static RestServer instance;

    public final Db db;
    final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;
    private final String url;
    /** The request URIs, path and query, in the order sent: the access log a real server keeps. */
    public final List<String> requested = java.util.Collections.synchronizedList(new ArrayList<>());

    private RestServer(int port, boolean daemon) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // one thread an exchange, so a slow client does not hold up the others (handlers share db under its lock)
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "rest-stand-in");
            t.setDaemon(daemon);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it, so in a test
        // JVM the server never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        db = new Db(url);
        LiveApiRoutes.register(this);
        MineApiRoutes.register(this);
        RetrofitServiceRoutes.register(this);
        LoginApiRoutes.register(this);
        RawRoutes.register(this);
    }

    /** Starts the server once per class loader on a free port, points the app at it, returns the base URL. */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new RestServer(0, true);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("obbero.url", instance.url);
        return instance.url;
    }

    /** The running server (started if need be), for a test to read SMS codes or set coins. */
    public static RestServer get() {
        start();
        return instance;
    }

    public String url() {
        return url;
    }

    /** Clears all state back to the seed data (the base URL stays). */
    public void reset() {
        db.seed();
        requested.clear();
    }

    /** The last SMS code issued to this mobile, as the user would read it from the SMS. */
    public String smsCode(String mobile) {
        return db.sms.get(mobile);
    }

    /** Gives a user study coins, as a recharge that was paid would. */
    public void addCoins(String userId, String amount) {
        db.credit(db.users.get(userId), "xb", new java.math.BigDecimal(amount), "充值", "1", "");
    }

    /** Marks a course or series bought by a user, as a WeChat payment that went through would. */
    public void join(String userId, String courseId) {
        synchronized (db) {
            db.courses.get(courseId).joins.add(userId);
        }
    }

    /** Gives a user streaming traffic (MB), as a paid traffic purchase would. */
    public void addFlow(String userId, String amount) {
        String now = Db.now();
        Db.Row flow = Db.row("id", db.next(), "userId", userId, "status", "1", "statusName", "有效", "amount", amount,
                "totalAmount", amount, "balAmount", amount, "usedAmount", "0", "orderTime", now, "st", now, "et", "",
                "payMoth", "微信", "prefPrice", "0.00", "isPlatformGift", "1", "invalidDate", "30", "invalidDateUnit", "天");
        synchronized (db) {
            db.flows.add(flow);
        }
    }

    void on(String path, Handler h) {
        if (routes.put(path, h) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        requested.add(ex.getRequestURI().toString());
        try {
            answer(ex);
        } finally {
            lastAnswer = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** Whether a request is being answered, or was answered so recently that its caller may not have seen it yet. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastAnswer < 100;
    }

    private void answer(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex, db);
            Handler h = routes.getOrDefault(r.path, routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1) + "*"));
            if (h == null) {
                out = null;
            } else if (r.path.endsWith(".user") && r.user == null) {
                out = fail(RELOGIN, "请重新登录");
            } else {
                synchronized (db) {
                    out = h.handle(r);
                }
            }
        } catch (Refusal e) {
            out = fail("000110", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = fail("000110", String.valueOf(e));
        }
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (out == null) {
            status = 404;
            body = gson.toJson(fail("000404", "no such path")).getBytes(StandardCharsets.UTF_8);
        } else if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "image/jpeg";
        } else if (out instanceof Html) {
            body = ((Html) out).text.getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Ends a handler with an answer of code 000110 and this message (a missing course, no right to it...). */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    // ---- JSON answer helpers -------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> fail(String code, String message) {
        return obj("code", code, "message", message);
    }

    static Map<String, Object> ok() {
        return fail(OK, "成功");
    }

    /** The house shape: code, message, data (and ext when given). */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = ok();
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data, Object ext) {
        Map<String, Object> m = ok(data);
        m.put("ext", ext);
        return m;
    }


    /** The rows from offset on, at most size of them. */
    static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 0))));
    }

    /** One request: its path, query and form parameters, uploaded files and the token's user. */
    public static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Db.User user;

        Req(HttpExchange ex, Db db) throws IOException {
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            user = db.byToken(p("token"));
        }

        /** A parameter, or "" when absent. */
        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        int pi(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void parse(String s) throws IOException {
            if (s == null) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = between(head, "name=\"");
                if (head.contains("filename=\"")) {
                    files.put(name, data);
                    params.put(name + ".filename", between(head, "filename=\""));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String between(String s, String from) {
            int i = s.indexOf(from) + from.length();
            return s.substring(i, s.indexOf('"', i));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The README's start command: serves on the given port (or a free one) until stopped. */
    public static void main(String[] args) throws IOException {
        instance = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, false);
        System.out.println("REST stand-in at " + instance.url + " (run the app with -Dobbero.url=" + instance.url + ")");
    }
}
