// Stand-in for the app's backend: the payment service (billing, not rebuilt): balance payments with a pay token, and pay orders for WeChat, Alipay, BestPay and QR codes that stay unpaid unless a test marks them paid; the BestPay gateway; the cashier's order check.
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class PaymentService {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The fund-flow type of a balance payment by its rechargeType: a recharge, a lucky number, a SIM replacement; else an order. */
    private static final Map<String, String> FUND_TYPES = Map.of("3", "7", "7", "36", "8", "17");

    private final State state;
    private final RechargeService recharges;

    private PaymentService(State state, RechargeService recharges) {
        this.state = state;
        this.recharges = recharges;
    }

    static PaymentService register(Router r, State state, RechargeService recharges) {
        PaymentService s = new PaymentService(state, recharges);
        r.on("GET", "/pay-service/pay/getPayToken", s::payToken);
        r.on("POST", "/pay-service/pay/order", s::order);
        r.on("GET", "/pay-service/pay/checkPay", s::checkPay);
        r.on("POST", "/pay-service/pay/cashOut", s::cashOut);
        r.on("POST", "/order.action", s::bestPayGateway);
        r.on("GET", "/telecom-service/trade/getTradeDetail", call -> {
            synchronized (state) {
                JsonObject trade = ownTrade(state, state.userByToken(call.query("token")), call.query("id"));
                return trade == null ? Router.fail("订单不存在") : Router.ok(trade);
            }
        });
        return s;
    }

    /**
     * Test-only: the payment host's word that a pay order (or the trade or recharge id it pays
     * for) is paid. As the host's notification would, it settles the first unpaid pay order of
     * that id at once; checkPay then answers paid.
     */
    void registerAdmin(Router r) {
        r.on("POST", "/_admin/markPaid", call -> {
            synchronized (state) {
                String id = call.query("id");
                state.markPaid(id);
                for (Map.Entry<String, JsonElement> e : cashier(state).getAsJsonObject("pays").entrySet()) {
                    JsonObject p = e.getValue().getAsJsonObject();
                    if (!p.has("paid") && (e.getKey().equals(id) || text(p, "tradeId").equals(id))) {
                        settle(state.userByName(text(p, "username")), e.getKey(), p);
                        break;
                    }
                }
                return Router.ok(null);
            }
        });
    }

    /**
     * Orders of every job, by trade id, for the cashier to pay: a service adds the orders it makes
     * with addTrade. Pay tokens and the outside channels' pay orders are kept beside them.
     */
    private static JsonObject cashier(State state) {
        return state.area("cashier");
    }

    /** Puts an order (id, userId, status 5 = unpaid, amount) where the cashier finds it. */
    static void addTrade(State state, JsonObject trade) {
        synchronized (state) {
            cashier(state).getAsJsonArray("trades").add(trade);
        }
    }

    static JsonObject trade(State state, String id) {
        for (JsonElement e : cashier(state).getAsJsonArray("trades")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The pay password is checked; a right one gives a pay token (a bare Status: data = the token). */
    private Object payToken(Router.Call call) throws Exception {
        synchronized (state) {
            JsonObject user = state.userByToken(call.query("token"));
            String pwd = call.query("pwd");
            if (!user.has("payPassword")) return bare(0, "请先设置支付密码", null);
            if (pwd == null || !pwd.equals(user.get("payPassword").getAsString())) return bare(0, "支付密码错误", null);
            String payToken = UUID.randomUUID().toString().replace("-", "");
            cashier(state).getAsJsonObject("payTokens").addProperty(payToken, user.get("id").getAsString());
            return bare(1, "", payToken);
        }
    }

    /** Takes a pay token of this user; false when it is unknown, another's or used. */
    boolean usePayToken(JsonObject user, String payToken) {
        JsonElement owner = payToken == null || payToken.isEmpty() ? null : cashier(state).getAsJsonObject("payTokens").remove(payToken);
        return owner != null && owner.getAsString().equals(user.get("id").getAsString());
    }

    private Object order(Router.Call call) throws Exception {
        synchronized (state) {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject req = call.json();
            String payType = text(req, "payType");
            String rechargeType = text(req, "rechargeType");
            String tradeId = text(req, "tradeId");
            BigDecimal amount;
            if ("0".equals(rechargeType)) {
                if (!tradeId.equals(user.get("id").getAsString())) return Router.fail("订单不存在");
                amount = money(text(req, "fee"));
                if (amount == null || amount.signum() <= 0) return Router.fail("请输入正确的支付金额");
                if (amount.compareTo(new BigDecimal("10000")) > 0) return Router.fail("单次充值金额不能大于1万");
            } else {
                JsonObject target = "3".equals(rechargeType) ? recharges.unpaid(user, tradeId) : unpaidTrade(user, tradeId, rechargeType);
                if (target == null) return Router.fail("当前未付款订单已失效，请刷新后再试");
                amount = money(target.has("amount") ? target.get("amount").getAsString() : target.get("price").getAsString());
            }
            if ("8".equals(payType)) {
                // Only a free order is paid from the balance without the pay password.
                if (amount.signum() > 0 && !usePayToken(user, text(req, "payToken"))) return Router.fail("支付密码验证已失效，请重新输入");
                if (!take(user, amount)) return Router.fail("余额不足");
                AgentService.addFund(state, user, amount.negate(), FUND_TYPES.getOrDefault(rechargeType, "2"), tradeId);
                settle(user, rechargeType, tradeId, amount, tradeId);
                return Router.ok(pay(tradeId, ""), "支付成功");
            }
            String payId = "P" + System.nanoTime();
            JsonObject p = new JsonObject();
            p.addProperty("userId", user.get("id").getAsString());
            p.addProperty("username", user.get("username").getAsString());
            p.addProperty("rechargeType", rechargeType);
            p.addProperty("tradeId", tradeId);
            p.addProperty("amount", amount.toPlainString());
            cashier(state).getAsJsonObject("pays").add(payId, p);
            String now = LocalDateTime.now().format(TIME);
            switch (payType) {
                case "1": {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", text(req, "appid"));
                    wx.addProperty("partnerid", "1900000109");
                    wx.addProperty("prepayid", payId);
                    wx.addProperty("package", "Sign=WXPay");
                    wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("sign", Integer.toHexString((payId + amount).hashCode()).toUpperCase());
                    return Router.ok(pay(payId, Router.GSON.toJson(wx)));
                }
                case "2":
                    return Router.ok(pay(payId, "app_id=" + text(req, "appid") + "&method=alipay.trade.app.pay&charset=utf-8"
                            + "&timestamp=" + now + "&biz_content={\"out_trade_no\":\"" + payId + "\",\"total_amount\":\""
                            + amount.toPlainString() + "\",\"subject\":\"" + text(req, "explain") + "\"}&sign_type=RSA2&sign="
                            + Integer.toHexString(payId.hashCode())));
                case "3": {
                    JsonObject yi = new JsonObject();
                    yi.addProperty("id", payId);
                    yi.addProperty("merchantid", "YOUR_MERCHANT_ID");
                    yi.addProperty("name", text(req, "explain"));
                    yi.addProperty("price", amount.toPlainString());
                    yi.addProperty("createAt", now);
                    yi.addProperty("endDate", LocalDateTime.now().plusMinutes(30).format(TIME));
                    yi.addProperty("callback", "https://openapi.payment.example/pay-service/pay/bestPayNotify");
                    return Router.ok(yi);
                }
                case "5":
                    return Router.ok(pay(payId, "https://qr.alipay.com/" + payId));
                case "6":
                    return Router.ok(pay(payId, "weixin://wxpay/bizpayurl?pr=" + payId));
                default:
                    cashier(state).getAsJsonObject("pays").remove(payId);
                    return Router.fail("不支持的支付方式");
            }
        }
    }

    /** A withdrawal of the balance to the bound WeChat account (a bare map: status, message). */
    private Object cashOut(Router.Call call) throws Exception {
        synchronized (state) {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject req = call.json();
            BigDecimal amount = money(text(req, "amount"));
            if (!usePayToken(user, text(req, "payToken"))) return Router.fail("支付密码验证已失效，请重新输入");
            if (text(user, "openid").isEmpty()) return Router.fail("你还未绑定微信账号");
            if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) return Router.fail("提现不能少于1元！");
            if (!take(user, amount)) return Router.fail("提现金额不能大于余额！");
            AgentService.addFund(state, user, amount.negate(), "4", "W" + System.nanoTime());
            return Router.envelope(1, "提现成功", null, null);
        }
    }

    /** A pay order is paid once a test marked it (or what it pays for) paid; then it takes effect, once. */
    private Object checkPay(Router.Call call) throws Exception {
        synchronized (state) {
            JsonObject user = state.userByToken(call.query("token"));
            String payId = call.query("id");
            JsonObject p = payId == null ? null : cashier(state).getAsJsonObject("pays").getAsJsonObject(payId);
            if (p == null || !p.get("userId").getAsString().equals(user.get("id").getAsString())) return bare(0, "支付订单不存在", null);
            if (!p.has("paid")) {
                if (!state.isPaid(payId) && !state.isPaid(p.get("tradeId").getAsString())) return bare(0, "未支付", null);
                settle(user, payId, p);
            }
            return bare(1, "支付成功", null);
        }
    }

    /** The BestPay gateway takes a pay order the payment service made: "00" and the app opens the BestPay SDK. */
    private Object bestPayGateway(Router.Call call) {
        Map<String, String> form = new HashMap<>();
        for (String pair : call.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        synchronized (state) {
            String seq = form.get("ORDERSEQ");
            JsonObject p = seq == null ? null : cashier(state).getAsJsonObject("pays").getAsJsonObject(seq);
            String fen = p == null ? null : money(p.get("amount").getAsString()).movePointRight(2).toBigInteger().toString();
            String answer = p == null ? "01&订单不存在" : !fen.equals(form.get("ORDERAMT")) ? "02&订单金额不符" : "00&" + form.get("ORDERSEQ");
            return new Router.Raw("text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The pay order turns paid, once, and what it pays for takes effect. */
    private void settle(JsonObject user, String payId, JsonObject p) {
        p.addProperty("paid", true);
        settle(user, p.get("rechargeType").getAsString(), p.get("tradeId").getAsString(), money(p.get("amount").getAsString()), payId);
    }

    /** What a payment (payId) buys: a balance top-up, a recharge, or an order that turns paid. */
    private void settle(JsonObject user, String rechargeType, String tradeId, BigDecimal amount, String payId) {
        if ("0".equals(rechargeType)) {
            user.addProperty("balance", balance(user).add(amount).setScale(2).toPlainString());
            AgentService.addFund(state, user, amount, "1", payId);
        } else if ("3".equals(rechargeType)) {
            recharges.paid(tradeId);
        } else {
            JsonObject trade = trade(state, tradeId);
            if ("7".equals(rechargeType)) trade.addProperty("status", "2");
            else trade.addProperty("status", 1);
        }
    }

    /** An order of this user waiting for payment: status 5 ("1" for a lucky-number order, rechargeType 7). */
    private JsonObject unpaidTrade(JsonObject user, String tradeId, String rechargeType) {
        JsonObject t = ownTrade(state, user, tradeId);
        return t != null && t.get("status").getAsString().equals("7".equals(rechargeType) ? "1" : "5") ? t : null;
    }

    private static JsonObject ownTrade(State state, JsonObject user, String tradeId) {
        JsonObject t = tradeId == null ? null : trade(state, tradeId);
        return t == null || t.has("userId") && !t.get("userId").getAsString().equals(user.get("id").getAsString()) ? null : t;
    }

    /** Takes the amount from the user's balance; false when the balance is too low. */
    static boolean take(JsonObject user, BigDecimal amount) {
        BigDecimal balance = balance(user);
        if (balance.compareTo(amount) < 0) return false;
        user.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
        return true;
    }

    static BigDecimal balance(JsonObject user) {
        return new BigDecimal(user.get("balance").getAsString());
    }

    /** A money amount, or null when the text is none. */
    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject pay(String id, String code) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("code", code);
        return p;
    }

    /** A bare Status / PayTokenStatus: {status, message, data}. */
    static Map<String, Object> bare(int status, String message, String data) {
        return Router.envelope(status, message, "data", data);
    }
}
