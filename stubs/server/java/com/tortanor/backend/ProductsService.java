// Stand-in for the app's backend: broadband addresses and levels, prepaid cards, number portability, instalment packages, business on existing lines and the network-group products.
package com.tortanor.backend;

import static com.tortanor.backend.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Data under the seed key "products": packets (the packages, each with its "kind"), lines (numbers
 * the server knows: owner's ID card, balance, type, the packages offered on them), prepaidCards,
 * portability (authorisations by SMS code) and broadband (areas, addresses of each region family,
 * levels, schools, terminals, staff, modem brands, telephones). API.md, section "Products".
 */
final class ProductsService {

    private static final String BAD_SIGN = "地址服务校验失败，请重新进入";

    /** The kinds of packets for a customer's existing lines (the order names the lines). */
    private static final List<String> LINE_KINDS = Arrays.asList("viceCard", "addBroadband", "wifi", "contractOrder");

    /** Cards one ID card may hold ("一证五号"). */
    private static final int CARDS_PER_ID = 5;

    /** Product list paths and the kind of packet each lists. */
    private static final String[][] PRODUCT_LISTS = {
            {"getBroadband", "broadband"},
            {"getNumPortabilityProduct", "portability"},
            {"getNumPortabilityProductByPage", "portability"},
            {"getOrangeStagingProduct", "staging"},
            {"getNetworkingProduct", "networking"},
            {"getSwitchTVProduct", "switchTV"},
            {"getLightSpeedCatProduct", "lightSpeedCat"},
            {"getChangeNoTVProduct", "changeNoTV"},
            {"getChangeNoInternetProduct", "changeNoInternet"},
            {"getContractOrderProduct", "contractOrder"},
            {"getSinglePhoneBroadProduct", "singlePhoneBroad"},
    };

    /** The server's state, for the order service's look-ups of these packets. */
    private static State server;

    static void register(Router r, State state) {
        server = state;
        for (String[] list : PRODUCT_LISTS) {
            r.on("GET", "/telecom-service/product/" + list[0], call -> {
                state.userByToken(call.query("token"));
                List<JsonObject> packets = select(state, "packets", p -> list[1].equals(text(p, "kind")));
                int rows = call.query("rows") == null ? packets.size() : Integer.parseInt(call.query("rows"));
                packets = packets.subList(0, Math.min(rows, packets.size()));
                return list[0].equals("getBroadband") || list[0].startsWith("getNumPortability") ? Router.page(packets) : Router.ok(packets);
            });
        }

        // packages on a line the server knows; each carries the number it was asked for
        r.on("GET", "/telecom-service/product/getViceCardProduct", call -> Router.ok(offers(state, call, "viceCard", null)));
        r.on("GET", "/telecom-service/product/getAddBroadbandProduct", call ->
                Router.ok(offers(state, call, "addBroadband", "4".equals(call.query("queryType")) ? "fixed" : "mobile")));
        r.on("GET", "/telecom-service/product/getWholeHouseWifiProduct", call -> Router.ok(offers(state, call, "wifi", null)));

        // a pre-made card's packages, each with the card's UIM as its first attached item
        r.on("GET", "/telecom-service/product/getPrefabricatedCard", call -> {
            state.userByToken(call.query("token"));
            List<JsonObject> packets = new ArrayList<>();
            synchronized (state) {
                JsonObject card = find(state, "prepaidCards", c -> text(c, "phone").equals(call.query("phone")));
                if (card == null) return Router.ok(packets);
                if (card.get("activated").getAsBoolean()) return Router.fail("该预付费卡已激活");
                for (JsonElement id : card.getAsJsonArray("packets")) {
                    JsonObject p = packet(state, id.getAsString()).deepCopy();
                    JsonObject uim = new JsonObject();
                    uim.addProperty("type", 8);
                    uim.addProperty("code", text(card, "uim"));
                    uim.addProperty("name", text(p, "name"));
                    JsonArray attachs = new JsonArray();
                    attachs.add(uim);
                    p.add("attachItemList", attachs);
                    packets.add(p);
                }
            }
            return Router.ok(packets);
        });

        r.on("POST", "/telecom-service/order/checkCustom", call -> {
            state.userByToken(call.query("token"));
            JsonObject req = call.json();
            String idcard = text(req, "idcardCode");
            if (idcard.isEmpty()) return Router.fail("请先进行读卡操作");
            JsonObject line = line(state, text(req, "phone"));
            if (line != null && !text(line, "owner").equals(idcard)) return Router.fail("证件与号码机主不一致");
            int left = CARDS_PER_ID - select(state, "lines", l -> text(l, "owner").equals(idcard)).size();
            JsonObject data = new JsonObject();
            data.addProperty("status", 1);
            data.addProperty("data", Math.max(left, 0));
            data.addProperty("message", left > 0 ? "" : "该证件名下号码已达" + CARDS_PER_ID + "张，不能再办理");
            return Router.ok(data);
        });

        // first call: the check is queued (returnStatus 2, result = its id); asked again with that
        // id in orderId, it answers the result
        r.on("POST", "/telecom-service/viceCard/checkBalance", call -> {
            state.userByToken(call.query("token"));
            JsonObject req = call.json();
            String idcard = text(req, "idcardCode");
            if (!select(state, "lines", l -> text(l, "owner").equals(idcard) && l.get("balance").getAsDouble() < 0).isEmpty())
                return Router.fail("该证件名下号码已欠费，请先缴费");
            if (text(req, "images").isEmpty()) return Router.fail("请先上传副卡照片");
            JsonObject data = new JsonObject();
            synchronized (state) {
                JsonArray pending = state.area("products").getAsJsonArray("pendingChecks");
                if (pending.remove(new JsonPrimitive(text(req, "orderId")))) {
                    data.addProperty("returnStatus", 1);
                    data.addProperty("result", "CH" + Integer.toHexString((idcard + text(req, "phone")).hashCode()));
                } else {
                    String id = "BC" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                    pending.add(id);
                    data.addProperty("returnStatus", 2);
                    data.addProperty("result", id);
                }
            }
            return Router.ok(data);
        });

        r.on("POST", "/telecom-service/portability/checkAuthCode", call -> {
            state.userByToken(call.query("token"));
            JsonObject req = call.json();
            synchronized (state) {
                JsonObject auth = find(state, "portability", a -> text(a, "phone").equals(text(req, "phoneNumber")));
                if (auth == null) return Router.fail("该号码未办理携号转网授权");
                if (!text(auth, "authCode").equals(text(req, "authCode"))) return Router.fail("授权码错误");
                if (!text(auth, "idcardCode").equals(text(req, "indentNbr"))) return Router.fail("证件与授权号码机主不一致");
                auth.addProperty("verified", true);
            }
            return Router.ok(null, "授权码校验成功");
        });

        r.on("GET", "/telecom-service/portability/getOrderPhones", call -> {
            state.userByToken(call.query("token"));
            JsonObject auth = find(state, "portability", a -> text(a, "phone").equals(call.query("phoneNumber"))
                    && text(a, "idcardCode").equals(call.query("indentNbr")) && a.has("verified"));
            if (auth == null) return Router.fail("请先校验授权码");
            List<JsonObject> phones = new ArrayList<>();
            for (JsonElement phone : auth.getAsJsonArray("holds")) {
                JsonObject p = new JsonObject();
                p.addProperty("phoneNumber", phone.getAsString());
                phones.add(p);
            }
            return Router.ok(phones);
        });

        registerBroadband(r, state);
    }

    /**
     * Why an order of one of these packets may not stand, or null: a prepaid card only with the UIM
     * and PUK the server holds for its number (the PUK comes in devicecode), and only once; a ported
     * number only after its SMS authorisation was checked; business on an existing line only for
     * the ID card that owns the lines it names.
     */
    static String refusal(State state, JsonObject order) {
        synchronized (state) {
            JsonObject packet = packet(state, productId(order));
            String phone = text(order, "phone");
            if (packet != null && "prepaid".equals(text(packet, "kind"))) {
                JsonObject card = prepaidCard(state, phone, packet);
                if (card == null) return "该号码不是预付费卡";
                if (card.get("activated").getAsBoolean()) return "该预付费卡已激活";
                if (!text(card, "uim").equals(text(order, "uim"))) return "UIM卡号与预付费卡不符";
                if (!text(card, "puk").equals(text(order, "devicecode"))) return "PUK码错误";
            }
            if (packet != null && LINE_KINDS.contains(text(packet, "kind"))) {
                List<String> numbers = new ArrayList<>();
                numbers.add(phone.isEmpty() ? text(order, "broadAccount") : phone);
                if ("contractOrder".equals(text(packet, "kind")) && order.has("subTrades") && order.get("subTrades").isJsonArray()) {
                    for (JsonElement sub : order.getAsJsonArray("subTrades")) numbers.add(text(sub.getAsJsonObject(), "phone"));
                }
                for (String number : numbers) {
                    JsonObject line = line(state, number);
                    if (line == null) return "未查询到号码" + number;
                    if (!text(line, "owner").equals(text(order, "idcardCode"))) return "证件与号码" + number + "机主不一致";
                }
            }
            if (order.has("haveNumPortability") && order.get("haveNumPortability").getAsInt() == 1 && portedNumber(state, phone) == null) {
                return "携号转网授权未校验";
            }
            return null;
        }
    }

    /**
     * Whether an order of this packet brings the number with it (a prepaid card's, a ported one, a
     * line the server knows) instead of taking it from the number pool.
     */
    static boolean ownNumber(State state, String productId, String number) {
        synchronized (state) {
            JsonObject packet = packet(state, productId);
            return packet != null && (prepaidCard(state, number, packet) != null || portedNumber(state, number) != null || line(state, number) != null);
        }
    }

    /** Once the order stands: its prepaid card is activated. */
    static void ordered(State state, JsonObject order) {
        synchronized (state) {
            JsonObject packet = packet(state, productId(order));
            JsonObject card = packet == null ? null : prepaidCard(state, text(order, "phone"), packet);
            if (card != null) card.addProperty("activated", true);
        }
    }

    /** The order's product: product.id, or productId where the form names it only there. */
    private static String productId(JsonObject order) {
        String id = order.has("product") && order.get("product").isJsonObject() ? text(order.getAsJsonObject("product"), "id") : "";
        return id.isEmpty() ? text(order, "productId") : id;
    }

    private static JsonObject prepaidCard(State state, String phone, JsonObject packet) {
        return find(state, "prepaidCards", c -> text(c, "phone").equals(phone) && c.getAsJsonArray("packets").contains(packet.get("id")));
    }

    private static JsonObject portedNumber(State state, String phone) {
        return find(state, "portability", a -> text(a, "phone").equals(phone) && a.has("verified"));
    }

    /** The packet with this id, or null. */
    static JsonObject packet(String id) {
        return packet(server, id);
    }

    private static JsonObject packet(State state, String id) {
        return find(state, "packets", p -> text(p, "id").equals(id));
    }

    private static List<JsonObject> offers(State state, Router.Call call, String offer, String lineType) throws Router.Unauthorized {
        state.userByToken(call.query("token"));
        List<JsonObject> packets = new ArrayList<>();
        String phone = call.query("phone");
        JsonObject line = line(state, phone);
        if (line == null || (lineType != null && !lineType.equals(text(line, "type")))) return packets;
        JsonArray ids = line.getAsJsonObject("offers").getAsJsonArray(offer);
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject p = packet(state, id.getAsString()).deepCopy();
            p.addProperty("phone", phone);
            packets.add(p);
        }
        return packets;
    }

    private static JsonObject line(State state, String phone) {
        return find(state, "lines", l -> text(l, "phone").equals(phone));
    }

    // ---- broadband: levels, areas and the address services of each region family ----

    private static void registerBroadband(Router r, State state) {
        String base = "/telecom-service/broadband/";
        r.on("GET", base + "getEnterpriseLevels", call -> levels(state, call, "enterpriseLevels", l -> true));
        r.on("GET", base + "getSchools", call -> {
            String keyword = call.query("keyword") == null ? "" : call.query("keyword");
            return levels(state, call, "schools", l -> text(l, "name").contains(keyword));
        });
        r.on("GET", base + "getBoxBrands", call -> levels(state, call, "boxBrands", l -> true));
        // the staff of the user's region who may install; every installer row offers the same staff
        r.on("GET", base + "getLanMen", call -> {
            String region = regionCode(state, call);
            return levels(state, call, "lanMen", l -> region.startsWith(text(l, "regionPrefix")));
        });
        r.on("GET", base + "getAreas", call -> levels(state, call, "areas", l -> text(l, "parentId").equals(call.query("parentId"))));
        r.on("GET", base + "getTerminalTypes", call -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject t : terminals(state, call.query("productId"))) {
                JsonObject type = new JsonObject();
                type.addProperty("code", text(t, "typeCode"));
                type.addProperty("name", text(t, "typeName"));
                type.addProperty("parentId", "");
                types.put(text(t, "typeCode"), type);
            }
            return Router.ok(new ArrayList<>(types.values()));
        });
        r.on("GET", base + "checkTerminal", call -> {
            state.userByToken(call.query("token"));
            for (JsonObject t : terminals(state, call.query("productId"))) {
                if (text(t, "deviceCode").equalsIgnoreCase(call.query("deviceCode"))) return Router.ok(text(t, "typeCode"), "串码校验通过");
            }
            return Router.fail("终端串码不存在或不适用于该套餐");
        });
        r.on("GET", base + "getTelephones", call -> {
            state.userByToken(call.query("token"));
            return Router.ok(broadband(state, "telephones", t -> text(t, "countyId").equals(call.query("countyId"))));
        });

        // the general address service: its host data is signed for the session
        r.on("GET", base + "getAddressHost", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            JsonObject host = new JsonObject();
            host.addProperty("sign", sign(call.query("token")));
            host.addProperty("staffCode", "S" + text(user, "id"));
            host.addProperty("phoneCode", user.getAsJsonObject("region").get("parentId").getAsString());
            host.addProperty("url", "https://" + call.host + base);
            return Router.ok(host);
        });
        r.on("POST", base + "searchAddress", call -> {
            if (!signed(state, call)) return Router.fail(BAD_SIGN);
            JsonObject req = call.json();
            String word = text(req.getAsJsonObject("businessInfo"), "word");
            List<JsonObject> found = broadband(state, "addresses", a -> text(a, "prov").equals(text(req, "provCode")) && !word.isEmpty() && text(a, "stand_name").contains(word));
            return found.isEmpty() ? Router.fail("未查询到相关地址") : Router.ok(found);
        });
        r.on("POST", base + "searchHnAddress", call -> {
            if (!signed(state, call)) return Router.fail(BAD_SIGN);
            JsonObject req = call.json();
            String word = text(req.getAsJsonObject("businessInfo"), "word");
            List<JsonObject> found = broadband(state, "hnAddresses", a -> text(a, "prov").equals(text(req, "provCode")) && !word.isEmpty() && text(a, "fullName").contains(word));
            return found.isEmpty() ? Router.fail("未查询到相关地址") : Router.ok(found);
        });
        r.on("POST", base + "checkAddress", call -> {
            if (!signed(state, call)) return Router.fail(BAD_SIGN);
            JsonObject address = address(state, call.json());
            if (address == null) return Router.fail("地址不存在");
            return "1".equals(text(address, "status")) ? Router.ok(null) : Router.fail("该地址暂无宽带资源");
        });
        r.on("POST", base + "queryAddress", call -> {
            if (!signed(state, call)) return Router.fail(BAD_SIGN);
            JsonObject address = address(state, call.json());
            if (address == null) return Router.fail("地址不存在");
            JsonObject data = new JsonObject();
            data.addProperty("installAddr", text(address, "stand_name"));
            data.addProperty("installAddrCode", text(address, "segm_id"));
            data.addProperty("countyId", text(address, "countyId"));
            return Router.ok(data);
        });

        // 843: an area's addresses by keyword
        r.on("GET", base + "searchHuNanAddress", call -> {
            state.userByToken(call.query("token"));
            String keyword = call.query("keyword") == null ? "" : call.query("keyword");
            List<JsonObject> found = broadband(state, "huNanAddresses", a -> text(a, "areaId").equals(call.query("areaId")) && !keyword.isEmpty() && text(a, "name").contains(keyword));
            return found.isEmpty() ? Router.fail("未查询到相关地址") : Router.ok(found);
        });

        // 821: TYPE 3 searches an area's addresses of one GRADE by NAME; TYPE 1 lists the children
        // of ADDRESSID at GRADE; an address without children is asked whether it has resources
        r.on("POST", base + "sy/queryAddress", call -> {
            state.userByToken(call.query("token"));
            Map<String, String> form = form(call.body);
            String grade = form.get("GRADE");
            String id = form.get("ADDRESSID");
            String name = form.getOrDefault("NAME", "");
            boolean search = "3".equals(form.get("TYPE"));
            return Router.ok(broadband(state, "syAddresses", a -> text(a, "GRADE").equals(grade) && text(a, "CityID").equals(form.get("CityID"))
                    && (search ? text(a, "area").equals(id) && !name.isEmpty() && text(a, "ADDRESSNAME").contains(name) : text(a, "parent").equals(id))));
        });
        r.on("POST", base + "sy/checkResource", call -> {
            state.userByToken(call.query("token"));
            String id = form(call.body).get("ADDRESSID");
            List<JsonObject> found = broadband(state, "syAddresses", a -> text(a, "STANDARDADDRESSID").equals(id));
            if (found.isEmpty()) return Router.fail("地址不存在");
            JsonObject data = new JsonObject();
            data.add("HAVERES", found.get(0).get("HAVERES"));
            return Router.ok(data);
        });

        // 852: an area's addresses matching the typed address, then the children of one; none
        // below (data null) ends the drill-down
        r.on("GET", base + "gz/queryAddress", call -> {
            state.userByToken(call.query("token"));
            String parent = call.query("parentAddressId") == null ? "" : call.query("parentAddressId");
            String address = call.query("address") == null ? "" : call.query("address");
            List<JsonObject> found = broadband(state, "gzAddresses", a -> parent.isEmpty()
                    ? text(a, "parent").isEmpty() && text(a, "areaId").equals(call.query("areaId")) && !address.isEmpty() && text(a, "address").contains(address)
                    : text(a, "parent").equals(parent));
            return Router.ok(found.isEmpty() ? null : found);
        });
    }

    private static Object levels(State state, Router.Call call, String key, Predicate<JsonObject> filter) throws Router.Unauthorized {
        state.userByToken(call.query("token"));
        return Router.ok(broadband(state, key, filter));
    }

    private static String regionCode(State state, Router.Call call) throws Router.Unauthorized {
        return text(state.userByToken(call.query("token")).getAsJsonObject("region"), "code");
    }

    /** The terminals the product takes. */
    private static List<JsonObject> terminals(State state, String productId) {
        return broadband(state, "terminals", t -> t.getAsJsonArray("productIds").contains(new JsonPrimitive(productId == null ? "" : productId)));
    }

    /** Whether the address-service request is signed with the session's host data. */
    private static boolean signed(State state, Router.Call call) throws Router.Unauthorized {
        state.userByToken(call.query("token"));
        return sign(call.query("token")).equals(text(call.json(), "signMac"));
    }

    private static JsonObject address(State state, JsonObject req) {
        String segm = text(req.getAsJsonObject("businessInfo"), "segmId");
        List<JsonObject> found = broadband(state, "addresses", a -> text(a, "prov").equals(text(req, "provCode")) && text(a, "segm_id").equals(segm));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String sign(String token) {
        return Integer.toHexString(("address:" + token).hashCode());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static List<JsonObject> broadband(State state, String key, Predicate<JsonObject> filter) {
        synchronized (state) {
            return filter(state.area("products").getAsJsonObject("broadband").getAsJsonArray(key), filter);
        }
    }

    private static List<JsonObject> select(State state, String key, Predicate<JsonObject> filter) {
        synchronized (state) {
            return filter(state.area("products").getAsJsonArray(key), filter);
        }
    }

    private static JsonObject find(State state, String key, Predicate<JsonObject> filter) {
        List<JsonObject> found = select(state, key, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }
}
