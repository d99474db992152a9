// Stand-in for the app's backend: the admin endpoints on http://127.0.0.1/_admin/ that only tests call, to read or change the server's state.
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Admin {

    static void register(Router r, State state) {
        r.on("GET", "/_admin/ping", call -> Router.ok("pong"));
        r.on("POST", "/_admin/reset", call -> {
            state.reset();
            return Router.ok(null);
        });
        r.on("GET", "/_admin/imageCode", call -> {
            String code = state.imageCode(call.query("key"));
            return code == null ? Router.fail("unknown key") : Router.ok(code);
        });
        r.on("GET", "/_admin/smsCode", call -> {
            String phone = call.query("phone");
            synchronized (state) {
                JsonElement code = phone == null ? null : state.area("account").getAsJsonObject("smsCodes").get(phone);
                return code == null ? Router.fail("no code sent") : Router.ok(code.getAsString());
            }
        });
        r.on("POST", "/_admin/rechargeOptions", call -> {
            JsonObject home = state.area("home");
            synchronized (home) {
                JsonArray options = home.getAsJsonArray("rechargeOptions");
                while (options.size() > Integer.parseInt(call.query("count"))) options.remove(options.size() - 1);
            }
            return Router.ok(null);
        });
        r.on("POST", "/_admin/cutReply", call -> {
            Router.cutOnce.add(call.query("path"));
            return Router.ok(null);
        });
    }
}
