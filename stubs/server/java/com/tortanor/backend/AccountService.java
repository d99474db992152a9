// Stand-in for the app's backend: the account endpoints (SMS codes, register, reset and change the password, pay password, delete the account, regions, feedback).
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * Its data (seed key "account"): the regions an agent registers in, and the SMS code last sent to
 * each phone number, which holds until an action with it succeeds.
 */
final class AccountService {

    /** StringUtil.isValidPassword: 8 to 20 letters and digits, neither all digits nor all letters. */
    private static final Pattern PASSWORD = Pattern.compile("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PAY_PASSWORD = Pattern.compile("\\d{6}");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router r, State state) {
        // type "register" sends to a number not registered yet, any other type to an account's number.
        on(r, state, "GET", "/base-service/user/sendSmsCode", call -> {
            String phone = call.query.getOrDefault("phone", "").trim();
            String imgKey = call.query("imgKey");
            String expected = state.imageCode(imgKey);
            if (!PHONE.matcher(phone).matches()) return Router.fail("请输入正确的手机号码");
            if (expected == null || !expected.equals(call.query("imgCode"))) return Router.fail("图形验证码错误");
            boolean registered = state.userByName(phone) != null;
            if ("register".equals(call.query("type")) == registered) return Router.fail(registered ? "该手机号已注册" : "该账号未注册");
            state.removeImageCode(imgKey);
            smsCodes(state).addProperty(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return Router.envelope(1, "验证码已发送至" + phone, null, null);
        });

        on(r, state, "POST", "/base-service/user/register", call -> {
            JsonObject body = call.json();
            String phone = text(body, "phone");
            String invite = text(body, "inviteCode");
            JsonObject region = region(state, text(body, "region"));
            JsonObject parent = null;
            for (JsonObject u : state.users()) {
                if (!invite.isEmpty() && invite.equals(text(u, "inviteCode"))) parent = u;
            }
            if (!smsMatches(state, phone, text(body, "smsCode"))) return Router.fail("短信验证码错误");
            if (state.userByName(phone) != null) return Router.fail("该手机号已注册");
            if (!PASSWORD.matcher(text(body, "password")).matches()) return Router.fail("密码必须大于8位, 且包含数字和字母");
            if (region == null || region.get("level").getAsInt() != 3) return Router.fail("请选择地区");
            if (!invite.isEmpty() && parent == null) return Router.fail("邀请码不存在");
            smsCodes(state).remove(phone);
            state.addUser(newUser(state, phone, text(body, "password"), region, parent));
            return Router.ok(null, "注册成功，请登录");
        });

        on(r, state, "POST", "/base-service/user/resetPassword", call -> {
            JsonObject body = call.json();
            String phone = text(body, "phone");
            JsonObject user = state.userByName(phone);
            if (user == null) return Router.fail("该账号未注册");
            if (!smsMatches(state, phone, text(body, "smsCode"))) return Router.fail("短信验证码错误");
            if (!PASSWORD.matcher(text(body, "password")).matches()) return Router.fail("请输入密码为8-20的位数字加字母组合");
            smsCodes(state).remove(phone);
            user.addProperty("password", text(body, "password"));
            return Router.ok(null, "密码已重置，请用新密码登录");
        });

        on(r, state, "POST", "/base-service/user/updatePassword", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject body = call.json();
            String newPassword = text(body, "newPassword");
            if (!text(user, "password").equals(text(body, "oldPassword"))) return Router.fail("原密码错误");
            if (!PASSWORD.matcher(newPassword).matches()) return Router.fail("请输入密码为8-20的位数字加字母组合");
            if (newPassword.equals(text(user, "password"))) return Router.fail("原密码不能与新密码相同");
            user.addProperty("password", newPassword);
            return Router.ok(null, "密码修改成功");
        });

        on(r, state, "POST", "/base-service/user/setPayPassword", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject body = call.json();
            String phone = text(user, "username");
            if (!smsMatches(state, phone, text(body, "smsCode"))) return Router.fail("短信验证码错误");
            if (!PAY_PASSWORD.matcher(text(body, "payPassword")).matches()) return Router.fail("支付密码必须是6位数字");
            smsCodes(state).remove(phone);
            user.addProperty("payPassword", text(body, "payPassword"));
            user.addProperty("hasPayPassword", "true");
            return Router.ok(null, "支付密码设置成功");
        });

