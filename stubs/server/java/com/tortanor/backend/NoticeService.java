// Stand-in for the app's backend: the notices of each user (paged list, detail, pop-ups, read marks, unread count).
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NoticeService {

    static void register(Router r, State state) {
        // Newest first, rows a page (10 unless given), indexNO from 1.
        r.on("GET", "/base-service/notice/getNoticeByUser", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            int rows = call.query("rows") == null ? 10 : Integer.parseInt(call.query("rows"));
            int page = call.query("indexNO") == null ? 1 : Integer.parseInt(call.query("indexNO"));
            List<JsonObject> mine = notices(state, user);
            List<JsonObject> items = new ArrayList<>();
            for (int i = (page - 1) * rows; i >= 0 && i < mine.size() && i < page * rows; i++) {
                items.add(mine.get(i));
            }
            return Router.ok(items);
        });

        r.on("GET", "/base-service/notice/getNoticeDetail", call -> {
            JsonObject notice = find(state, state.userByToken(call.query("token")), call.query("id"));
            return notice == null ? Router.fail("公告不存在") : Router.ok(notice);
        });

        // The unread notices that pop up on the home tab; the app takes the id from the member
        // named "". None before a login.
        r.on("GET", "/base-service/notice/getUnreadNotice", call -> {
            JsonArray popups = new JsonArray();
            JsonObject user = HomeService.optionalUser(state, call);
            if (user == null) return Router.ok(popups);
            for (JsonObject n : notices(state, user)) {
                if (n.get("popup").getAsBoolean() && n.get("read").getAsInt() == 0) {
                    n.add("", n.get("id"));
                    popups.add(n);
                }
            }
            return Router.ok(popups);
        });

        r.on("GET", "/base-service/notice/readNotice", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            if (find(state, user, call.query("id")) == null) return Router.fail("公告不存在");
            JsonObject area = state.area("notices");
            synchronized (area) {
                for (JsonElement e : area.getAsJsonArray("items")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("id").getAsString().equals(call.query("id")) && !n.getAsJsonArray("readBy").contains(user.get("id"))) {
                        n.getAsJsonArray("readBy").add(user.get("id"));
                    }
                }
            }
            return Router.ok(null, "已读");
        });

        r.on("GET", "/base-service/notice/getUnreadCount", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            if (!user.get("id").getAsString().equals(call.query("userId"))) return Router.fail("用户不匹配");
            int unread = 0;
            for (JsonObject n : notices(state, user)) {
                unread += 1 - n.get("read").getAsInt();
            }
            return Router.ok(unread);
        });
    }

    /**
     * The user's notices as the app reads them (id, title, content, displayType, createdAt,
     * popup, read 0/1): those for everyone and those addressed to the user.
     */
    private static List<JsonObject> notices(State state, JsonObject user) {
        JsonElement id = user.get("id");
        List<JsonObject> out = new ArrayList<>();
        JsonObject area = state.area("notices");
        synchronized (area) {
            for (JsonElement e : area.getAsJsonArray("items")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                JsonArray users = n.has("users") ? (JsonArray) n.remove("users") : null;
                if (users != null && !users.contains(id)) continue;
                n.addProperty("read", ((JsonArray) n.remove("readBy")).contains(id) ? 1 : 0);
                out.add(n);
            }
        }
        return out;
    }

    private static JsonObject find(State state, JsonObject user, String id) {
        for (JsonObject n : notices(state, user)) {
            if (n.get("id").getAsString().equals(id)) return n;
        }
        return null;
    }
}
