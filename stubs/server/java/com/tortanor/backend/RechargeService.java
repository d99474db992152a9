// Stand-in for the app's backend: phone and member recharges (member products, the CRM's arrears and pay page, recharge records), the recharge promotion code, and binding WeChat for withdrawals.
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.tortanor.backend.PaymentService.money;
import static com.tortanor.backend.State.text;

final class RechargeService {

    private final State state;

    private RechargeService(State state) {
        this.state = state;
    }

    static RechargeService register(Router r, State state) {
        RechargeService s = new RechargeService(state);
        String base = "/telecom-service/recharge/";
        r.on("GET", base + "getMemberVipList", s::memberVips);
        r.on("GET", base + "hasRechargeByCrm", call -> {
            s.user(call);
            JsonObject account = s.crm(call.query("mobile"));
            JsonObject data = new JsonObject();
            data.addProperty("hasRechargeByCrm", account != null);
            data.addProperty("lowRecharge", account == null ? 0 : account.get("lowRecharge").getAsFloat());
            return Router.ok(data);
        });
        r.on("GET", base + "getXjRecharge", call -> {
            s.user(call);
            JsonObject account = s.crm(call.query("mobile"));
            if (account == null) return Router.fail("未查询到该号码的缴费信息");
            JsonObject data = new JsonObject();
            data.addProperty("acctName", account.get("acctName").getAsString());
            data.addProperty("shouldPay", account.get("shouldPay").getAsFloat());
            return Router.ok(data);
        });
        r.on("POST", base + "rechargeTradeByCrm", s::crmTrade);
        r.on("GET", base + "rechargePayByCrm", s::crmPayPage);
        r.on("GET", base + "queryPayStatus", s::crmPayStatus);
        r.on("GET", base + "getRechargeQr", call -> {
            JsonObject user = s.user(call);
            return Router.ok("https://openapi.agent-service.example/recharge/promote?inviteCode=" + text(user, "inviteCode"));
        });
        r.on("GET", base + "createRecharge", s::createRecharge);
        r.on("GET", base + "getRechargeList", s::records);
        r.on("GET", "/pay-service/wx/getWxAuth", call -> {
            s.user(call);
            JsonObject wx = s.find("wxUsers", "code", call.query("code"));
            return wx == null ? Router.fail("微信授权失败，请重试") : Router.ok(wx);
        });
        r.on("GET", "/pay-service/wx/bindWxApp", call -> {
            synchronized (state) {
                JsonObject user = s.user(call);
                String openid = call.query("openid");
                if (openid == null || openid.isEmpty()) return Router.fail("微信授权失败，请重试");
                user.addProperty("openid", openid);
                user.addProperty("wxNickname", call.query("nickname"));
                JsonObject data = new JsonObject();
                data.addProperty("openid", openid);
                data.addProperty("nickname", call.query("nickname"));
                return Router.ok(data, "绑定成功");
            }
        });
        return s;
    }

    /** This service's data: member products, the numbers the CRM bills, recharge records, WeChat accounts. */
    private JsonArray list(String name) {
        return state.area("recharge").getAsJsonArray(name);
    }

    /** The item of the list whose key has this value, or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(text(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A number the CRM bills (arrears, minimum recharge, account name), or null. */
    private JsonObject crm(String mobile) {
        return find("crm", "mobile", mobile);
    }

    private JsonObject user(Router.Call call) throws Router.Unauthorized {
        return state.userByToken(call.query("token"));
    }

    /** The member products (no parentId), or the combos of one of them. */
    private Object memberVips(Router.Call call) throws Router.Unauthorized {
        user(call);
        String parentId = call.query("parentId");
        JsonArray items = new JsonArray();
        for (JsonElement e : list("memberVips")) {
            JsonObject m = e.getAsJsonObject();
            if (parentId == null ? !m.has("parentId") : m.has("parentId") && m.get("parentId").getAsString().equals(parentId)) items.add(m);
        }
        return Router.ok(items);
    }

