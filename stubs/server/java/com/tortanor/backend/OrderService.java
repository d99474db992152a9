// Stand-in for the app's backend: the orders tab (the user's orders in the cashier's store, by category, state and search; cancelling an unpaid one; a new UIM for a failed one) and the agent's UIM card stock (batches received or refused).
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tortanor.backend.State.text;

final class OrderService {

    /** The order states of each state tab (1 pending, 2 in progress, 3 failed, 4 withdrawn); tab 0 takes all. */
    private static final List<List<String>> TABS = Arrays.asList(null,
            Arrays.asList("0", "5", "6", "12"), Arrays.asList("1", "7", "8", "9", "11"), Arrays.asList("3"), Arrays.asList("4"));

    static void register(Router r, State state) {
        String trade = "/telecom-service/trade/";
        r.on("GET", trade + "getTradePage", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                String types = call.query("types"), tab = call.query("status");
                List<String> states = tab == null || tab.isEmpty() || tab.equals("-1") ? null : TABS.get(Integer.parseInt(tab));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : trades(state, user)) {
                    if (!t.has("comboType") || types != null && !types.isEmpty() && !Arrays.asList(types.split(",")).contains(text(t, "comboType"))) continue;
                    if ((states == null || states.contains(text(t, "status"))) && matches(t, call)) found.add(t);
                }
                return Router.page(page(found, call));
            }
        });
        r.on("GET", trade + "cancelTrade", call -> {
            synchronized (state) {
                JsonObject t = own(state, state.userByToken(call.query("token")), call.query("id"));
                if (t == null) return PaymentService.bare(0, "订单不存在", null);
                if (!text(t, "status").equals("5")) return PaymentService.bare(0, "只能取消未付款的订单", null);
                t.addProperty("status", 4);
                return PaymentService.bare(1, "订单已取消", null);
            }
        });
        // The UIM of a failed order's main card or of one of its secondary cards, from the agent's stock.
        r.on("POST", trade + "updateUim", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject req = call.json();
                JsonObject t = own(state, user, text(req, "id"));
                if (t == null) return Router.fail("订单不存在");
                if (!text(t, "status").equals("3")) return Router.fail("只有受理失败的订单可以修改UIM卡");
                String phone = text(req, "phone"), uim = text(req, "uim");
                JsonObject card = heldUim(state, user, uim);
                if (card == null) return Router.fail("该UIM卡不在您的库存中");
                JsonObject sub = t.has("subTrade") && !text(t, "subTrade").isEmpty() ? new JsonParser().parse(text(t, "subTrade")).getAsJsonObject() : null;
                JsonObject target = phone.equals(text(t, "phone")) ? t : null;
                for (JsonElement e : sub == null ? new JsonArray() : sub.getAsJsonArray("data")) {
                    if (phone.equals(text(e.getAsJsonObject(), "phone"))) target = e.getAsJsonObject();
                }
                if (target == null) return Router.fail("该号码不属于此订单");
                target.addProperty("uim", uim);
                if (target != t) t.addProperty("subTrade", Router.GSON.toJson(sub));
                card.addProperty("status", 2);
                JsonObject status = new JsonObject();
                status.addProperty("id", 0);
                status.addProperty("status", 1);
                return Router.ok(status, "修改成功");
            }
        });

        // The stock: type 0 the agent's batches, 1 the cards of received batches, 2 the cards of batch groupId.
        r.on("GET", "/telecom-service/uim/getUimList", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                String type = call.query("type"), group = call.query("groupId");
                List<JsonObject> found = new ArrayList<>();
                if ("0".equals(type)) {
                    for (JsonElement b : uim(state).getAsJsonArray("batches")) {
                        if (text(b.getAsJsonObject(), "userId").equals(text(user, "id"))) found.add(0, b.getAsJsonObject());
                    }
                } else {
                    for (JsonElement c : uim(state).getAsJsonArray("cards")) {
                        JsonObject batch = batch(state, user, text(c.getAsJsonObject(), "groupId"));
                        if (batch == null) continue;
                        if ("2".equals(type) ? text(batch, "id").equals(group) : text(batch, "hasReceived").equals("1")) found.add(c.getAsJsonObject());
                    }
                }
                return Router.ok(page(found, call));
            }
        });
        r.on("GET", "/telecom-service/uim/receiveUim", call -> {
            synchronized (state) {
                JsonObject batch = batch(state, state.userByToken(call.query("token")), call.query("groupId"));
                if (batch == null) return PaymentService.bare(0, "该批UIM卡不存在", null);
                if (!text(batch, "hasReceived").equals("0")) return PaymentService.bare(0, "该批UIM卡已处理", null);
                boolean receive = "true".equals(call.query("receive"));
                batch.addProperty("hasReceived", receive ? 1 : -1);
                return PaymentService.bare(1, receive ? "已接收" : "已拒收", null);
            }
        });
    }

    /** The user's orders of the cashier's store, newest first. */
    static List<JsonObject> trades(State state, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.area("cashier").getAsJsonArray("trades")) {
            if (text(e.getAsJsonObject(), "userId").equals(text(user, "id"))) mine.add(e.getAsJsonObject());
        }
        mine.sort((a, b) -> text(b, "createdAt").compareTo(text(a, "createdAt")));
        return mine;
    }

    static JsonObject own(State state, JsonObject user, String id) {
        JsonObject t = id == null ? null : PaymentService.trade(state, id);
        return t != null && text(t, "userId").equals(text(user, "id")) ? t : null;
    }

    /** Whether the order holds part of the searched phone (phoneNO) and order number (orderId). */
    static boolean matches(JsonObject t, Router.Call call) {
        String phone = call.query("phoneNO"), id = call.query("orderId");
        return (phone == null || text(t, "phone").contains(phone)) && (id == null || text(t, "id").contains(id));
    }

    /** Page indexNO (from 1) of rows (10 when not given). */
    static List<JsonObject> page(List<JsonObject> all, Router.Call call) {
        int rows = call.query("rows") == null ? 10 : Math.max(1, Integer.parseInt(call.query("rows")));
        return Router.pageOf(all, Integer.parseInt(call.query("indexNO") == null ? "1" : call.query("indexNO")), rows);
    }

    private static JsonObject uim(State state) {
        return state.area("uim");
    }

    private static JsonObject batch(State state, JsonObject user, String id) {
        for (JsonElement e : uim(state).getAsJsonArray("batches")) {
            JsonObject b = e.getAsJsonObject();
            if (text(b, "id").equals(id) && text(b, "userId").equals(text(user, "id"))) return b;
        }
        return null;
    }

    /** A card in the agent's stock: of a batch the agent received, and still in stock (status 1). */
    static JsonObject heldUim(State state, JsonObject user, String code) {
        for (JsonElement e : uim(state).getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject batch = batch(state, user, text(c, "groupId"));
            if (text(c, "code").equals(code) && text(c, "status").equals("1") && batch != null && text(batch, "hasReceived").equals("1")) return c;
        }
        return null;
    }
}
