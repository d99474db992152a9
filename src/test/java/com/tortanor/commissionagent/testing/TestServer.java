package com.tortanor.commissionagent.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The backend stand-in (stubs/server) for tests: started once per test JVM as its own process with
 * this JVM's class path, stopped when the JVM exits. The JVM reaches it through the hosts file and
 * trust store that surefire's argLine names. Tests change its state through its admin endpoints.
 */
public final class TestServer {

    private static final String ADMIN = "http://127.0.0.1/_admin/";
    private static Process process;

    private TestServer() {
    }

    /** Starts the server unless one already answers, and waits until it does. */
    public static synchronized void ensureStarted() {
        if (answers()) return;
        try {
            if (process == null) {
                File dir = new File("target/server");
                dir.mkdirs();
                process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                        "-cp", System.getProperty("java.class.path"), "com.tortanor.backend.BackendServer")
                        .redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(dir, "server.log")))
                        .start();
                Process started = process;
                Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            }
            for (long end = System.currentTimeMillis() + 60_000; !answers(); Thread.sleep(100)) {
                if (!process.isAlive() || System.currentTimeMillis() > end)
                    throw new IllegalStateException("backend stand-in did not start; see target/server/server.log");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seed data: no sessions, no image codes, nothing paid. */
    public static void reset() {
        admin("POST", "reset");
    }

    /** The digits of the image code the server handed out under this key. */
    public static String imageCode(String key) {
        return admin("GET", "imageCode?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8)).get("data").getAsString();
    }

    /** The SMS code the server last sent to this phone number. */
    public static String smsCode(String phone) {
        return admin("GET", "smsCode?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8)).get("data").getAsString();
    }

    /** The payment host's word that a pay order (or the trade or recharge id it pays for) is paid; it takes effect at once. */
    public static void markPaid(String id) {
        admin("POST", "markPaid?id=" + URLEncoder.encode(id, StandardCharsets.UTF_8));
    }

    /** The home tab's recharge options cut to the first count of them. */
    public static void keepRechargeOptions(int count) {
        admin("POST", "rechargeOptions?count=" + count);
    }

    /** The server's next reply to this path breaks off halfway through its body. */
    public static void cutReply(String path) {
        admin("POST", "cutReply?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8));
    }

    /** The review of the user's real-name data: status 1, 4 or 5 (with the reason), and lackPhotoType when not null. */
    public static void realNameReview(String username, String status, String reason, Integer lackPhotoType) {
        admin("POST", "realNameReview?username=" + username + "&status=" + status + "&reason=" + URLEncoder.encode(reason, StandardCharsets.UTF_8)
                + (lackPhotoType == null ? "" : "&lackPhotoType=" + lackPhotoType));
    }

    /** Dispatches a new order of this customer to the agent (user name); its id. */
    public static int dispatch(String username, String customName, String reservationPhone, String contactAddress, String comboInstructions) {
        return admin("POST", "dispatch?username=" + username + "&customName=" + URLEncoder.encode(customName, StandardCharsets.UTF_8)
                + "&reservationPhone=" + reservationPhone + "&contactAddress=" + URLEncoder.encode(contactAddress, StandardCharsets.UTF_8)
                + "&comboInstructions=" + URLEncoder.encode(comboInstructions, StandardCharsets.UTF_8)).get("data").getAsInt();
    }

    private static boolean answers() {
        try {
            admin("GET", "ping");
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static JsonObject admin(String method, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ADMIN + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(2000);
            c.setReadTimeout(10_000);
            if (c.getResponseCode() != 200) throw new IllegalStateException("admin " + pathAndQuery + ": HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                return new JsonParser().parse(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
