// Stand-in for the app's backend: dispatched orders (派单): the agents' receiving switch and counts, the orders by state, the map's pending orders, taking, contacting, holding, transferring and returning an order, and the poll for new ones.
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Seed key "dispatch": agents (by user name: hasOpen, distance in metres, position) and orders.
 * An order's agent is the user name it is dispatched to (none while it waits on the map). States:
 * 0 pending, 1 received, 2 held, 3 contacted, 4 done, 5 returned.
 */
final class DispatchService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int ROWS = 10;

    static void register(Router r, State state) {
        r.on("GET", "/pay-service/pd/queryPdUser", call -> {
            synchronized (state) {
                return Router.ok(agent(state, state.userByToken(call.query("token"))));
            }
        });

        r.on("GET", "/pay-service/pd/queryTradeNum", call -> {
            synchronized (state) {
                List<JsonObject> own = orders(state, state.userByToken(call.query("token")), null);
                String today = LocalDateTime.now().format(TIME).substring(0, 10);
                JsonObject n = new JsonObject();
                n.addProperty("countNum", String.valueOf(own.size()));
                n.addProperty("currentDateNum", String.valueOf(own.stream().filter(o -> o.get("createdAt").getAsString().startsWith(today)).count()));
                return Router.ok(n);
            }
        });

        r.on("GET", "/pay-service/pd/openReceipt", call -> receipt(state, call, 1, "已开启接单"));
        r.on("GET", "/pay-service/pd/closeReceipt", call -> receipt(state, call, 0, "已关闭接单"));

        // The poll (raw OkHttp): the agent's received orders newer than tradeId, newest first; any other status stops it.
        r.on("GET", "/pay-service/pd/queryDispatchTrade", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                if (agent(state, user).get("hasOpen").getAsInt() == 0) return Router.fail("未开启接单");
                String after = call.query.getOrDefault("tradeId", "");
                JsonArray fresh = new JsonArray();
                for (JsonObject o : orders(state, user, "1")) {
                    if (after.isEmpty() || o.get("id").getAsInt() > Integer.parseInt(after)) fresh.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("pdTradeList", fresh);
                return Router.ok(data);
            }
        });

        // The lists: the agent's orders in the states given ("1,3"; none: all), tradeNo a part of the number, page indexNO.
        r.on("GET", "/pay-service/pd/queryTradePage", call -> {
            synchronized (state) {
                List<JsonObject> rows = new ArrayList<>();
                String tradeNo = call.query.getOrDefault("tradeNo", "");
                for (JsonObject o : orders(state, state.userByToken(call.query("token")), call.query.get("status"))) {
                    if (o.get("tradeNo").getAsString().contains(tradeNo)) rows.add(o);
                }
                int index = Integer.parseInt(call.query.getOrDefault("indexNO", "1"));
                return Router.page(Router.pageOf(rows, index, ROWS));
            }
        });

        // The map: pending orders no agent holds within the agent's distance of the point.
        r.on("GET", "/pay-service/pd/queryPdTrade", call -> {
            synchronized (state) {
                JsonObject agent = agent(state, state.userByToken(call.query("token")));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : data(state).getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("status").getAsInt() == 0 && o.get("agent").isJsonNull() && near(agent, o, call)) rows.add(o);
                }
                return Router.page(rows);
            }
        });

        r.on("GET", "/pay-service/pd/receiptTrade", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject o = byId(state, call.query("id"));
                if (o == null || o.get("status").getAsInt() != 0 || !o.get("agent").isJsonNull()) return status(0, "该订单已被领取");
                if (!near(agent(state, user), o, call)) return status(0, "该订单不在您的接单范围内");
                o.addProperty("agent", user.get("username").getAsString());
                o.addProperty("status", 1);
                return status(1, "领单成功");
            }
        });

        r.on("GET", "/pay-service/pd/contactCustomer", call -> change(state, call, "1,3", o -> o.addProperty("status", 3)));

        r.on("GET", "/pay-service/pd/stayTrade", call -> change(state, call, "1,3", o -> {
            o.addProperty("status", 2);
            o.addProperty("receiptRemark", call.query.getOrDefault("receiptRemark", ""));
            o.addProperty("receiptScheduledTime", call.query.getOrDefault("receiptScheduledTime", ""));
        }));

        r.on("GET", "/pay-service/pd/backTrade", call -> change(state, call, "1,2,3", o -> {
            o.addProperty("status", 5);
            o.addProperty("backReason", call.query.getOrDefault("reason", ""));
        }));

        // To one of the agent's distributors (the me tab's list), who receives it anew.
        r.on("GET", "/pay-service/pd/transferTrade", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                String target = call.query.getOrDefault("contractPhone", "");
                JsonElement mine = state.area("agent").getAsJsonObject("distributors").get(user.get("username").getAsString());
                boolean distributor = false;
                for (JsonElement d : mine == null ? new JsonArray() : mine.getAsJsonArray()) {
                    distributor |= d.getAsJsonObject().get("username").getAsString().equals(target);
                }
                if (!distributor) return status(0, "转派对象不是您的分销商");
                return change(state, call, "1,2,3", o -> {
                    o.addProperty("agent", target);
                    o.addProperty("status", 1);
                });
            }
        });
    }

    /** Test-only: dispatches a new order to the agent (state 1) for the poll to find. */
    static void registerAdmin(Router r, State state) {
        r.on("POST", "/_admin/dispatch", call -> {
            synchronized (state) {
                JsonObject user = state.userByName(call.query("username"));
                if (user == null || call.query("customName") == null) return Router.fail("unknown user or no customName");
                JsonArray all = data(state).getAsJsonArray("orders");
                int id = 0;
                for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("id", ++id);
                o.addProperty("tradeNo", "PD" + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
                o.addProperty("agent", user.get("username").getAsString());
                o.addProperty("status", 1);
                o.addProperty("createdAt", LocalDateTime.now().format(TIME));
                for (String key : new String[]{"customName", "reservationPhone", "idCardCode", "contactAddress", "comboInstructions", "cableStaffCode"}) {
                    o.addProperty(key, call.query.getOrDefault(key, ""));
                }
                o.addProperty("latitude", Double.parseDouble(call.query.getOrDefault("latitude", "0")));
                o.addProperty("longitude", Double.parseDouble(call.query.getOrDefault("longitude", "0")));
                all.add(o);
                return Router.ok(id);
            }
        });
    }

    private static JsonObject data(State state) {
        return state.area("dispatch");
    }

    /** The agent's record: receiving off and the seed's default distance until the agent changes it. */
    private static JsonObject agent(State state, JsonObject user) {
        JsonObject agents = data(state).getAsJsonObject("agents");
        String name = user.get("username").getAsString();
        if (!agents.has(name)) agents.add(name, data(state).getAsJsonObject("newAgent").deepCopy());
        return agents.getAsJsonObject(name);
    }

    private static Object receipt(State state, Router.Call call, int hasOpen, String message) throws Router.Unauthorized {
        synchronized (state) {
            agent(state, state.userByToken(call.query("token"))).addProperty("hasOpen", hasOpen);
            return status(1, message);
        }
    }

    /** The user's orders in the states given as "1,3" (all for null or empty), newest first. */
    private static List<JsonObject> orders(State state, JsonObject user, String states) {
        List<String> wanted = states == null || states.isEmpty() ? null : Arrays.asList(states.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data(state).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(text(o, "agent")) && (wanted == null || wanted.contains(o.get("status").getAsString()))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return list;
    }

    interface Change {
        void apply(JsonObject order);
    }

    /** Changes an order of the user that is in one of the states given; else the app shows why not. */
    private static Object change(State state, Router.Call call, String from, Change change) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject o = byId(state, call.query("id"));
            if (o == null || !user.get("username").getAsString().equals(text(o, "agent"))) return status(0, "订单不存在");
            if (!Arrays.asList(from.split(",")).contains(o.get("status").getAsString())) return status(0, "订单当前状态不可操作");
            change.apply(o);
            return status(1, "操作成功");
        }
    }

    private static JsonObject byId(State state, String id) {
        for (JsonElement e : data(state).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the order lies within the agent's distance (metres) of the point the call names. */
    private static boolean near(JsonObject agent, JsonObject o, Router.Call call) {
        double lat1 = Math.toRadians(Double.parseDouble(call.query.getOrDefault("latitude", "0")));
        double lat2 = Math.toRadians(o.get("latitude").getAsDouble());
        double dLng = Math.toRadians(o.get("longitude").getAsDouble() - Double.parseDouble(call.query.getOrDefault("longitude", "0")));
        double metres = 6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return metres <= agent.get("distance").getAsInt();
    }

    /** A bare Status: {status, message}. */
    private static Object status(int status, String message) {
        return Router.envelope(status, message, null, null);
    }
}
