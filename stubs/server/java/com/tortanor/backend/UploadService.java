// Stand-in for the app's backend: the upload keys and the file store they sign uploads for (the PostObject form of an object store).
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A key signs one upload of one object name for ten minutes; the store keeps the file under that
 * name, and the file's address is HOST + "/" + name, where a GET reads it back.
 */
final class UploadService {

    static final String HOST = "https://openapi.agent-platform.example/oss";
    private static final String ACCESS_ID = "agent-upload";
    private static final long VALID_SECONDS = 600;
    private static final byte[] SECRET = new byte[32];
    /** Object names handed out, with the policy signed for each and its end (epoch seconds). */
    private static final Map<String, String> issued = new ConcurrentHashMap<>();
    private static final Map<String, Long> expires = new ConcurrentHashMap<>();

    static {
        new SecureRandom().nextBytes(SECRET);
    }

    static void register(Router r, State state) {
        r.on("GET", "/base-service/oss/getUploadKeys", call -> {
            state.userByToken(call.query("token"));
            int num = Integer.parseInt(call.query.getOrDefault("num", "0"));
            String folder = call.query.getOrDefault("folderName", "");
            if (num < 1 || num > 20) return Router.fail("上传数量有误");
            if (folder.isEmpty()) return Router.fail("缺少上传目录");
            String type = call.query.getOrDefault("imageType", "jpg");
            long expire = Instant.now().getEpochSecond() + VALID_SECONDS;
            JsonArray keys = new JsonArray();
            for (int i = 0; i < num; i++) {
                String name = call.query.getOrDefault("bucketName", "") + "/" + folder + "/"
                        + UUID.randomUUID().toString().replace("-", "") + "." + type;
                String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + Instant.ofEpochSecond(expire)
                        + "\",\"conditions\":[[\"eq\",\"$key\",\"" + name + "\"]]}").getBytes(StandardCharsets.UTF_8));
                issued.put(name, policy);
                expires.put(name, expire);
                JsonObject key = new JsonObject();
                key.addProperty("OSSAccessKeyId", ACCESS_ID);
                key.addProperty("policy", policy);
                key.addProperty("Signature", sign(policy));
                key.addProperty("key", name);
                key.addProperty("host", HOST);
                key.addProperty("expire", String.valueOf(expire));
                keys.add(key);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("message", "");
            reply.add("data", keys);
            return reply;
        });

        // The multipart form: Signature, OSSAccessKeyId, policy, key, then the file.
        r.on("POST", "/oss", call -> {
            Map<String, byte[]> form = multipart(call);
            String name = text(form.get("key"));
            String policy = text(form.get("policy"));
            if (!policy.equals(issued.get(name)) || !sign(policy).equals(text(form.get("Signature")))
                    || !ACCESS_ID.equals(text(form.get("OSSAccessKeyId")))) {
                call.status = 403;
                return Router.fail("签名无效");
            }
            if (expires.get(name) < Instant.now().getEpochSecond()) {
                call.status = 403;
                return Router.fail("上传凭证已过期");
            }
            byte[] file = form.get("file");
            if (file == null || file.length == 0) {
                call.status = 400;
                return Router.fail("缺少文件");
            }
            // A key here serves one upload only: after a success its name is dropped, so a second
            // POST with the same key gets 403. The object store's PostObject instead accepts
            // repeated uploads under a signed policy until that policy expires.
            issued.remove(name);
            expires.remove(name);
            state.putFile(name, file);
            // The object store answers a successful PostObject with 204 and an empty body unless
            // success_action_status asks otherwise. This stub returns the file's address as text
            // instead.
            return new Router.Raw("text/plain; charset=utf-8", (HOST + "/" + name).getBytes(StandardCharsets.UTF_8));
        });

        // The address host/key of a stored file: its bytes, with the image type they hold.
        r.fallback(call -> {
            byte[] file = call.method.equals("GET") && call.path.startsWith("/oss/") ? state.file(call.path.substring(5)) : null;
            if (file == null) return Router.notFound(call);
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            return new Router.Raw(type == null ? "application/octet-stream" : type, file);
        });
    }

    /** Whether the address is that of a file uploaded since the last reset. */
    static boolean uploaded(State state, String url) {
        return url != null && url.startsWith(HOST + "/") && state.file(url.substring(HOST.length() + 1)) != null;
    }

    private static String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(Router.Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.bytes;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String field = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(field, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
