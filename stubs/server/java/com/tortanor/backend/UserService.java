// Stand-in for the app's backend: the start and login endpoints (image code, login, user details, logout, APK hash check).
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

final class UserService {

    /** SHA-1 hashes of released builds. This stand-in holds none, so every APK is refused. */
    private static final Set<String> RELEASED_BUILDS = Collections.emptySet();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router r, State state) {
        r.on("GET", "/base-service/user/getCheckCode", call -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String key = UUID.randomUUID().toString().replace("-", "");
            state.putImageCode(key, code);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(Images.digits(code)));
            return Router.ok(data);
        });

        r.on("POST", "/base-service/user/login", call -> {
            JsonObject body = call.json();
            String username = text(body, "username");
            String password = text(body, "password");
            String imgKey = text(body, "imgKey");
            if (username.isEmpty() || password.isEmpty()) return Router.fail("请输入账号和密码");
            String expected = state.imageCode(imgKey);
            if (expected == null || !expected.equals(text(body, "imgCode"))) return Router.fail("图形验证码错误");
            JsonObject user = state.userByName(username);
            if (user == null) return Router.fail("该账号未注册");
            if (!password.equals(text(user, "password"))) return Router.fail("密码错误");
            state.removeImageCode(imgKey);
            return Router.ok(profile(user, state.startSession(username)), "登录成功");
        });

        r.on("GET", "/base-service/user/details", call -> {
            String token = call.query("token");
            return Router.ok(profile(state.userByToken(token), token));
        });

        // Answers status 1 also for a session that is already gone, so the app can always clear its own.
        r.on("GET", "/base-service/user/logout", call -> {
            state.endSession(call.query("token"));
            return Router.ok(null, "已退出登录");
        });

        r.on("GET", "/base-service/app/checkPackSign", call -> {
            String sign = call.query("sign");
            boolean released = sign != null && RELEASED_BUILDS.contains(sign);
            return Router.ok(released, released ? "" : "安装包未通过校验");
        });
    }

    /** The user as the app reads it: the profile without the password, with the session token. */
    private static JsonObject profile(JsonObject user, String token) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("payPassword");
        p.addProperty("token", token);
        return p;
    }
}