    /** A recharge of a phone number or of a member product (at its price); it waits unpaid for the cashier. */
    private Object createRecharge(Router.Call call) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject user = user(call);
            String mobile = call.query("mobile") == null ? "" : call.query("mobile").trim();
            BigDecimal amount = money(call.query("amount") == null ? "" : call.query("amount"));
            String productCode = call.query("productCode");
            int accountType = parseInt(call.query("accountType"));
            String name = "话费充值";
            if (productCode != null && !productCode.isEmpty()) {
                JsonObject product = find("memberVips", "productCode", productCode);
                if (product == null || amount == null || amount.compareTo(money(text(product, "price"))) != 0) return PaymentService.bare(0, "会员产品不存在", null);
                name = text(product, "name");
            }
            if (amount == null || amount.signum() <= 0) return PaymentService.bare(0, "请输入正确的充值金额", null);
            // Records name a WeChat account 3, where the member products name it 4.
            accountType = accountType == 4 ? 3 : accountType == 0 ? 1 : accountType;
            if (mobile.isEmpty() || accountType == 1 && !mobile.matches("1\\d{10}")) return PaymentService.bare(0, "请输入正确的手机号码", null);
            Map<String, Object> reply = PaymentService.bare(1, "", null);
            reply.put("id", record(user, mobile, amount, accountType, name).get("id").getAsInt());
            return reply;
        }
    }

    private JsonObject record(JsonObject user, String mobile, BigDecimal amount, int accountType, String name) {
        int id = 30001;
        for (JsonElement e : list("records")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("userId", user.get("id").getAsString());
        rec.addProperty("mobile", mobile);
        // A number: the history rows show the amount's JSON text.
        rec.addProperty("amount", amount.setScale(2));
        rec.addProperty("accountType", accountType);
        rec.addProperty("status", 3);
        rec.addProperty("name", name);
        rec.addProperty("createAt", LocalDateTime.now().format(PaymentService.TIME));
        list("records").add(rec);
        return rec;
    }

    /** A record of this user waiting for payment (status 3). */
    JsonObject unpaid(JsonObject user, String id) {
        JsonObject rec = find("records", "id", id);
        return rec != null && rec.get("userId").getAsString().equals(user.get("id").getAsString()) && rec.get("status").getAsInt() == 3 ? rec : null;
    }

    /** A paid recharge reaches the number at once here: the record turns successful. */
    void paid(String id) {
        find("records", "id", id).addProperty("status", 1);
    }

    /** The user's records, newest first, a page of rows (10) by indexNO; phoneNO filters by number. */
    private Object records(Router.Call call) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject user = user(call);
            String phone = call.query("phoneNO");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : list("records")) {
                JsonObject rec = e.getAsJsonObject();
                if (rec.get("userId").getAsString().equals(user.get("id").getAsString())
                        && (phone == null || phone.isEmpty() || rec.get("mobile").getAsString().contains(phone))) mine.add(0, rec);
            }
            int rows = Math.max(1, parseInt(call.query("rows") == null ? "10" : call.query("rows")));
            return Router.ok(Router.pageOf(mine, parseInt(call.query("indexNO")), rows));
        }
    }

    /** A CRM payment of a number's bill: a record waits unpaid until the CRM's pay page is paid. */
    private Object crmTrade(Router.Call call) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject user = user(call);
            JsonObject req = call.json();
            JsonObject account = crm(text(req, "mobile"));
            BigDecimal amount = money(text(req, "amount"));
            if (account == null) return Router.fail("未查询到该号码的缴费信息");
            if (amount == null || amount.signum() <= 0 || amount.floatValue() < account.get("lowRecharge").getAsFloat())
                return Router.fail("最低充值金额为" + account.get("lowRecharge").getAsString() + "元");
            JsonObject rec = record(user, text(req, "mobile"), amount, 1, "话费缴费");
            JsonObject data = new JsonObject();
            data.addProperty("id", rec.get("id").getAsString());
            return Router.ok(data);
        }
    }

    private Object crmPayPage(Router.Call call) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject rec = unpaid(user(call), call.query("id"));
            if (rec == null) return Router.fail("缴费订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("orderHtml", "<html><body><h3>话费缴费</h3><p>号码：" + text(rec, "mobile") + "</p><p>金额："
                    + text(rec, "amount") + "元</p><form method=\"post\" action=\"https://openapi.payment.example/pay-service/crm/pay\">"
                    + "<input type=\"hidden\" name=\"id\" value=\"" + text(rec, "id") + "\"/><button type=\"submit\">确认支付</button></form></body></html>");
            return Router.ok(data);
        }
    }

    /** Paid once a test marked the record paid: the record turns successful and the bill drops. */
    private Object crmPayStatus(Router.Call call) throws Router.Unauthorized {
        synchronized (state) {
            JsonObject user = user(call);
            String id = call.query("id");
            JsonObject rec = find("records", "id", id);
            if (rec == null || !rec.get("userId").getAsString().equals(user.get("id").getAsString())) return Router.fail("缴费订单不存在");
            if (rec.get("status").getAsInt() == 3 && state.isPaid(id)) {
                paid(id);
                JsonObject account = crm(text(rec, "mobile"));
                BigDecimal owed = money(account.get("shouldPay").getAsString()).subtract(money(text(rec, "amount")));
                account.addProperty("shouldPay", owed.max(BigDecimal.ZERO).setScale(2).toPlainString());
            }
            JsonObject data = new JsonObject();
            boolean paid = rec.get("status").getAsInt() != 3;
            data.addProperty("hasPay", paid ? 1 : 0);
            return Router.ok(data, paid ? "充值成功" : "订单未支付，请完成支付后再查看充值记录");
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
