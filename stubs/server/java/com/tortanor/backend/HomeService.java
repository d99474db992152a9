// Stand-in for the app's backend: the home tab's endpoints (banners, menus, SSO link, roll notices, ads, recommended products, recharge options, GPS limit, agreements, pre-orders).
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class HomeService {

    /**
     * Where the token is optional (optionalUser), a visitor before a login (no token) gets what is
     * for every region.
     */
    static void register(Router r, State state) {
        r.on("GET", "/base-service/banner/getBannerList", call ->
                Router.ok(forRegion(home(state).getAsJsonArray("banners"), optionalUser(state, call))));

        // type 1 centre and all services, 2 add-on services, 3 the bottom recommendations; at most
        // rows of them.
        r.on("GET", "/base-service/systemApp/selectBySystemList", call -> {
            optionalUser(state, call);
            String type = call.query("type") == null ? "1" : call.query("type");
            int rows = call.query("rows") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("rows"));
            List<JsonElement> menus = new ArrayList<>();
            for (JsonElement e : home(state).getAsJsonArray("menus")) {
                JsonObject m = e.getAsJsonObject();
                if (menus.size() < rows && m.get("type").getAsString().equals(type)) {
                    menus.add(m);
                }
            }
            return Router.page(menus);
        });

        // A one-time sign-on link of the user's own for the "终端直供" shop.
        r.on("GET", "/base-service/app/ssoUrl", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            return Router.ok(home(state).get("ssoPage").getAsString() + "?userId=" + user.get("id").getAsString()
                    + "&ticket=" + UUID.randomUUID().toString().replace("-", ""));
        });

        r.on("GET", "/base-service/notice/getIndexNotice", call ->
                Router.ok(forRegion(home(state).getAsJsonArray("indexNotices"), optionalUser(state, call))));

        r.on("GET", "/base-service/banner/getAdvertList", call -> {
            JsonObject user = optionalUser(state, call);
            JsonArray ads = new JsonArray();
            for (JsonElement e : forRegion(home(state).getAsJsonArray("ads"), user)) {
                if (e.getAsJsonObject().get("type").getAsString().equals(call.query("type"))) ads.add(e);
            }
            return Router.ok(ads);
        });

        r.on("GET", "/telecom-service/product/getProductList", call ->
                Router.ok(forRegion(home(state).getAsJsonArray("products"), state.userByToken(call.query("token")))));

        r.on("GET", "/telecom-service/recharge/getRechargeOptions", call -> {
            optionalUser(state, call);
            return Router.ok(home(state).getAsJsonArray("rechargeOptions"));
        });

        // hasLimit when the user's region only does business inside it; regionName is what the
        // located address must contain.
        r.on("GET", "/base-service/app/checkProGpsLimit", call -> {
            JsonObject user = optionalUser(state, call);
            JsonObject limit = new JsonObject();
            limit.addProperty("hasLimit", false);
            for (JsonElement e : home(state).getAsJsonArray("gpsLimitRegions")) {
                if (user != null && e.getAsJsonObject().get("code").getAsString().equals(regionCode(user))) {
                    limit.addProperty("hasLimit", true);
                    limit.addProperty("regionName", e.getAsJsonObject().get("regionName").getAsString());
                }
            }
            return Router.ok(limit);
        });

        // type 1 the real-name signing agreement, 3 the privacy policy (HTML).
        r.on("GET", "/base-service/agreement/getAgreement", call -> {
            state.userByToken(call.query("token"));
            JsonElement text = home(state).getAsJsonObject("agreements").get(String.valueOf(call.query("type")));
            return text == null ? Router.fail("协议不存在") : Router.ok(text.getAsString());
        });

        r.on("POST", "/base-service/user/uploadSignImage", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonElement image = call.json().get("signImage");
            if (image == null || image.isJsonNull() || image.getAsString().isEmpty()) return Router.fail("请先签名");
            synchronized (state) {
                user.addProperty("hasSignAgreement", 1);
            }
            return Router.ok(null, "签名已提交");
        });

        // The id the order screens send as preOrderId; a new one each time.
        r.on("GET", "/telecom-service/order/createPreOrder", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject home = home(state);
            synchronized (home) {
                int next = home.has("preOrders") ? home.get("preOrders").getAsInt() + 1 : 1;
                home.addProperty("preOrders", next);
                return Router.ok("P" + user.get("id").getAsString() + String.format("%04d", next));
            }
        });
    }

    private static JsonObject home(State state) {
        return state.area("home");
    }

    /** The token's user, or null when the call has no token (or an empty one). */
    static JsonObject optionalUser(State state, Router.Call call) throws Router.Unauthorized {
        String token = call.query("token");
        return token == null || token.isEmpty() ? null : state.userByToken(token);
    }

    private static String regionCode(JsonObject user) {
        return user.getAsJsonObject("region").get("code").getAsString();
    }

    /**
     * The items without a region, and (with a user) those whose region code starts the user's
     * region code.
     */
    static JsonArray forRegion(JsonArray items, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement region = e.getAsJsonObject().get("region");
            if (region == null || region.isJsonNull() || user != null && regionCode(user).startsWith(region.getAsJsonObject().get("code").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }
}