        on(r, state, "GET", "/base-service/user/cancel", call -> {
            String phone = text(state.userByToken(call.query("token")), "username");
            if (!smsMatches(state, phone, call.query("smsCode"))) return Router.fail("短信验证码错误");
            smsCodes(state).remove(phone);
            state.removeUser(phone);
            return Router.envelope(1, "工号已注销", null, null);
        });

        on(r, state, "GET", "/base-service/region/list", call -> Router.ok(state.area("account").getAsJsonArray("regions")));

        on(r, state, "POST", "/base-service/feedback/submit", call -> {
            state.userByToken(call.query("token"));
            JsonObject body = call.json();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            if (text(body, "problemDescription").isEmpty()) return Router.fail("请先输入反馈内容");
            if (type < 1 || type > 4) return Router.fail("请选择反馈类型");
            for (String photo : new String[]{text(body, "photo1"), text(body, "photo2"), text(body, "photo3")}) {
                if (!photo.isEmpty() && !UploadService.uploaded(state, photo)) return Router.fail("图片未上传成功，请重新选择");
            }
            return Router.ok(null, "提交成功");
        });
    }

    /** Registers the route; it runs holding the state, as it reads and changes users and codes. */
    private static void on(Router r, State state, String method, String path, Router.Route route) {
        r.on(method, path, call -> {
            synchronized (state) {
                return route.handle(call);
            }
        });
    }

    private static JsonObject smsCodes(State state) {
        return state.area("account").getAsJsonObject("smsCodes");
    }

    private static boolean smsMatches(State state, String phone, String code) {
        JsonElement sent = smsCodes(state).get(phone);
        return sent != null && sent.getAsString().equals(code);
    }

    private static JsonObject region(State state, String id) {
        for (JsonElement e : state.area("account").getAsJsonArray("regions")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new agent in the district, not yet verified, with no balance and no pay password. */
    private static JsonObject newUser(State state, String phone, String password, JsonObject region, JsonObject parent) {
        int id = 10001;
        for (JsonObject u : state.users()) id = Math.max(id, Integer.parseInt(text(u, "id")) + 1);
        JsonArray pathName = new JsonArray();
        pathName.add(text(region(state, text(region, "parentAreaId")), "parentName"));
        pathName.add(text(region, "parentName"));
        pathName.add(text(region, "name"));
        JsonObject u = new JsonObject();
        u.addProperty("password", password);
        u.addProperty("id", String.valueOf(id));
        u.addProperty("username", phone);
        u.addProperty("realname", "");
        u.addProperty("phoneNO", phone);
        u.addProperty("level", "1");
        u.addProperty("realNameStatus", "0");
        u.addProperty("type", "1");
        u.addProperty("balance", "0.00");
        u.addProperty("frozenCapital", "0");
        u.addProperty("commission", "0.00");
        u.addProperty("hasPayPassword", "false");
        u.addProperty("inviteCode", "A" + id);
        if (parent != null) {
            u.addProperty("parentName", text(parent, "realname"));
            u.addProperty("parentUsername", text(parent, "username"));
            u.addProperty("topMerchantsId", text(parent, "topMerchantsId"));
            u.addProperty("topMerchantsName", text(parent, "topMerchantsName"));
        }
        u.addProperty("parentRegionName", text(region, "parentName"));
        u.addProperty("region_id", text(region, "id"));
        u.addProperty("parentAreaId", region.get("parentId").getAsInt());
        u.add("region", region.deepCopy());
        u.add("pathName", pathName);
        u.addProperty("needAgreement", 1);
        u.addProperty("hasSignAgreement", 0);
        u.addProperty("withLiving", 0);
        u.addProperty("authenticationType", 0);
        return u;
    }
}
