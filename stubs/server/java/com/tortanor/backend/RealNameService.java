// Stand-in for the app's backend: the agent's real-name verification (shop types, ID-card recognition, submission and its review states, business photo, face comparison).
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Seed key "realName". realNameStatus (a number in a string): 0 and 3 not verified, 1 verified,
 * 2 under review, 4 verified but to be completed with a card read, 5 rejected (auditSituation
 * says why), 9 under the channel's review. A submission is taken from 0, 3, 4 and 5 and sets 2;
 * the review (an admin call here) sets 1, 4 or 5.
 */
final class RealNameService {

    /** The key the app signs its uploaded image list with (ApplyCardFragment.signKey). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    static void register(Router r, State state) {
        r.on("GET", "/base-service/shopType/getShopTypes", call -> {
            String region = text(state.userByToken(call.query("token")).getAsJsonObject("region"), "code");
            JsonArray types = new JsonArray();
            synchronized (state) {
                for (JsonElement e : state.area("realName").getAsJsonArray("shopTypes")) {
                    String only = text(e.getAsJsonObject(), "regionCode");
                    if (only.isEmpty() || region.startsWith(only)) types.add(e);
                }
            }
            return Router.ok(types);
        });

        // No OCR engine here: an uploaded photo is read as the ID card the seed registers for the account.
        r.on("GET", "/base-service/realName/recognizeIdCard", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            if (!UploadService.uploaded(state, call.query("imageUrl"))) return Router.fail("证件照片未上传");
            JsonElement card = state.area("realName").getAsJsonObject("idCards").get(text(user, "username"));
            return card == null ? Router.fail("识别失败，请重新拍摄证件照片") : Router.ok(card);
        });

        r.on("POST", "/base-service/realName/submitRealName", call -> {
            JsonObject req = call.json();
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                String refusal = refusal(state, user, req);
                if (refusal != null) return status(0, refusal, "");
                JsonObject card = req.has("userIdCard") && req.get("userIdCard").isJsonObject() ? req.getAsJsonObject("userIdCard") : new JsonObject();
                card.addProperty("name", text(req, "name").isEmpty() ? text(req, "realname") : text(req, "name"));
                card.addProperty("idcardCode", text(req, "idcardCode"));
                card.addProperty("sex", "2".equals(text(req, "sex")) || "女".equals(text(req, "sex")) ? "女" : "男");
                card.addProperty("certAddr", text(req, "certAddr"));
                card.addProperty("images", text(req, "images"));
                card.addProperty("businessPhoto", text(req, "businessPhoto"));
                card.addProperty("lackPhotoType", 0);
                user.add("userIdCard", card);
                for (String field : new String[]{"shopName", "shopArea", "shopAddress", "shopPhoto", "latitude", "longitude", "remark"}) {
                    user.addProperty(field, text(req, field));
                }
                user.addProperty("realname", text(card, "name"));
                user.addProperty("authenticationType", Integer.parseInt(text(req, "authenticationType")));
                if (!text(req, "signImage").isEmpty()) user.addProperty("hasSignAgreement", 1);
                user.addProperty("auditSituation", "");
                user.addProperty("realNameStatus", "2");
                return status(1, "提交成功，请等待审核", "2");
            }
        });

        r.on("GET", "/base-service/realName/updateBusinessPhoto", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                if (!user.has("userIdCard")) return status(0, "请先完成实名认证", "");
                if (!UploadService.uploaded(state, call.query("businessPhoto"))) return status(0, "营业执照未上传", "");
                user.getAsJsonObject("userIdCard").addProperty("businessPhoto", call.query("businessPhoto"));
                user.getAsJsonObject("userIdCard").addProperty("lackPhotoType", 0);
                return status(1, "修改成功", "");
            }
        });

        r.on("GET", "/base-service/realName/updateAuthenticationType", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                String type = call.query.getOrDefault("authenticationType", "");
                if (!type.equals("0") && !type.equals("1")) return status(0, "认证类型有误", "");
                user.addProperty("authenticationType", Integer.parseInt(type));
                if (type.equals("0") && user.has("userIdCard")) user.getAsJsonObject("userIdCard").addProperty("lackPhotoType", 0);
                return status(1, "修改成功", "");
            }
        });

        // Whether the account must pass a live face check (its withLiving flag).
        r.on("GET", "/base-service/face/checkLiving", call ->
                Router.ok(state.userByToken(call.query("token")).get("withLiving").getAsInt() == 1));

        // No face engine here: the check passes when the uploaded face is the file the app signed.
        r.on("POST", "/base-service/face/compareFace", call -> {
            JsonObject req = call.json();
            JsonObject user = state.userByToken(call.query("token"));
            if (!user.has("userIdCard")) return Router.fail("未完成实名认证，无法进行人像比对");
            String url = text(req, "imageUrl");
            if (!UploadService.uploaded(state, url)) return Router.fail("人像照片未上传");
            byte[] file = state.file(url.substring(UploadService.HOST.length() + 1));
            return md5(file).equals(text(req, "imageSign")) ? Router.ok(null, "比对通过") : Router.fail("人像比对失败，请确保是本人操作");
        });
    }

    /**
     * Test-only: the review sets the status (1, 4 or 5; a 5 takes the reason) and may mark the
     * business licence as missing (lackPhotoType 1), which the agent then supplements.
     */
    static void registerAdmin(Router r, State state) {
        r.on("POST", "/_admin/realNameReview", call -> {
            synchronized (state) {
                JsonObject user = state.userByName(call.query("username"));
                String to = call.query.getOrDefault("status", "");
                if (user == null || !to.matches("[145]")) return Router.fail("unknown user or status");
                user.addProperty("realNameStatus", to);
                user.addProperty("auditSituation", to.equals("5") ? call.query.getOrDefault("reason", "") : "审核通过");
                if (call.query.containsKey("lackPhotoType") && user.has("userIdCard")) {
                    user.getAsJsonObject("userIdCard").addProperty("lackPhotoType", Integer.parseInt(call.query("lackPhotoType")));
                }
                return Router.ok(to);
            }
        });
    }

