// Stand-in for the app's backend: the lucky-number shop (number stock, combos, delivery addresses, regions, number orders with their one-hour release, customer service).
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Seed key "luckyNumbers": stock, combos (by operator), cities, addresses and orders (by user
 * name), serviceContact. A number is on sale while no order holds it (every order but a cancelled
 * "4" or failed "6" one). Order states: "1" unpaid (released after an hour), "2" to ship, "3"
 * done, "4" cancelled, "5" paid, "6" failed, "7" cancel pending.
 */
final class LuckyNumberService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int ROWS = 10;

    static void register(Router r, State state) {
        r.on("GET", "/telecom-service/bfNumber/getSearchTypes", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                Set<String> types = new LinkedHashSet<>();
                for (JsonObject n : onSale(state)) types.add(n.get("feather").getAsString());
                List<JsonObject> items = new ArrayList<>();
                for (String t : types) {
                    JsonObject o = new JsonObject();
                    o.addProperty("feather", t);
                    items.add(o);
                }
                return Router.ok(items);
            }
        });

        r.on("GET", "/telecom-service/bfNumber/getNumbers", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : onSale(state)) {
                    if (matches(n, call)) rows.add(n);
                }
                int index = Integer.parseInt(call.query.getOrDefault("indexNO", "1"));
                return Router.ok(Router.pageOf(rows, index, ROWS));
            }
        });

        r.on("GET", "/telecom-service/bfNumber/getCombos", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                JsonObject n = byNumber(state, call.query("mobileNumber"));
                JsonElement combos = n == null ? null : data(state).getAsJsonObject("combos").get(n.get("operator").getAsString());
                return Router.ok(combos == null ? new JsonArray() : combos);
            }
        });

        r.on("GET", "/telecom-service/bfNumber/getPhoneId", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                JsonObject n = byNumber(state, call.query("mobileNumber"));
                return n == null ? Router.fail("该号码已被预订") : Router.ok(n.get("id").getAsString());
            }
        });

        r.on("POST", "/telecom-service/bfOrder/submit", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject req = call.json();
                JsonObject address = find(addresses(state, user), text(req, "addressId"));
                if (address == null) return Router.fail("请选择收货地址");
                JsonObject n = null;
                for (JsonObject s : onSale(state)) {
                    if (s.get("id").getAsString().equals(text(req, "phoneId"))) n = s;
                }
                if (n == null) return Router.fail("该号码已被预订");
                JsonObject combo = find(data(state).getAsJsonObject("combos").getAsJsonArray(n.get("operator").getAsString()), text(req, "comboId"));
                if (combo == null) return Router.fail("请选择套餐");
                JsonObject o = new JsonObject();
                String id = "BF" + (1000 + orders(state, null).size() + 1);
                String now = LocalDateTime.now().format(TIME);
                o.addProperty("id", id);
                o.addProperty("orderNo", "NO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id.substring(2));
                o.addProperty("userId", user.get("id").getAsString());
                o.addProperty("phoneId", n.get("id").getAsString());
                o.addProperty("phoneNum", n.get("mobileNumber").getAsString());
                o.addProperty("phoneCity", n.get("province").getAsString() + n.get("city").getAsString());
                o.addProperty("operator", n.get("operator").getAsString());
                o.addProperty("price", n.get("price").getAsString());
                o.addProperty("lowConsume", n.get("lowConsume").getAsString());
                o.addProperty("teleType", n.get("teleType").getAsString());
                o.addProperty("comboId", combo.get("id").getAsString());
                o.addProperty("comboName", combo.get("title").getAsString());
                o.addProperty("comboDesc", combo.get("desc").getAsString());
                o.addProperty("createAt", now);
                o.addProperty("updateAt", now);
                o.addProperty("status", "1");
                o.addProperty("addressId", address.get("id").getAsString());
                JsonObject delivery = address.deepCopy();
                delivery.remove("hasDefault");
                o.add("delivery", delivery);
                own(state, "orders", user).add(o);
                PaymentService.addTrade(state, o);
                return Router.ok(id);
            }
        });

        r.on("GET", "/telecom-service/bfOrder/getOrderPage", call -> {
            synchronized (state) {
                List<JsonObject> rows = new ArrayList<>();
                String status = call.query.getOrDefault("status", "0");
                for (JsonObject o : orders(state, state.userByToken(call.query("token")))) {
                    if (status.isEmpty() || status.equals("0") || status.equals(o.get("status").getAsString())) rows.add(view(o, false));
                }
                rows.sort((a, b) -> b.get("createAt").getAsString().compareTo(a.get("createAt").getAsString()));
                int index = Integer.parseInt(call.query.getOrDefault("indexNO", "1"));
                return Router.page(Router.pageOf(rows, index, ROWS));
            }
        });

        r.on("GET", "/telecom-service/bfOrder/getOrderDetail", call -> {
            synchronized (state) {
                JsonObject o = find(orders(state, state.userByToken(call.query("token"))), call.query("id"));
                return o == null ? Router.fail("订单不存在") : Router.ok(view(o, true));
            }
        });

        // Only an unpaid order is cancelled (at once); its number goes back on sale.
        r.on("GET", "/telecom-service/bfOrder/cancel", call -> {
            synchronized (state) {
                JsonObject o = find(orders(state, state.userByToken(call.query("token"))), call.query("id"));
                if (o == null) return Router.fail("订单不存在");
                if (!"1".equals(o.get("status").getAsString())) return Router.fail("订单当前状态不可取消");
                o.addProperty("status", "4");
                o.addProperty("updateAt", LocalDateTime.now().format(TIME));
                return Router.ok(true, "订单已取消");
            }
        });

        r.on("GET", "/base-service/bfAddress/getAddressPage", call -> {
            synchronized (state) {
                List<JsonObject> rows = new ArrayList<>();
                addresses(state, state.userByToken(call.query("token"))).forEach(a -> rows.add(a.getAsJsonObject()));
                rows.sort((a, b) -> b.get("hasDefault").getAsInt() - a.get("hasDefault").getAsInt());
                return Router.page(rows);
            }
        });

        // No id: a new address (the first one is the default); an id: that address of the user, changed.
        r.on("POST", "/base-service/bfAddress/save", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject req = call.json();
                if (text(req, "acceptUser").isEmpty()) return Router.fail("请输入收货人");
                if (!text(req, "phone").matches("1\\d{10}")) return Router.fail("请输入正确的联系方式");
                if (text(req, "address").isEmpty() || text(req, "detailAddress").isEmpty()) return Router.fail("请输入完整的收货地址");
                JsonArray own = addresses(state, user);
                JsonObject a;
                if (text(req, "id").isEmpty()) {
                    a = new JsonObject();
                    JsonObject seq = data(state);
                    int id = seq.get("nextAddressId").getAsInt();
                    seq.addProperty("nextAddressId", id + 1);
                    a.addProperty("id", id);
                    a.addProperty("userId", Integer.parseInt(user.get("id").getAsString()));
                    a.addProperty("hasDefault", own.size() == 0 ? 1 : 0);
                    own.add(a);
                } else {
                    a = find(own, text(req, "id"));
                    if (a == null) return Router.fail("地址不存在");
                }
                for (String key : new String[]{"acceptUser", "phone", "address", "detailAddress"}) a.addProperty(key, text(req, key));
                return Router.ok(a.get("id").getAsString(), "保存成功");
            }
        });

        // A deleted default passes the default to the first address left.
        r.on("GET", "/base-service/bfAddress/delete", call -> {
            synchronized (state) {
                JsonArray own = addresses(state, state.userByToken(call.query("token")));
                JsonObject a = find(own, call.query("id"));
                if (a == null) return Router.fail("地址不存在");
                own.remove(a);
                if (a.get("hasDefault").getAsInt() == 1 && own.size() > 0) own.get(0).getAsJsonObject().addProperty("hasDefault", 1);
                return Router.ok(true, "删除成功");
            }
        });

        r.on("GET", "/base-service/bfAddress/setDefault", call -> {
            synchronized (state) {
                JsonArray own = addresses(state, state.userByToken(call.query("token")));
                JsonObject a = find(own, call.query("id"));
                if (a == null) return Router.fail("地址不存在");
                own.forEach(e -> e.getAsJsonObject().addProperty("hasDefault", e == a ? 1 : 0));
                return Router.ok(true, "设置成功");
            }
        });

        r.on("GET", "/base-service/region/getAllCity", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                return Router.ok(data(state).getAsJsonArray("cities"));
            }
        });

        r.on("GET", "/base-service/app/getContactService", call -> {
            synchronized (state) {
                state.userByToken(call.query("token"));
                return Router.ok(data(state).get("serviceContact").getAsString());
            }
        });
    }

    private static JsonObject data(State state) {
        return state.area("luckyNumbers");
    }

    /** The user's orders (all users' with null), after releasing unpaid ones older than an hour. */
    private static List<JsonObject> orders(State state, JsonObject user) {
        if (user != null) own(state, "orders", user);
        List<JsonObject> list = new ArrayList<>();
        String expired = LocalDateTime.now().minusHours(1).format(TIME);
        for (java.util.Map.Entry<String, JsonElement> e : data(state).getAsJsonObject("orders").entrySet()) {
            if (user != null && !e.getKey().equals(user.get("username").getAsString())) continue;
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                JsonObject order = o.getAsJsonObject();
                if ("1".equals(order.get("status").getAsString()) && order.get("createAt").getAsString().compareTo(expired) < 0) {
                    order.addProperty("status", "4");
                }
                list.add(order);
            }
        }
        return list;
    }

    /** The stock no order holds (cancelled "4" and failed "6" orders hold none). */
    private static List<JsonObject> onSale(State state) {
        Set<String> held = new LinkedHashSet<>();
        for (JsonObject o : orders(state, null)) {
            String s = o.get("status").getAsString();
            if (!s.equals("4") && !s.equals("6")) held.add(o.get("phoneId").getAsString());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data(state).getAsJsonArray("stock")) {
            if (!held.contains(e.getAsJsonObject().get("id").getAsString())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject byNumber(State state, String mobileNumber) {
        for (JsonObject n : onSale(state)) {
            if (n.get("mobileNumber").getAsString().equals(mobileNumber)) return n;
        }
        return null;
    }

    /**
     * The search: province and city codes, the number rule (feature), the operator, a pattern of
     * the 11 digits with "?" for any digit, the digits the number must not hold (notNum), and the
     * price and minimum-spend ranges (an empty bound is none).
     */
    private static boolean matches(JsonObject n, Router.Call call) {
        for (String[] p : new String[][]{{"provinceCode", "provinceCode"}, {"cityCode", "cityCode"}, {"feature", "feather"}, {"operator", "operator"}}) {
            String want = call.query.getOrDefault(p[0], "");
            if (!want.isEmpty() && !want.equals(n.get(p[1]).getAsString())) return false;
        }
        String number = n.get("mobileNumber").getAsString();
        String pattern = call.query.getOrDefault("pattern", "");
        if (!pattern.isEmpty() && !number.matches(pattern.replaceAll("[^0-9?]", "").replace('?', '.'))) return false;
        for (char digit : call.query.getOrDefault("notNum", "").toCharArray()) {
            if (number.indexOf(digit) >= 0) return false;
        }
        return within(n.get("price").getAsString(), call.query.get("startPrice"), call.query.get("endPrice"))
                && within(n.get("lowConsume").getAsString(), call.query.get("startLowConsume"), call.query.get("endLowConsume"));
    }

    private static boolean within(String value, String from, String to) {
        BigDecimal v = new BigDecimal(value);
        return (from == null || from.isEmpty() || v.compareTo(new BigDecimal(from)) >= 0)
                && (to == null || to.isEmpty() || v.compareTo(new BigDecimal(to)) <= 0);
    }

    /** An order as the app reads it: the list gives the address as text, the detail as BFAddress. */
    private static JsonObject view(JsonObject o, boolean detail) {
        JsonObject v = o.deepCopy();
        JsonObject delivery = v.remove("delivery").getAsJsonObject();
        if (detail) {
            v.add("address", delivery);
        } else {
            v.addProperty("address", delivery.get("address").getAsString() + " " + delivery.get("detailAddress").getAsString());
        }
        return v;
    }

    private static JsonArray addresses(State state, JsonObject user) {
        return own(state, "addresses", user);
    }

    /** The user's list under the key ("orders", "addresses"), made empty on first use. */
    private static JsonArray own(State state, String key, JsonObject user) {
        JsonObject all = data(state).getAsJsonObject(key);
        String name = user.get("username").getAsString();
        if (!all.has(name)) all.add(name, new JsonArray());
        return all.getAsJsonArray(name);
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
