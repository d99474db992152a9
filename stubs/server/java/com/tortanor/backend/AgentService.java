// Stand-in for the app's backend: the me tab's lists (fund flow, earnings, distributors, shop managers), the invite poster and regions, and the application of a user of type 5.
package com.tortanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Seed key "agent"; its lists are kept per user name. */
final class AgentService {

    private static final int ROWS = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void register(Router r, State state) {
        r.on("GET", "/base-service/capitalFlow/getCapitalFlowPage", call -> {
            List<JsonObject> flow = list(state, "funds", state.userByToken(call.query("token")));
            Collections.reverse(flow); // of two entries of the same second, the later one first
            flow.sort(Comparator.comparing((JsonObject f) -> f.get("createAt").getAsString()).reversed());
            return Router.page(page(flow, call.query));
        });

        r.on("GET", "/telecom-service/profit/getUserProfit", call -> earnings(state, call, "own"));
        r.on("GET", "/telecom-service/profit/getExtensionProfit", call -> earnings(state, call, "extension"));
        r.on("GET", "/telecom-service/profit/getCountProfit", call -> {
            double sum = 0;
            for (JsonObject e : list(state, "earnings", state.userByToken(call.query("token")))) {
                sum += e.get("amount").getAsDouble();
            }
            return Router.ok(String.format("%.2f", sum));
        });

        r.on("GET", "/base-service/user/getDistributorList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            LocalDate from = day(call.query("startTime")), to = day(call.query("endTime"));
            for (JsonObject d : list(state, "distributors", state.userByToken(call.query("token")))) {
                LocalDate registered = day(d.get("registerTime").getAsString());
                if ((from == null || !registered.isBefore(from)) && (to == null || !registered.isAfter(to))) rows.add(d);
            }
            String order = call.query.getOrDefault("order", "");
            Comparator<JsonObject> by = "telCount".equals(order) || "incrementCount".equals(order)
                    ? Comparator.comparingInt(d -> d.get(order).getAsInt())
                    : Comparator.comparing(d -> day(d.get("registerTime").getAsString()));
            rows.sort("asc".equals(call.query("sort")) ? by : by.reversed());
            return Router.ok(page(rows, call.query));
        });

        r.on("GET", "/base-service/shopManager/getShopManagers", call -> {
            JsonObject user = state.userByToken(call.query("token"));
            if (!"3".equals(user.get("type").getAsString())) return Router.fail("您不是门店维护人员");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : list(state, "shopManagers", user)) {
                if (!"1".equals(call.query("notphoto")) || m.get("shopPhoto").getAsString().isEmpty()) rows.add(m);
            }
            if ("asc".equals(call.query("order"))) rows.sort(Comparator.comparingInt(m -> m.get("tradeMonth").getAsInt()));
            return Router.ok(page(rows, call.query));
        });

        r.on("GET", "/base-service/app/getPosterTemplate", call -> {
            state.userByToken(call.query("token"));
            return Router.ok(state.area("agent").get("posterTemplate").getAsString());
        });

        r.on("GET", "/base-service/region/getChildren", call -> {
            state.userByToken(call.query("token"));
            JsonElement children = state.area("agent").getAsJsonObject("regions").get(call.query("parentId"));
            return Router.ok(children == null ? new JsonArray() : children);
        });

        // A user of type 5 applies once to open the business side; the application then waits for review.
        r.on("GET", "/base-service/user/applyOpenService", call -> {
            synchronized (state) {
                JsonObject user = state.userByToken(call.query("token"));
                if (!"5".equals(user.get("type").getAsString())) return Router.fail("当前账号无需申请开通");
                if (user.has("applyOpenService")) return Router.fail("您已提交开通申请，请耐心等待审核");
                user.addProperty("applyOpenService", 1);
                return Router.ok(null, "开通申请已提交，请等待审核");
            }
        });
    }

    /**
     * UserEarnings of the window the offset names (0 today, -1 yesterday, 7 and 30 the last days
     * including today): name and amount are the telecom and add-on sums, time and type their counts.
     */
    private static Object earnings(State state, Router.Call call, String source) throws Exception {
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int first = offset < 0 ? -offset : 0, last = offset > 0 ? offset - 1 : first;
        double telecom = 0, added = 0;
        int telecomCount = 0, addedCount = 0;
        for (JsonObject e : list(state, "earnings", state.userByToken(call.query("token")))) {
            int daysAgo = e.get("daysAgo").getAsInt();
            if (!source.equals(e.get("source").getAsString()) || daysAgo < first || daysAgo > last) continue;
            if ("telecom".equals(e.get("kind").getAsString())) {
                telecom += e.get("amount").getAsDouble();
                telecomCount++;
            } else {
                added += e.get("amount").getAsDouble();
                addedCount++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", String.format("%.2f", telecom));
        data.addProperty("amount", String.format("%.2f", added));
        data.addProperty("time", String.valueOf(telecomCount));
        data.addProperty("type", String.valueOf(addedCount));
        return Router.ok(data);
    }

    /** A movement of the user's balance as its fund-flow entry: the amount with its sign, its type (as Fout reads it), what it belongs to, now. */
    static void addFund(State state, JsonObject user, BigDecimal amount, String type, String relationId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("amount", amount.setScale(2).toPlainString());
        entry.addProperty("type", type);
        entry.addProperty("relationId", relationId);
        entry.addProperty("createAt", LocalDateTime.now().format(PaymentService.TIME));
        synchronized (state) {
            JsonObject funds = state.area("agent").getAsJsonObject("funds");
            String name = user.get("username").getAsString();
            if (!funds.has(name)) funds.add(name, new JsonArray());
            funds.getAsJsonArray(name).add(entry);
        }
    }

    /** A copy of the user's list under the given name in the seed's "agent" object (empty when there is none). */
    private static List<JsonObject> list(State state, String name, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (state) {
            JsonElement own = state.area("agent").getAsJsonObject(name).get(user.get("username").getAsString());
            if (own != null) own.getAsJsonArray().forEach(e -> items.add(e.getAsJsonObject()));
        }
        return items;
    }

    /** Page indexNO (from 1) of rows items (default 10). */
    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> query) {
        int index = Integer.parseInt(query.getOrDefault("indexNO", "1"));
        int rows = Integer.parseInt(query.getOrDefault("rows", String.valueOf(ROWS)));
        return Router.pageOf(items, index, rows);
    }

    private static LocalDate day(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text, DAY);
    }
}