    /** Why the submission is refused, or null. */
    private static String refusal(State state, JsonObject user, JsonObject req) throws Exception {
        switch (text(user, "realNameStatus")) {
            case "1": return "您已完成实名认证";
            case "2": return "实名认证审核中，请耐心等待";
            case "9": return "泛渠道审核中，请耐心等待";
            case "4": // completing a verified account: the card read must be the card on file; the rest stands on file
                JsonObject read = req.getAsJsonObject("userIdCard");
                if (!text(user.getAsJsonObject("userIdCard"), "idcardCode").equals(text(read, "idcardCode"))) return "证件信息与历史信息不一致";
                if (text(read, "idcardImage").isEmpty()) return "办理电信业务请先进行蓝牙读卡";
                return text(req, "signImage").isEmpty() ? "请先阅读《实名认证协议》并签名" : null;
        }
        if (text(req, "name").isEmpty() && text(req, "realname").isEmpty()) return "请填写姓名";
        if (!text(req, "idcardCode").matches("\\d{17}[\\dXx]")) return "身份证号码有误";
        if (text(req, "shopAddress").isEmpty()) return "请输入所在地址";
        String images = text(req, "images");
        int sign = images.lastIndexOf(',');
        if (sign < 0 || !md5((images.substring(0, sign) + SIGN_KEY).getBytes(StandardCharsets.UTF_8)).equals(images.substring(sign + 1))) {
            return "证件照片校验失败，请重新上传";
        }
        String[] photos = images.split(",");
        for (int i = 0; i < 3; i++) {
            if (photos.length < 4 || !UploadService.uploaded(state, photos[i])) return "请先上传证件照片";
        }
        if (user.get("needAgreement").getAsInt() == 1 && !UploadService.uploaded(state, text(req, "agreementPhoto"))) return "请上传协议照片";
        if ("1".equals(text(req, "authenticationType"))) {
            if (text(req, "shopName").isEmpty()) return "请输入店铺名称";
            if (text(req, "shopArea").isEmpty()) return "请输入店铺面积";
            if (!shopTypeExists(state, text(req, "channelTypeId"))) return "请选择店铺业态";
            if (!UploadService.uploaded(state, text(req, "shopPhoto")) || !UploadService.uploaded(state, text(req, "businessPhoto"))) {
                return "请上传门头照和营业执照";
            }
        } else if (!"0".equals(text(req, "authenticationType"))) {
            return "认证类型有误";
        }
        boolean cardRead = !text(req.getAsJsonObject("userIdCard"), "idcardImage").isEmpty();
        if (text(req, "isOcr").equals("0") && !cardRead) {
            return "办理电信业务请先进行蓝牙读卡";
        }
        if (text(req, "signImage").isEmpty()) return "请先阅读《实名认证协议》并签名";
        return null;
    }

    private static boolean shopTypeExists(State state, String id) {
        for (JsonElement e : state.area("realName").getAsJsonArray("shopTypes")) {
            if (!id.isEmpty() && id.equals(text(e.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /** A bare Status: {id, status, error, message, data}. */
    private static JsonObject status(int status, String message, String data) {
        JsonObject s = new JsonObject();
        s.addProperty("id", 0);
        s.addProperty("status", status);
        s.addProperty("error", status == 1 ? 0 : 1);
        s.addProperty("message", message);
        s.addProperty("data", data);
        return s;
    }

    private static String md5(byte[] bytes) throws Exception {
        String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16);
        return "0".repeat(32 - hex.length()) + hex;
    }
}
