// Stand-in for the app's backend: SIM replacement (the customer's portrait check against the ID read, the replacement order with a new UIM from the agent's stock, the records), kept with the other orders in the cashier's store.
package com.tortanor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.tortanor.backend.State.text;

final class ExchangeCardService {

    static void register(Router r, State state) {
        String base = "/telecom-service/exchangeCard/";
        // The portrait check of the customer whose number it is: pending (2) at first, then, asked
        // again with its id (orderId), passed (1), or low (0) without the card's photo.
        r.on("POST", base + "checkBalance", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject req = call.json();
                String refusal = refusal(state, req);
                if (refusal != null) return Router.fail(refusal);
                JsonObject data = new JsonObject();
                JsonObject check = check(state, user, text(req, "orderId"));
                if (check == null) {
                    JsonObject exchange = state.area("exchange");
                    check = new JsonObject();
                    check.addProperty("id", "C" + next(exchange));
                    check.addProperty("userId", text(user, "id"));
                    check.addProperty("idcardCode", text(req, "idcardCode"));
                    check.addProperty("phone", text(req, "phone"));
                    exchange.getAsJsonArray("checks").add(check);
                    data.addProperty("returnStatus", 2);
                } else {
                    check.addProperty("done", true);
                    data.addProperty("returnStatus", text(req, "idcardImage").isEmpty() ? 0 : 1);
                }
                data.addProperty("result", text(check, "id"));
                return Router.ok(data);
            }
        });
        r.on("POST", base + "saveFillCard", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                JsonObject req = call.json();
                String refusal = refusal(state, req);
                if (refusal != null) return Router.fail(refusal);
                JsonObject check = check(state, user, text(req, "checkHead"));
                if (check == null || !check.has("done") || !text(check, "idcardCode").equals(text(req, "idcardCode"))
                        || !text(check, "phone").equals(text(req, "phone"))) return Router.fail("请先完成人像比对");
                if (text(req, "signImage").isEmpty()) return Router.fail("请先签名");
                JsonObject card = OrderService.heldUim(state, user, text(req, "uim"));
                if (card == null) return Router.fail("该UIM卡不在您的库存中");
                JsonObject exchange = state.area("exchange");
                JsonObject t = new JsonObject();
                t.addProperty("id", "EC" + next(exchange));
                t.addProperty("kind", "exchange");
                t.addProperty("userId", text(user, "id"));
                t.addProperty("status", 5);
                t.addProperty("amount", text(exchange, "fee"));
                t.addProperty("phone", text(req, "phone"));
                t.addProperty("uim", text(req, "uim"));
                t.addProperty("name", text(req, "name"));
                t.addProperty("idcardCode", text(req, "idcardCode"));
                t.addProperty("cercAddr", text(req, "certAddr"));
                t.addProperty("signImage", text(req, "signImage"));
                t.addProperty("username", text(user, "username"));
                t.addProperty("realname", text(user, "realname"));
                t.addProperty("createdAt", LocalDateTime.now().format(PaymentService.TIME));
                PaymentService.addTrade(state, t);
                card.addProperty("status", 2);
                return Router.ok(t, "提交成功");
            }
        });
        r.on("GET", base + "getFillCardPage", call -> {
            synchronized (state) {
                String status = call.query("status");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : OrderService.trades(state, state.userByToken(call.query("token")))) {
                    if (text(t, "kind").equals("exchange") && (status == null || status.equals("-1") || status.equals(text(t, "status")))
                            && OrderService.matches(t, call)) found.add(t);
                }
                return Router.ok(OrderService.page(found, call));
            }
        });
        r.on("GET", base + "getFillCardInfo", call -> {
            synchronized (state) {
                JsonObject t = OrderService.own(state, state.userByToken(call.query("token")), call.query("id"));
                return t == null || !text(t, "kind").equals("exchange") ? Router.fail("补换卡记录不存在") : Router.ok(t);
            }
        });
    }

    /** Why the request cannot be taken: no ID read, or a number not the customer's. */
    private static String refusal(State state, JsonObject req) {
        if (text(req, "idcardCode").isEmpty() || text(req, "name").isEmpty()) return "请先读取身份证";
        if (!text(req, "phone").matches("1\\d{10}")) return "请输入正确的手机号码";
        for (JsonElement e : state.area("exchange").getAsJsonArray("subscribers")) {
            JsonObject s = e.getAsJsonObject();
            if (text(s, "phone").equals(text(req, "phone"))) {
                return text(s, "idcardCode").equals(text(req, "idcardCode")) ? null : "该号码不属于此证件，无法补换卡";
            }
        }
        return "该号码不存在";
    }

    private static JsonObject check(State state, JsonObject user, String id) {
        for (JsonElement e : state.area("exchange").getAsJsonArray("checks")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "id").equals(id) && text(c, "userId").equals(text(user, "id"))) return c;
        }
        return null;
    }

    private static int next(JsonObject exchange) {
        int id = exchange.get("nextId").getAsInt();
        exchange.addProperty("nextId", id + 1);
        return id;
    }
}
