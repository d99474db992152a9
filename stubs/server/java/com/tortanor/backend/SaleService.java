// Stand-in for the app's backend: the SIM order flow (packages, number pool, promoters, equities, UIM and portrait checks, orders and their signature) and the ID-card quota ("five numbers per ID card").
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.function.Predicate;

final class SaleService {

    static void register(Router r, State state) {
        // --- packages ---
        r.on("GET", "/telecom-service/product/getUserProductByPage", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                List<JsonElement> items = new ArrayList<>();
                String code = text(user.getAsJsonObject("region"), "code");
                for (JsonElement e : sale.getAsJsonArray("products")) {
                    if (code.startsWith(text(e.getAsJsonObject().getAsJsonObject("region"), "code"))) items.add(e);
                }
                return Router.page(Router.pageOf(items, 1, intOr(call.query("rows"), 100)));
            }
        });

        r.on("GET", "/telecom-service/product/getProductById", call -> {
            state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                JsonObject product = product(sale, call.query("id"));
                return product == null ? Router.fail("套餐不存在或已下架") : Router.ok(product);
            }
        });

        // Each group asks for selectNum of its items; now is the server time the app compares end times with.
        r.on("GET", "/telecom-service/equity/getEquities", call -> {
            state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                JsonObject product = product(sale, call.query("productId"));
                JsonArray groups = product == null || !product.has("equities") ? new JsonArray() : product.getAsJsonArray("equities").deepCopy();
                for (JsonElement g : groups) g.getAsJsonObject().addProperty("now", dateTime(new Date()));
                return Router.ok(groups);
            }
        });

        // --- numbers ---
        r.on("GET", "/telecom-service/phoneNum/checkHasGroup", call -> hasSource(state, call, "group"));
        r.on("GET", "/telecom-service/phoneNum/checkHasPlatform", call -> hasSource(state, call, "platform"));

        // The prefixes of the free group numbers, the most common one first.
        r.on("GET", "/telecom-service/phoneNum/getPhoneHead", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                TreeMap<String, Integer> counts = new TreeMap<>();
                for (JsonObject n : numbers(sale, user, "group", x -> true)) counts.merge(text(n, "number").substring(0, 3), 1, Integer::sum);
                JsonObject head = new JsonObject();
                JsonArray heads = new JsonArray();
                String best = null;
                for (String h : counts.keySet()) {
                    heads.add(h);
                    if (best == null || counts.get(h) > counts.get(best)) best = h;
                }
                head.add("phoneHeads", heads);
                head.addProperty("defaultHead", best);
                return Router.ok(head);
            }
        });

        r.on("GET", "/telecom-service/phoneNum/getPhoneNumByUser", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            String pre = call.query("preNumber"), find = call.query("findNumber"), beautiful = call.query("beautiful");
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                List<JsonObject> found = numbers(sale, user, "platform", n -> {
                    String number = text(n, "number");
                    return (isEmpty(pre) || number.startsWith(pre)) && (isEmpty(find) || number.contains(find))
                            && (isEmpty(beautiful) || matchesPattern(number, Integer.parseInt(beautiful)))
                            && inPriceRange(n, call.query("minPrePrice"), call.query("maxPrePrice"));
                });
                return Router.page(Router.pageOf(found, intOr(call.query("indexNO"), 1), 10));
            }
        });

        // Group numbers carry no id until savePhoneNumByGroup gives them one.
        r.on("GET", "/telecom-service/phoneNum/getPhoneNumByGroup", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            String pre = call.query("preNumber"), end = call.query("endNumber"), exact = call.query("exactNumber");
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                List<JsonObject> found = numbers(sale, user, "group", n -> {
                    String number = text(n, "number");
                    return (isEmpty(pre) || number.startsWith(pre)) && (isEmpty(end) || number.endsWith(end))
                            && (isEmpty(exact) || number.contains(exact))
                            && inPriceRange(n, call.query("minPrePrice"), call.query("maxPrePrice"));
                });
                return Router.ok(Router.pageOf(found, intOr(call.query("indexNO"), 1), intOr(call.query("rows"), 100)));
            }
        });

        r.on("POST", "/telecom-service/phoneNum/savePhoneNumByGroup", call -> {
            state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                JsonObject n = poolNumber(sale, text(call.json(), "number"));
                if (n == null) return Router.fail("该号码已被办理，请重新选择");
                if (!n.has("id")) {
                    int id = sale.get("nextNumberId").getAsInt();
                    sale.addProperty("nextNumberId", id + 1);
                    n.addProperty("id", String.valueOf(id));
                }
                return Router.ok(status(Integer.parseInt(text(n, "id")), ""));
            }
        });

        // Locks the number for this agent until an order takes it out of the pool.
        r.on("POST", "/telecom-service/phoneNum/setPhoneNumInUse", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject body = call.json();
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                JsonObject n = poolNumber(sale, text(body, "number"));
                if (n == null || !text(n, "id").equals(text(body, "id"))) return Router.fail("该号码已被办理，请重新选择");
                String owner = text(n, "lockedBy");
                if (!owner.isEmpty() && !owner.equals(text(user, "id"))) return Router.fail("该号码已被占用，请重新选择");
                n.addProperty("lockedBy", text(user, "id"));
                n.addProperty("status", "1");
                return Router.ok(status(Integer.parseInt(text(n, "id")), ""), "号码已锁定");
            }
        });

        r.on("GET", "/telecom-service/uim/checkUim", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            // A SIM replacement (no package) takes a card of the agent's UIM stock for the customer's own number.
            if (isEmpty(call.query("productId"))) {
                synchronized (state) {
                    return OrderService.heldUim(state, user, call.query("uim")) != null ? status(0, "校验通过") : bareFail("该UIM卡不在您的库存中");
                }
            }
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                String refusal = uimRefusal(sale, call.query("uim"));
                if (refusal == null && !lockedBy(sale, call.query("phone"), user)
                        && !ProductsService.ownNumber(state, call.query("productId"), call.query("phone"))) refusal = "请先选择号码";
                return refusal == null ? status(0, "校验通过") : bareFail(refusal);
            }
        });

        r.on("GET", "/base-service/user/getSalesPromoter", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                List<JsonElement> mine = new ArrayList<>();
                for (JsonElement p : sale.getAsJsonArray("promoters")) {
                    if (text(p.getAsJsonObject(), "parentUsername").equals(text(user, "username"))) mine.add(p);
                }
                return Router.page(Router.pageOf(mine, intOr(call.query("indexNO"), 1), intOr(call.query("rows"), 10)));
            }
        });

        // --- ID card checks ---
        r.on("POST", "/telecom-service/order/checkIdcardInfo", call -> {
            state.userByToken(call.query("token"));
            String idcard = text(call.json(), "idcardCode");
            if (idcard.isEmpty()) return Router.fail("请先读取身份证");
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                return Router.ok(quota(sale, idcard));
            }
        });

        r.on("GET", "/telecom-service/order/getIdcardInfo", call -> {
            state.userByToken(call.query("token"));
            String idcard = call.query("idcardCode");
            if (isEmpty(idcard) || idcard.length() != 18) return Router.fail("请输入18位身份证号码");
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                return Router.ok(quota(sale, idcard));
            }
        });

        // returnStatus 1 passes; 0 (no photo read from the card to compare with) asks for manual review.
        r.on("POST", "/telecom-service/order/comparePortrait", call -> {
            state.userByToken(call.query("token"));
            JsonObject req = call.json();
            if (text(req, "idcardCode").isEmpty() || text(req, "name").isEmpty()) return Router.fail("请先读取身份证");
            if (text(req, "images").split(",").length < 3) return Router.fail("请先上传身份证照片");
            JsonObject result = new JsonObject();
            boolean photo = !text(req, "idcardImage").isEmpty();
            result.addProperty("returnStatus", photo ? 1 : 0);
            result.addProperty("result", md5(text(req, "idcardCode") + text(req, "images")).substring(0, 16));
            return Router.ok(result, photo ? "比对通过" : "人像比对分数较低");
        });

        // The card's front and back composed from the card read, as images on the image host (regions 850*).
        r.on("POST", "/telecom-service/order/composeImg", call -> {
            state.userByToken(call.query("token"));
            String idcard = text(call.json(), "idcardCode");
            if (idcard.isEmpty()) return Router.fail("请先读取身份证");
            JsonObject img = new JsonObject();
            img.addProperty("front", "http://images.example/idcard/" + idcard + "/front.png");
            img.addProperty("opposite", "http://images.example/idcard/" + idcard + "/opposite.png");
            return Router.ok(img);
        });

        // --- orders ---
        r.on("POST", "/telecom-service/order/createOrder", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject req = call.json();
            JsonObject sale = state.area("sale");
            synchronized (sale) {
                String idcard = text(req, "idcardCode");
                if (idcard.isEmpty() || text(req, "name").isEmpty()) return Router.fail("请先读取身份证");
                String signKey = text(sale, "signKey");
                if (!md5(idcard + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + signKey).equals(text(req, "key"))) {
                    return Router.fail("订单签名校验失败");
                }
                String images = text(req, "images");
                int cut = images.lastIndexOf(',');
                if (cut < 0 || !md5(images.substring(0, cut) + signKey).equals(images.substring(cut + 1))) {
                    return Router.fail("证件照片校验失败，请重新上传");
                }
                // the network-group forms name their product in productId only
                String productId = text(req.getAsJsonObject("product"), "id");
                JsonObject product = product(sale, productId.isEmpty() ? text(req, "productId") : productId);
                if (product == null) return Router.fail("套餐不存在或已下架");
                String productsRefusal = ProductsService.refusal(state, req);
                if (productsRefusal != null) return Router.fail(productsRefusal);

                List<String[]> cards = new ArrayList<>();
                cards.add(new String[]{text(req, "phone"), text(req, "uim")});
                if (req.has("subTrades") && req.get("subTrades").isJsonArray()) {
                    for (JsonElement e : req.getAsJsonArray("subTrades")) {
                        cards.add(new String[]{text(e.getAsJsonObject(), "phone"), text(e.getAsJsonObject(), "uim")});
                    }
                }
                if (quota(sale, idcard).get("data").getAsInt() < cards.size()) return Router.fail("该证件可办理号卡数量不足，一证五号");
                BigDecimal amount = new BigDecimal(text(product, "amount"));
                for (String[] card : cards) {
                    // no number (broadband alone), or one the order brings: nothing to take from the pool
                    if (card[0].isEmpty() || ProductsService.ownNumber(state, text(product, "id"), card[0])) continue;
                    if (!lockedBy(sale, card[0], user)) return Router.fail("号码" + card[0] + "未锁定，请重新选择号码");
                    String refusal = uimRefusal(sale, card[1]);
                    if (refusal != null) return Router.fail(refusal);
                    amount = amount.add(new BigDecimal(text(poolNumber(sale, card[0]), "price")));
                }
                for (JsonElement item : equities(product, req.get("equityIds"))) amount = amount.add(new BigDecimal(text(item.getAsJsonObject(), "price")));
                if (text(req, "amount").isEmpty() || amount.compareTo(new BigDecimal(text(req, "amount"))) != 0) {
                    return Router.fail("订单金额有误，请重新提交");
                }
                String promoter = req.has("salesPromoters") ? text(req.getAsJsonObject("salesPromoters"), "id") : "0";
                if (!promoter.isEmpty() && !promoter.equals("0") && promoterOf(sale, promoter, user) == null) return Router.fail("促销员不存在");

                int id = sale.get("nextOrderId").getAsInt();
                sale.addProperty("nextOrderId", id + 1);
                JsonObject order = new JsonObject();
                order.addProperty("id", String.valueOf(id));
                order.addProperty("userId", text(user, "id"));
                order.addProperty("status", 5);
                order.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                order.addProperty("productId", text(product, "id"));
                order.addProperty("name", text(product, "name"));
                order.addProperty("titleImage", text(product, "titleImage"));
                order.addProperty("comboType", product.getAsJsonObject("combo").get("type").getAsInt());
                order.addProperty("payType", 0);
                order.addProperty("phone", cards.get(0)[0]);
                order.addProperty("uim", cards.get(0)[1]);
                order.addProperty("registerNumber", text(req, "registerNumber"));
                order.addProperty("customName", text(req, "name"));
                order.addProperty("idcardCode", idcard);
                order.addProperty("certAddr", text(req, "certAddr"));
                order.addProperty("description", text(req, "description"));
                order.addProperty("installAddr", text(req, "installAddr"));
                order.addProperty("installAddrCode", text(req, "installAddrCode"));
                order.addProperty("createdAt", dateTime(new Date()));
                order.add("equityTrades", equities(product, req.get("equityIds")));
                PaymentService.addTrade(state, order);
                ProductsService.ordered(state, req);
                for (String[] card : cards) {
                    sale.getAsJsonArray("numbers").remove(poolNumber(sale, card[0]));
                    sale.getAsJsonArray("usedUims").add(card[1]);
                    issued(sale, idcard).add(card[0]);
                }
                return Router.ok(status(id, ""), "订单已提交");
            }
        });
    }

    /** Cards an ID may still open ("一证五号"), and the numbers already opened with it. */
    private static JsonObject quota(JsonObject sale, String idcard) {
        JsonArray issued = issued(sale, idcard);
        int left = Math.max(0, sale.get("cardsPerIdCard").getAsInt() - issued.size());
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.addProperty("data", left);
        result.addProperty("message", left == 0 ? "该证件已办理" + issued.size() + "张号卡，根据一证五号规定不能再办理" : "");
        result.add("content", issued.deepCopy());
        return result;
    }

    private static JsonArray issued(JsonObject sale, String idcard) {
        JsonObject byId = sale.getAsJsonObject("issuedCards");
        if (!byId.has(idcard)) byId.add(idcard, new JsonArray());
        return byId.getAsJsonArray(idcard);
    }

    private static Object hasSource(State state, Router.Call call, String source) throws Router.Unauthorized {
        state.userByToken(call.query("token"));
        JsonObject sale = state.area("sale");
        synchronized (sale) {
            JsonObject product = product(sale, call.query("productId"));
            if (product == null) return bareFail("套餐不存在或已下架");
            Status s = status(0, "");
            s.data = String.valueOf(product.getAsJsonArray("numberSources").contains(new JsonPrimitive(source)));
            return s;
        }
    }

    /** The pool's free numbers of one source, and those this agent locked, that pass the filter. */
    private static List<JsonObject> numbers(JsonObject sale, JsonObject user, String source, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sale.getAsJsonArray("numbers")) {
            JsonObject n = e.getAsJsonObject();
            String owner = text(n, "lockedBy");
            if (text(n, "source").equals(source) && (owner.isEmpty() || owner.equals(text(user, "id"))) && filter.test(n)) {
                JsonObject shown = n.deepCopy();
                shown.remove("source");
                shown.remove("lockedBy");
                out.add(shown);
            }
        }
        return out;
    }

    private static JsonObject poolNumber(JsonObject sale, String number) {
        for (JsonElement e : sale.getAsJsonArray("numbers")) {
            if (text(e.getAsJsonObject(), "number").equals(number)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean lockedBy(JsonObject sale, String number, JsonObject user) {
        JsonObject n = isEmpty(number) ? null : poolNumber(sale, number.trim());
        return n != null && text(n, "lockedBy").equals(text(user, "id"));
    }

    private static String uimRefusal(JsonObject sale, String uim) {
        if (uim == null || !uim.trim().matches("\\d{19}")) return "请输入19位UIM卡号";
        if (sale.getAsJsonArray("usedUims").contains(new JsonPrimitive(uim.trim()))) return "该UIM卡已被使用";
        return null;
    }

    private static JsonObject promoterOf(JsonObject sale, String id, JsonObject user) {
        for (JsonElement e : sale.getAsJsonArray("promoters")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "id").equals(id) && text(p, "parentUsername").equals(text(user, "username"))) return p;
        }
        return null;
    }

    /** The package's equity items whose ids the order chose. */
    private static JsonArray equities(JsonObject product, JsonElement ids) {
        JsonArray chosen = new JsonArray();
        if (ids == null || !ids.isJsonArray() || !product.has("equities")) return chosen;
        for (JsonElement g : product.getAsJsonArray("equities")) {
            for (JsonElement item : g.getAsJsonObject().getAsJsonArray("equityList")) {
                if (ids.getAsJsonArray().contains(new JsonPrimitive(text(item.getAsJsonObject(), "id")))) chosen.add(item);
            }
        }
        return chosen;
    }

    private static JsonObject product(JsonObject sale, String id) {
        for (JsonElement e : sale.getAsJsonArray("products")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return ProductsService.packet(id);
    }

    /**
     * The app's nice-number bits over the number's last digits: 512 no 4, 256 AA, 128 ABC, 64 ABAB,
     * 32 AABB, 16 AAA, 8 ABCD, 4 ABCDE, 2 AAAA, 1 AAAAA.
     */
    static boolean matchesPattern(String number, int bits) {
        String t = number.substring(number.length() - 5);
        char a = t.charAt(0), b = t.charAt(1), c = t.charAt(2), d = t.charAt(3), e = t.charAt(4);
        boolean[] is = {
                a == b && b == c && c == d && d == e,
                b == c && c == d && d == e,
                run(t),
                run(t.substring(1)),
                c == d && d == e,
                b == c && d == e && c != d,
                b == d && c == e && b != c,
                run(t.substring(2)),
                d == e,
                number.indexOf('4') < 0};
        for (int i = 0; i < is.length; i++) {
            if ((bits & (1 << i)) != 0 && !is[i]) return false;
        }
        return true;
    }

    private static boolean run(String digits) {
        for (int i = 1; i < digits.length(); i++) {
            if (digits.charAt(i) != digits.charAt(i - 1) + 1) return false;
        }
        return true;
    }

    private static boolean inPriceRange(JsonObject n, String min, String max) {
        double pre = Double.parseDouble(text(n, "prePrice"));
        return (isEmpty(min) || pre >= Double.parseDouble(min)) && (isEmpty(max) || pre <= Double.parseDouble(max));
    }


    /** The bare Status some calls answer with (no data envelope). */
    static final class Status {
        int id;
        int status;
        String message;
        String data = "";
    }

    private static Status status(int id, String message) {
        Status s = new Status();
        s.id = id;
        s.status = 1;
        s.message = message;
        return s;
    }

    private static Status bareFail(String message) {
        Status s = status(0, message);
        s.status = 0;
        return s;
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static int intOr(String value, int fallback) {
        return isEmpty(value) ? fallback : Integer.parseInt(value);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }
}
