// Stand-in for the app's backend: the server's data in memory, seeded from stubs/server/seed.json at start and on reset.
package com.tortanor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    private final Path seedFile;
    /** Accounts by user name, each with its profile and (server-side only) its password. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session token to user name; one session per user, a new login ends the old one. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Image-code key to its digits. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** Trade and recharge ids a test's own call marked paid; the payment service reads this. */
    private final Set<String> paid = new HashSet<>();
    private JsonObject seed;
    /** Each service's own data: a copy of its top-level seed key, made on first use after a reset. */
    private final Map<String, JsonObject> areas = new HashMap<>();
    /** Files uploaded through the upload keys, by key. */
    private final Map<String, byte[]> files = new HashMap<>();

    State(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
    }

    synchronized void reset() throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        users.clear();
        sessions.clear();
        imageCodes.clear();
        paid.clear();
        areas.clear();
        files.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("username").getAsString(), u);
        }
    }

    /** The service's data under this seed key; a service changes it only while holding it (synchronized). */
    synchronized JsonObject area(String key) {
        return areas.computeIfAbsent(key, k -> seed.getAsJsonObject(k).deepCopy());
    }

    synchronized void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    synchronized byte[] file(String key) {
        return key == null ? null : files.get(key);
    }

    synchronized JsonObject userByName(String username) {
        return users.get(username);
    }

    synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    synchronized void addUser(JsonObject user) {
        users.put(user.get("username").getAsString(), user);
    }

    /** Removes the account and ends its session. */
    synchronized void removeUser(String username) {
        users.remove(username);
        sessions.values().remove(username);
    }

    /** The user the token belongs to. */
    synchronized JsonObject userByToken(String token) throws Router.Unauthorized {
        String name = token == null ? null : sessions.get(token);
        if (name == null) throw new Router.Unauthorized();
        return users.get(name);
    }

    synchronized String startSession(String username) {
        sessions.values().remove(username);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, username);
        return token;
    }

    /** Ends the session; false when the token had none. */
    synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    synchronized void putImageCode(String key, String code) {
        imageCodes.put(key, code);
    }

    synchronized String imageCode(String key) {
        return key == null ? null : imageCodes.get(key);
    }

    synchronized void removeImageCode(String key) {
        imageCodes.remove(key);
    }

    synchronized void markPaid(String id) {
        paid.add(id);
    }

    synchronized boolean isPaid(String id) {
        return paid.contains(id);
    }

    /** A field of a stored object or a request body as trimmed text; "" when the object or the field is missing or null. */
    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }
}
