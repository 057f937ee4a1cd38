/*
 * Sends REST calls for the service singletons: subclasses call get or post with a path and a
 * parameter map, and send joins it to the base URL, reads TOKEN and hands the work to a shared
 * thread pool. exchange does the blocking HTTP round trip and returns the body text, which is
 * parsed into a HashMap and given to the listener. The listener is always called on a pool thread,
 * never the main thread, so callers must switch threads before touching views. A null listener
 * makes the request fire-and-forget.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one request to Url.BASEURL plus a path, with the stored TOKEN, off the main thread. Every
 * reply that parses as a JSON object goes to success; a failed request or an unparsable reply goes
 * to fail with a "msg".
 */
public class HttpService {
    /**
     * Shared by all services; the cached pool makes a new thread when none is idle and reuses idle
     * ones, so concurrent requests never queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected Context context;

    protected HttpService(Context context) {
        use(context);
    }

    /** Each getInstance call hands in the caller's context, so the stored TOKEN is read from the live app. */
    protected void use(Context context) {
        // Keeping the application context avoids holding an Activity that the service singleton
        // would outlive.
        this.context = context.getApplicationContext();
    }

    protected void get(String path, Map<String, Object> params, OnLoadListener<HashMap> listener) {
        String query = encode(params);
        // An empty or null map adds no "?"; params("rankType", "day") gives path?rankType=day.
        send("GET", path + (query.isEmpty() ? "" : "?" + query), null, listener);
    }

    protected void post(String path, Map<String, Object> params, OnLoadListener<HashMap> listener) {
        // Parameters go in the body; encode(null) gives "", so the body is never null and every
        // POST writes the form header.
        send("POST", path, encode(params), listener);
    }

    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads pairs, so an odd count drops the last key: params("type", "1", "sku") gives
        // {type=1}. A repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    private void send(String method, String path, String body, OnLoadListener<HashMap> listener) {
        String address = Url.getInstance().BASEURL + path;
        // Address and token are read on the calling thread before queuing, so a request carries
        // the token stored at call time even if it changes before the request runs.
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        EXECUTOR.execute(() -> {
            String text;
            try {
                text = exchange(method, address, token, body);
            } catch (IOException e) {
                fail(listener, "网络请求失败");
                return;
            }
            Object reply;
            try {
                // Any parse exception becomes a null reply; that and a parsed value other than a
                // map both go to fail with the parse-error text.
                reply = JsonUtils.stringToJsonObject(text);
            } catch (RuntimeException e) {
                reply = null;
            }
            if (reply instanceof HashMap) {
                // success gets every reply that parses to a map, including ones whose code reports
                // an error; checking code is left to the listener.
                if (listener != null) listener.success((HashMap) reply);
            } else {
                fail(listener, "数据解析失败");
            }
        });
    }

    private static String exchange(String method, String address, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Waits up to 10 seconds to connect and 15 seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            // Sent on every request, GET included, as "" when nothing is stored.
            connection.setRequestProperty("token", token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For status 400 and above the error stream is read instead, so a JSON error body
            // still reaches success; a missing stream becomes an IOException and so the
            // network-failure message.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) bytes.write(buffer, 0, n);
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and failure alike, releasing the connection either way.
            connection.disconnect();
        }
    }

    private static void fail(OnLoadListener<HashMap> listener, String msg) {
        // A null listener drops the failure without notice.
        if (listener == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("msg", msg);
        listener.fail(map);
    }

    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // Values pass through String.valueOf, so null becomes "null" and an int becomes its
        // digits; keys and values are URL-encoded as UTF-8, with spaces as "+".
        if (params == null) return "";
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
