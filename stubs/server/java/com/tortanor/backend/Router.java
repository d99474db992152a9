// Stand-in for the app's backend: routes a request by method and path, and writes the reply as the app's envelopes.
package com.tortanor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Router implements HttpHandler {

    interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is not JSON, such as an image. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown for a token the server does not know: the app logs out on HTTP 401. */
    static final class Unauthorized extends Exception {
    }

    static final class Call {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        final String body;
        /** The body as sent, and its Content-Type (for a multipart upload). */
        final byte[] bytes;
        final String contentType;
        int status = 200;

        Call(String method, String host, String path, Map<String, String> query, byte[] bytes, String contentType) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.contentType = contentType;
            this.body = new String(bytes, StandardCharsets.UTF_8).trim();
        }

        String query(String name) {
            return query.get(name);
        }

        /** The JSON object body, or an empty object when there is none. */
        JsonObject json() {
            JsonElement e = body.isEmpty() ? null : new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    /** Paths whose next reply breaks off halfway through its body, as a dropped connection does. */
    static final Set<String> cutOnce = ConcurrentHashMap.newKeySet();
    private Route fallback = Router::notFound;

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    void fallback(Route route) {
        fallback = route;
    }

    /** HTTP 404 for a path no route takes. */
    static Object notFound(Call call) {
        call.status = 404;
        return fail("no such path: " + call.path);
    }

    /** BaseEntity / BaseEntitys: {status:1, message, data}. */
    static Map<String, Object> ok(Object data) {
        return ok(data, "");
    }

    static Map<String, Object> ok(Object data, String message) {
        return envelope(1, message, "data", data);
    }

    /** Page `page` (from 1; one below 1 is the first) of `rows` items, as a list of its own. */
    static <T> List<T> pageOf(List<T> items, int page, int rows) {
        int from = Math.min(items.size(), Math.max(0, page - 1) * rows);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + rows)));
    }

    /** PageBaseEntitys: {status:1, message, dataList}. */
    static Map<String, Object> page(List<?> items) {
        return envelope(1, "", "dataList", items);
    }

    /** A refusal the app shows: {status:0, message}. */
    static Map<String, Object> fail(String message) {
        return envelope(0, message, null, null);
    }

    static Map<String, Object> envelope(int status, String message, String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (key != null) m.put(key, value);
        return m;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object reply;
        Call call = null;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            call = new Call(ex.getRequestMethod(), host, ex.getRequestURI().getPath(),
                    parseQuery(ex.getRequestURI().getRawQuery()), read(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            Route route = routes.get(call.method + " " + call.path);
            reply = (route != null ? route : fallback).handle(call);
        } catch (Unauthorized e) {
            call.status = 401;
            reply = fail("登录已失效，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
            if (call != null) call.status = 500;
            reply = fail(String.valueOf(e));
        }
        int status = call == null ? 500 : call.status;
        System.out.println(ex.getRequestMethod() + " " + (call == null ? "" : call.host) + ex.getRequestURI() + " -> " + status);
        byte[] bytes;
        String type;
        if (reply instanceof Raw) {
            bytes = ((Raw) reply).bytes;
            type = ((Raw) reply).contentType;
        } else {
            bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, 0, call != null && cutOnce.remove(call.path) ? bytes.length / 2 : bytes.length);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }
}
