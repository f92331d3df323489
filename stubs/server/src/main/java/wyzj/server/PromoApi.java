package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import wyzj.server.Server.Fail;
import wyzj.server.Server.Req;

/**
 * Promotions: flash sale, group buys, new group, pre-sale, A+B, packages, free shipping, one-yuan buy, gifts, today save.
 * Usage is counted from the orders that name a promotion (purchaseNum sets, closed orders not counted) on top of the seeded usage.
 */
final class PromoApi {
    private PromoApi() {}

    /** Order types of the app's GoodsToOrder: 3 presale, 4 A+B, 5 pack, 6 group, 7 flash sale, 9 new group, 10 one-RMB. */
    private static final String[] KIND = new String[11];

    static {
        KIND[3] = "presale"; KIND[4] = "ab"; KIND[5] = "pack"; KIND[6] = "group"; KIND[7] = "flash"; KIND[9] = "newgroup"; KIND[10] = "onebuy";
    }

    static JsonObject promo(Db db, String id, String kind) {
        JsonObject p = db.byId("promotions", id);
        if (p == null || kind != null && !J.eq(p, "kind", kind)) throw new Fail(400, "活动不存在");
        return p;
    }

    static List<JsonObject> all(Db db, String kind) {
        return J.where(db.t("promotions"), p -> J.eq(p, "kind", kind) && Db.ms(J.s(p, "endDate")) > System.currentTimeMillis());
    }

    static void checkOpen(JsonObject p) {
        long now = System.currentTimeMillis();
        if (Db.ms(J.s(p, "beginDate")) > now) throw new Fail(400, "活动未开始");
        if (Db.ms(J.s(p, "endDate")) < now) throw new Fail(400, "活动已结束");
    }

    /** The goods of a promotion as {productId, num, price}: its items, else its one product at its price. */
    static List<JsonObject> items(JsonObject p) {
        if (J.arr(p, "items").size() > 0) return J.objs(J.arr(p, "items"));
        return List.of(J.o("productId", J.s(p, "productId"), "num", 1, "price", J.s(p, "price")));
    }

    static List<JsonObject> orders(Db db, String promoId, String sid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : db.t("orders")) {
            if (!J.eq(o, "promotionId", promoId) || sid != null && !J.eq(o, "memberStoreId", sid)) continue;
            CartOrderApi.expire(db, o);
            if (J.i(o, "status") != 5) l.add(o);
        }
        return l;
    }

    /** Sets sold (all stores, with the seeded usage) or bought by one store. */
    static long used(Db db, JsonObject p, String sid) {
        long n = sid == null ? J.l(p, "usage") : 0;
        for (JsonObject o : orders(db, J.s(p, "id"), sid)) n += Math.max(1, J.l(o, "purchaseNum"));
        for (JsonObject o : db.t("orders")) // packages bought from the cart, within an ordinary order
            if (o.has("packSets") && (sid == null || J.eq(o, "memberStoreId", sid))) { CartOrderApi.expire(db, o); if (J.i(o, "status") != 5) n += J.l(o.getAsJsonObject("packSets"), J.s(p, "id")); }
        return n;
    }

    static long paidQty(Db db, JsonObject p, String pid) {
        long n = 0;
        for (JsonObject o : orders(db, J.s(p, "id"), null))
            if (CartOrderApi.PAID.contains(J.i(o, "status"))) for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) if (pid == null || J.eq(l, "goodsId", pid)) n += J.l(l, "goodsCount");
        return n;
    }

    static JsonArray tiers(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : J.objs(J.arr(p, "tiers"))) a.add(J.o("num", J.i(t, "num"), "price", J.s(t, "price")));
        return a;
    }

    /** The promotion's price for a quantity: its highest reached step, else its price. */
    static BigDecimal stepPrice(JsonObject p, String price, long qty) {
        BigDecimal v = J.m(price);
        long best = 0;
        for (JsonObject t : J.objs(J.arr(p, "tiers"))) if (J.l(t, "num") <= qty && J.l(t, "num") > best) { best = J.l(t, "num"); v = J.m(t, "price"); }
        return v;
    }

    static String shown(JsonObject st, String price) { return Db.approved(st) ? price : "***"; }

    /** A goods view with the promotion's id and price. */
    static JsonObject goods(Db db, JsonObject p, JsonObject item, JsonObject st) {
        JsonObject prod = db.product(J.s(item, "productId"));
        JsonObject g = db.goods(prod, st);
        g.addProperty("promotionId", J.s(p, "id"));
        g.addProperty("promotionPrice", shown(st, J.fmt(J.m(item, "price"))));
        g.addProperty("perQuantity", J.l(item, "num"));
        return g;
    }

    static BigDecimal original(Db db, JsonObject p) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject it : items(p)) s = s.add(J.m(db.product(J.s(it, "productId")), "price").multiply(BigDecimal.valueOf(J.l(it, "num"))));
        return s;
    }

    static BigDecimal comboPrice(JsonObject p) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject it : items(p)) s = s.add(J.m(it, "price").multiply(BigDecimal.valueOf(J.l(it, "num"))));
        return s;
    }

    /** PackBean of a flash sale, pack, group or new group. */
    static JsonObject pack(Db db, JsonObject p, JsonObject st) {
        String kind = J.s(p, "kind"), sid = J.s(st, "id");
        JsonObject first = db.product(J.s(items(p).get(0), "productId"));
        JsonArray goods = new JsonArray();
        for (JsonObject it : items(p)) goods.add(goods(db, p, it, st));
        JsonObject v = J.o("id", J.s(p, "id"), "name", J.s(p, "name"), "images", J.s(p, "images", J.s(first, "pic")), "description", J.s(p, "description", ""),
                "beginDate", J.s(p, "beginDate"), "endDate", J.s(p, "endDate"), "auditUserStatus", Db.approved(st) ? 1 : 0,
                "comboPrice", J.fmt(comboPrice(p)), "comboOriginalPrice", J.fmt(original(db, p)), "memberPrice", J.s(first, "price"),
                "comboTotal", J.l(p, "total"), "comboUsage", used(db, p, null), "comboUserTotal", J.l(p, "perUser"), "userUsage", used(db, p, sid),
                "numPriceDetailVOList", tiers(p), "becomeOrder", 1, "productVOList", goods, "productList", goods);
        if ("flash".equals(kind)) {
            v.addProperty("type", "FLASH_SALE");
            JsonObject g = goods.get(0).getAsJsonObject();
            g.addProperty("price", shown(st, J.s(p, "price")));
            g.addProperty("originalPrice", shown(st, J.s(first, "price")));
            g.addProperty("minOrderQuantity", 1);
        } else if ("pack".equals(kind)) {
            v.addProperty("type", "COMBO");
            for (JsonObject g : J.objs(goods)) {
                g.addProperty("minOrderNum", J.l(g, "perQuantity"));
                g.remove("promotionPrice");
            }
        } else if ("newgroup".equals(kind)) {
            JsonObject g = goods.get(0).getAsJsonObject();
            g.addProperty("price", shown(st, J.s(p, "price")));
            g.addProperty("originalPrice", shown(st, J.s(first, "price")));
            g.addProperty("perQuantity", J.l(p, "perQuantity"));
            g.addProperty("minOrderNum", J.l(p, "perQuantity"));
            g.addProperty("minOrderQuantity", Math.max(1, J.l(first, "minOrderNum")));
            g.addProperty("realQuantity", J.l(p, "usage") + paidQty(db, p, null));
            JsonArray msg = new JsonArray();
            for (JsonObject o : orders(db, J.s(p, "id"), null))
                if (CartOrderApi.PAID.contains(J.i(o, "status"))) {
                    JsonObject os = db.byId("stores", J.s(o, "memberStoreId"));
                    long q = J.l(o, "goodsCount");
                    msg.add(J.o("memberStoreName", J.s(os, "enterpriseName"), "memberName", J.s(os, "linkman"), "goodCount", q, "memberPaidQuantity", q,
                            "createTime", J.s(o, "paymentTime"), "joinTime", J.s(o, "paymentTime"), "showJoinTime", J.s(o, "paymentTime")));
                }
            g.add("orderPromotionMsg", msg);
            v.add("promotionProductRelationVO", g);
        } else if ("group".equals(kind)) {
            v.addProperty("type", "GROUP");
            expireTeams(db);
            List<JsonObject> teams = J.where(db.t("groupTeams"), t -> J.eq(t, "promotionId", J.s(p, "id")));
            JsonArray open = new JsonArray();
            long joined = 0;
            for (JsonObject t : teams) {
                joined += members(db, t).size();
                if (J.i(t, "status") == 0) open.add(team(db, t, false));
            }
            for (JsonObject g : J.objs(goods)) g.addProperty("paidQuantity", paidQty(db, p, J.s(g, "id")));
            boolean sold = J.l(p, "total") > 0 && used(db, p, null) >= J.l(p, "total");
            v.addProperty("groupPrice", shown(st, J.fmt(comboPrice(p))));
            v.addProperty("originalGroupPrice", shown(st, J.fmt(original(db, p))));
            v.addProperty("groupNum", J.s(p, "groupNum"));
            v.addProperty("stockStatus", sold ? 2 : 0);
            v.addProperty("teamOngoingNum", open.size());
            v.addProperty("storeJoinedNum", joined);
            v.addProperty("paidOrderNum", joined);
            v.addProperty("cumsumLimitFlag", J.l(p, "perUser") > 0 ? 1 : 0);
            v.addProperty("cumsum", J.s(p, "perUser", "0"));
            v.add("groupTeamArray", open);
            v.add("productArray", goods);
        }
        return v;
    }

    // ---- group teams: a paid group order opens a team or joins one; a full team succeeds, an expired one fails ----
    static List<JsonObject> members(Db db, JsonObject team) {
        return J.where(db.t("groupWorks"), w -> J.eq(w, "groupPromotionId", J.s(team, "id")));
    }

    static JsonObject team(Db db, JsonObject t, boolean works) {
        JsonObject p = db.byId("promotions", J.s(t, "promotionId"));
        List<JsonObject> ms = members(db, t);
        JsonObject lead = db.byId("stores", ms.isEmpty() || J.first(ms, w -> J.eq(w, "storeId", J.s(t, "leaderStoreId"))) != null
                ? J.s(t, "leaderStoreId") : J.s(ms.get(ms.size() - 1), "storeId"));
        JsonObject v = J.o("groupPromotionId", J.s(t, "id"), "leaderStoreName", J.s(lead, "enterpriseName"), "groupStatus", J.i(t, "status"),
                "vacantNum", Math.max(0, J.i(p, "groupNum") - ms.size()), "finishDate", J.s(t, "finishDate"), "joinGroupNum", ms.size(),
                "firstJoinDate", J.s(t, "createTime"));
        if (works) { JsonArray a = new JsonArray(); for (JsonObject w : ms) a.add(work(db, w)); v.add("groupWorkList", a); }
        return v;
    }

    static JsonObject work(Db db, JsonObject w) {
        JsonObject t = db.byId("groupTeams", J.s(w, "groupPromotionId")), p = db.byId("promotions", J.s(w, "promotionId"));
        JsonObject o = db.byId("orders", J.s(w, "orderId"));
        int gs = J.i(t, "status");
        boolean lead = J.eq(t, "leaderStoreId", J.s(w, "storeId"));
        return J.o("id", J.s(w, "id"), "promotionId", J.s(w, "promotionId"), "groupPromotionId", J.s(w, "groupPromotionId"), "storeId", J.s(w, "storeId"),
                "orderId", J.s(w, "orderId"), "joinTime", J.s(w, "joinTime"), "finishDate", J.s(t, "finishDate"), "groupStatus", gs,
                "status", gs == 1 ? 2 : gs == 2 ? 3 : lead ? 1 : 4, "vacantNum", Math.max(0, J.i(p, "groupNum") - members(db, t).size()),
                "isRefund", gs == 2 ? 1 : 0, "memberStoreName", J.s(db.byId("stores", J.s(w, "storeId")), "enterpriseName"),
                "promotionName", J.s(p, "name"), "remark", gs == 2 ? "未在时限内成团，货款已退回" : "", "orderVO", o == null ? null : CartOrderApi.view(db, o));
    }

    /** Teams past their time fail: the members' paid orders are closed and their balance payments returned. */
    static void expireTeams(Db db) {
        for (JsonObject t : db.t("groupTeams"))
            if (J.i(t, "status") == 0 && Db.ms(J.s(t, "finishDate")) < System.currentTimeMillis()) {
                t.addProperty("status", 2);
                for (JsonObject w : members(db, t)) refund(db, db.byId("orders", J.s(w, "orderId")), "拼团失败退款");
            }
    }

    static void refund(Db db, JsonObject o, String why) {
        if (o == null || J.i(o, "status") == 5) return;
        if (J.i(o, "status") == 2 && J.i(o, "paymentMethod") == 4) db.balance(db.byId("stores", J.s(o, "memberStoreId")), J.m(o, "paidAmount"), 5, why);
        CartOrderApi.close(db, o);
    }

    static JsonObject myWork(Req r, String id) {
        JsonObject w = r.db.byId("groupWorks", id);
        if (w == null || !J.eq(w, "storeId", r.sid())) throw new Fail(400, "拼团记录不存在");
        return w;
    }

    // ---- hooks called by the checkout (CartOrderApi) ----
    static BigDecimal unitPrice(Db db, JsonObject st, int type, String promoId, JsonObject prod, long n, long packs) {
        if (type < 0 || type >= KIND.length || KIND[type] == null) return Db.unitPrice(prod, n);
        JsonObject p = promo(db, promoId, KIND[type]);
        checkOpen(p);
        String pid = J.s(prod, "id");
        boolean b = Db.strings(J.arr(p, "bProducts")).contains(pid);
        if (type == 4 || type == 10) {
            if (b) return type == 4 ? J.m(p, "bPrice") : Db.unitPrice(prod, n);
            if (J.eq(p, "productId", pid)) return J.m(p, "price");
            throw new Fail(400, J.s(prod, "name") + " 不参加本活动");
        }
        for (JsonObject it : items(p))
            if (J.eq(it, "productId", pid)) return type == 7 || type == 9 || type == 3 ? stepPrice(p, J.s(it, "price"), n) : J.m(it, "price");
        throw new Fail(400, J.s(prod, "name") + " 不在活动中");
    }

    /** The promotion's rules for an order of `sets` (time window, stock, limit per store, group vacancy, minimum amounts). */
    static void checkSubmit(Db db, JsonObject st, int type, String promoId, List<JsonObject> lines, long sets) {
        if (type < 0 || type >= KIND.length || KIND[type] == null) return;
        JsonObject p = promo(db, promoId, KIND[type]);
        checkOpen(p);
        String sid = J.s(st, "id");
        long total = J.l(p, "total"), per = J.l(p, "perUser");
        if (type == 3) {
            long n = CartOrderApi.sum(lines, "goodsCount").longValue();
            if (n > per) throw new Fail(400, "单次限购" + per + "盒");
            if (J.l(p, "times") > 0 && orders(db, promoId, sid).size() >= J.l(p, "times")) throw new Fail(400, "超出用户购买次数");
            if (used(db, p, null) + n > total) throw new Fail(400, "预售库存不足");
            return;
        }
        if (type == 4 || type == 10) {
            BigDecimal b = BigDecimal.ZERO;
            int kinds = 0;
            for (JsonObject l : lines) if (!J.eq(l, "goodsId", J.s(p, "productId"))) { b = b.add(J.m(l, "payablePrice")); kinds++; }
            if (J.m(p, "minPrice").signum() > 0 && b.compareTo(J.m(p, "minPrice")) < 0) throw new Fail(400, "还差" + J.fmt(J.m(p, "minPrice").subtract(b)) + "元才能享受活动价");
            if (type == 10 && J.m(p, "minPrice").signum() <= 0 && kinds < J.i(p, "minSku")) throw new Fail(400, "需购买" + J.i(p, "minSku") + "个品种");
            if (type == 10) for (JsonObject o : orders(db, promoId, sid)) if (J.s(o, "createTime").startsWith(Db.today())) throw new Fail(400, "每店每天限参加一次");
            return;
        }
        if (type == 9) {
            if (CartOrderApi.sum(lines, "goodsCount").longValue() < J.l(p, "perQuantity")) throw new Fail(400, J.l(p, "perQuantity") + "盒起拼");
            return;
        }
        if (total > 0 && used(db, p, null) + sets > total) throw new Fail(400, "活动库存不足");
        if (per > 0 && used(db, p, sid) + sets > per) throw new Fail(400, "已达到用户最大购买数量（限购" + per + "套）");
        if (type == 6) {
            JsonObject in = intent(db, sid, promoId);
            String team = in == null ? "" : J.s(in, "groupPromotionId", "");
            if (!team.isEmpty()) checkJoin(db, p, db.byId("groupTeams", team), sid);
        }
    }

    static void checkJoin(Db db, JsonObject p, JsonObject t, String sid) {
        expireTeams(db);
        if (t == null || !J.eq(t, "promotionId", J.s(p, "id"))) throw new Fail(400, "该团不存在");
        if (J.i(t, "status") != 0) throw new Fail(400, J.i(t, "status") == 1 ? "该团已满员" : "该团已结束");
        if (members(db, t).size() >= J.i(p, "groupNum")) throw new Fail(400, "该团已满员");
        for (JsonObject w : members(db, t)) if (J.eq(w, "storeId", sid)) throw new Fail(400, "您已在该团中");
    }

    static JsonObject intent(Db db, String sid, String promoId) {
        return J.first(db.t("groupIntents"), i -> J.eq(i, "storeId", sid) && J.eq(i, "promotionId", promoId));
    }

    static void onSubmit(Db db, JsonObject o) {
        if (J.i(o, "orderType") != 6) return;
        JsonObject in = intent(db, J.s(o, "memberStoreId"), J.s(o, "promotionId"));
        o.addProperty("groupPromotionId", in == null ? "" : J.s(in, "groupPromotionId", ""));
    }

    /** A paid group order opens its team or joins the chosen one; the last vacancy makes the team succeed. */
    static void onPaid(Db db, JsonObject o) {
        if (J.i(o, "orderType") != 6) return;
        JsonObject p = promo(db, J.s(o, "promotionId"), "group");
        String sid = J.s(o, "memberStoreId"), tid = J.s(o, "groupPromotionId", "");
        JsonObject t = tid.isEmpty() ? null : db.byId("groupTeams", tid);
        if (t == null || J.i(t, "status") != 0 || members(db, t).size() >= J.i(p, "groupNum")) {
            t = J.o("id", db.id(), "promotionId", J.s(p, "id"), "leaderStoreId", sid, "status", 0, "createTime", Db.now(),
                    "finishDate", Db.at(System.currentTimeMillis() + J.l(p, "hours") * 3600_000L));
            db.t("groupTeams").add(0, t);
            o.addProperty("groupPromotionId", J.s(t, "id"));
        }
        db.t("groupWorks").add(0, J.o("id", db.id(), "promotionId", J.s(p, "id"), "groupPromotionId", J.s(t, "id"), "storeId", sid,
                "orderId", J.s(o, "id"), "joinTime", Db.now()));
        if (members(db, t).size() >= J.i(p, "groupNum")) t.addProperty("status", 1);
    }

    /** A closed group order leaves its team (nothing else to undo: usage is counted from open orders). */
    static void onClosed(Db db, JsonObject o) {
        db.t("groupWorks").removeIf(w -> J.eq(w, "orderId", J.s(o, "id")) && J.i(db.byId("groupTeams", J.s(w, "groupPromotionId")), "status") == 0);
        db.t("groupTeams").removeIf(t -> J.i(t, "status") == 0 && members(db, t).isEmpty());
    }

    /**
     * Rewrites a promotion purchase (generatePromotionOrder body) into the goods lines it stands for: a pack's goods times the packs,
     * the A goods of an A+B deal, the one-RMB goods; notes the group a store opens or joins.
     */
    static void expand(Db db, JsonObject st, JsonObject b) {
        int type = J.i(b, "orderType");
        List<JsonObject> details = J.objs(J.arr(b, "details"));
        if (type < 0 || type >= KIND.length || KIND[type] == null || details.isEmpty()) return;
        String promoId = J.s(b, "promotionId", J.s(details.get(0), "promotionId"));
        JsonObject p = promo(db, promoId, KIND[type]);
        checkOpen(p);
        JsonArray want = new JsonArray();
        long sets = Math.max(1, J.l(b, "purchaseNum"));
        if (type == 5) {
            sets = Math.max(1, J.l(details.get(0), "goodsCount"));
            for (JsonObject it : items(p)) want.add(J.o("goodsId", J.s(it, "productId"), "goodsCount", J.l(it, "num") * sets, "goodsType", 6));
        } else {
            if (type == 4) want.add(J.o("goodsId", J.s(p, "productId"), "goodsCount", J.l(p, "aNum"), "goodsType", 4));
            for (JsonObject d : details) if (J.l(d, "goodsCount") > 0) want.add(J.o("goodsId", J.s(d, "goodsId"), "goodsCount", J.l(d, "goodsCount"), "goodsType", Math.max(3, J.i(d, "goodsType"))));
            if (type == 10) want.add(J.o("goodsId", J.s(p, "productId"), "goodsCount", Math.max(1, J.l(db.product(J.s(p, "productId")), "minOrderNum")), "goodsType", 9));
            if (type == 3 || type == 9) sets = CartOrderApi.sum(J.objs(want), "goodsCount").longValue();
        }
        b.add("details", want);
        b.addProperty("promotionId", promoId);
        b.addProperty("purchaseNum", sets);
        if (type == 6) {
            String team = J.s(b, "groupPromotionId", "");
            if (!team.isEmpty()) checkJoin(db, p, db.byId("groupTeams", team), J.s(st, "id"));
            JsonObject in = intent(db, J.s(st, "id"), promoId);
            if (in == null) db.t("groupIntents").add(in = J.o("storeId", J.s(st, "id"), "promotionId", promoId));
            in.addProperty("groupPromotionId", team);
        }
    }

    /** A package as the cart holds it (cartType 1, productId = package id): its price, the sets left and this store's sets left. */
    static JsonObject packProduct(Db db, String id, String sid) {
        JsonObject p = promo(db, id, "pack");
        JsonObject first = db.product(J.s(items(p).get(0), "productId"));
        return J.o("id", id, "name", J.s(p, "name"), "pic", J.s(p, "images", J.s(first, "pic")), "price", J.fmt(comboPrice(p)),
                "originalPrice", J.fmt(original(db, p)), "stock", J.l(p, "total") - used(db, p, null), "minOrderNum", 1, "unit", "套",
                "postId", J.s(first, "postId"), "setsLeft", J.l(p, "perUser") > 0 ? J.l(p, "perUser") - used(db, p, sid) : Long.MAX_VALUE);
    }

    static JsonObject presale(Db db, JsonObject p, JsonObject st) {
        JsonObject g = goods(db, p, items(p).get(0), st);
        JsonObject prod = db.product(J.s(p, "productId"));
        JsonArray steps = tiers(p);
        if (steps.size() == 0) steps.add(J.o("num", "1", "price", J.s(p, "price")));
        g.addProperty("numPrice", Db.approved(st) ? steps.toString() : "");
        g.addProperty("price", shown(st, J.s(p, "price")));
        g.addProperty("memberPrice", shown(st, J.s(prod, "price")));
        g.addProperty("presellDeliveryDate", J.s(p, "deliveryDate"));
        g.addProperty("presellBeginDate", J.s(p, "beginDate"));
        g.addProperty("presellEndDate", J.s(p, "endDate"));
        g.addProperty("presellTotal", J.l(p, "total"));
        g.addProperty("presellUsage", used(db, p, null));
        g.addProperty("countRestrict", J.l(p, "perUser"));
        g.addProperty("times", J.l(p, "times") > 0 ? J.l(p, "times") : -1);
        g.addProperty("cumsum", orders(db, J.s(p, "id"), J.s(st, "id")).size());
        g.addProperty("presellSubTitle", J.s(p, "name"));
        return g;
    }

    static JsonObject abGoods(Db db, JsonObject p, JsonObject st) {
        JsonObject g = goods(db, p, J.o("productId", J.s(p, "productId"), "num", J.l(p, "aNum"), "price", J.s(p, "price")), st);
        g.addProperty("price", shown(st, J.s(p, "price")));
        g.addProperty("originalPrice", shown(st, J.s(db.product(J.s(p, "productId")), "price")));
        g.addProperty("minOrderNum", J.l(p, "aNum"));
        g.addProperty("sales", J.l(p, "usage") + orders(db, J.s(p, "id"), null).size());
        return g;
    }

    static void register(Server s) {
        Db db = s.db;
        db.promo = new CartOrderApi.Promo() {
            public BigDecimal unitPrice(Db d, JsonObject st, int type, String id, JsonObject p, long n, long packs) { return PromoApi.unitPrice(d, st, type, id, p, n, packs); }
            public void expand(Db d, JsonObject st, JsonObject body) { PromoApi.expand(d, st, body); }
            public void check(Db d, JsonObject st, int type, String id, List<JsonObject> lines, long packs) { PromoApi.checkSubmit(d, st, type, id, lines, packs); }
            public void onSubmit(Db d, JsonObject o) { PromoApi.onSubmit(d, o); }
            public void onPaid(Db d, JsonObject o) { PromoApi.onPaid(d, o); }
            public void onClosed(Db d, JsonObject o) { PromoApi.onClosed(d, o); }
        };

        // flash sale, packs, new group
        s.on("/blade-promotion/flashSale/list", r -> { JsonObject st = r.store(); List<JsonElement> l = new ArrayList<>(); for (JsonObject p : all(db, "flash")) l.add(pack(db, p, st)); return r.page(l); });
        s.on("/blade-promotion/flashSale/detail", r -> pack(db, promo(db, r.need("promotionId"), "flash"), r.store()));
        s.on("/blade-promotion/combopromotion/list", r -> {
            JsonObject st = r.store();
            List<JsonObject> ps = new ArrayList<>(all(db, "pack"));
            ps.sort(r.i("sort", 0) == 2 ? Comparator.comparing(PromoApi::comboPrice) : Comparator.comparingLong((JsonObject p) -> -used(db, p, null)));
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject p : ps) l.add(pack(db, p, st));
            return r.page(l);
        });
        s.on("/blade-promotion/promotion/combo/detail", r -> pack(db, promo(db, r.need("promotionId"), "pack"), r.store()));
        s.on("/blade-promotion/flashGroup/list", r -> { JsonObject st = r.store(); List<JsonElement> l = new ArrayList<>(); for (JsonObject p : all(db, "newgroup")) l.add(pack(db, p, st)); return r.page(l); });
        s.on("/blade-promotion/flashGroup/detail", r -> pack(db, promo(db, r.need("promotionId"), "newgroup"), r.store()));
        s.on("/blade-order/order/selectOrderPromotionMessage", r -> {
            JsonObject v = pack(db, promo(db, r.need("promotionId"), "newgroup"), r.store());
            return r.page(J.objs(v.getAsJsonObject("promotionProductRelationVO").getAsJsonArray("orderPromotionMsg")));
        });

        // group work (拼团)
        s.on("/blade-promotion/promotion/group/productlist", r -> { JsonObject st = r.store(); List<JsonElement> l = new ArrayList<>(); for (JsonObject p : all(db, "group")) l.add(pack(db, p, st)); return r.page(l); });
        s.on("/blade-promotion/promotion/group/productdetail", r -> pack(db, promo(db, r.need("promotionId"), "group"), r.store()));
        s.on("/blade-promotion/promotion/group/productPurchaseRecord", r -> {
            r.session();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject w : db.t("groupWorks"))
                if (J.eq(w, "promotionId", r.need("promotionId"))) {
                    JsonObject os = db.byId("stores", J.s(w, "storeId")), o = db.byId("orders", J.s(w, "orderId"));
                    long q = J.l(o, "goodsCount");
                    l.add(J.o("memberStoreName", J.s(os, "enterpriseName"), "memberName", J.s(os, "linkman"), "goodCount", q, "memberPaidQuantity", q,
                            "createTime", J.s(w, "joinTime"), "joinTime", J.s(w, "joinTime"), "showJoinTime", J.s(w, "joinTime")));
                }
            return r.page(l);
        });
        s.on("/blade-promotion/promotiongroupwork/list", r -> {
            expireTeams(db);
            String gs = r.p("groupStatus");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject w : db.t("groupWorks")) if (J.eq(w, "storeId", r.sid()) && (gs == null || J.eq(db.byId("groupTeams", J.s(w, "groupPromotionId")), "status", gs))) l.add(work(db, w));
            return r.page(l);
        });
        s.on("/blade-promotion/promotiongroupwork/detail", r -> { expireTeams(db); return work(db, myWork(r, r.need("id"))); });
        s.on("/blade-promotion/promotiongroupwork/getGroupHistory", r -> {
            r.session();
            expireTeams(db);
            return team(db, db.need("groupTeams", r.need("groupPromotionId"), "拼团"), true);
        });
        s.on("/blade-promotion/promotiongroupwork/cancel", r -> {
            expireTeams(db);
            JsonObject w = myWork(r, r.need("id"));
            if (J.i(db.byId("groupTeams", J.s(w, "groupPromotionId")), "status") != 0) throw new Fail(400, "拼团已结束，不能取消");
            refund(db, db.byId("orders", J.s(w, "orderId")), "取消拼团退款");
            db.t("groupWorks").remove(w);
            return true;
        });
        s.on("/blade-promotion/promotiongroupwork/statsStoreGroupWork", r -> {
            String sid = r.sid();
            return J.o("allNum", J.where(db.t("groupWorks"), w -> J.eq(w, "storeId", sid)).size(), "giftNum", J.where(db.t("gifts"), g -> J.eq(g, "storeId", sid)).size());
        });

        // pre-sale
        s.on("/blade-promotion/presellpromotion/selectCategortyList", r -> {
            r.session();
            return J.a(J.where(db.t("presaleCategories"), c -> !J.where(all(db, "presale"), p -> J.eq(p, "categoryId", J.s(c, "id"))).isEmpty()));
        });
        s.on("/blade-promotion/presellpromotion/selectPromotionProductPage", r -> {
            JsonObject st = r.store();
            JsonArray a = new JsonArray();
            for (JsonObject p : all(db, "presale")) if (r.p("categoryId") == null || J.eq(p, "categoryId", r.p("categoryId"))) a.add(presale(db, p, st));
            return a;
        });
        s.on("/blade-promotion/presellpromotion/selectDetail", r -> presale(db, promo(db, r.need("promotionId"), "presale"), r.store()));

        // A+B
        s.on("/blade-promotion/front/ab/select-categorty-list", r -> {
            r.session();
            return J.a(J.where(db.t("abCategories"), c -> !J.where(all(db, "ab"), p -> J.eq(p, "categoryId", J.s(c, "id"))).isEmpty()));
        });
        s.on("/blade-promotion/front/ab/select-promotion-product-page", r -> {
            JsonObject st = r.store();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : all(db, "ab")) if (r.p("categoryId") == null || J.eq(p, "categoryId", r.p("categoryId"))) l.add(abGoods(db, p, st));
            l.sort(r.i("order", 1) == 2 ? Comparator.comparing((JsonObject g) -> J.m(g, "price")) : Comparator.comparingLong((JsonObject g) -> -J.l(g, "sales")));
            return r.page(l);
        });
        s.on("/blade-promotion/front/ab/select-ab-detail", r -> {
            JsonObject st = r.store(), p = promo(db, r.need("promotionId"), "ab");
            JsonObject a = abGoods(db, p, st);
            JsonArray bs = new JsonArray();
            for (String id : Db.strings(J.arr(p, "bProducts"))) {
                JsonObject g = goods(db, p, J.o("productId", id, "num", 1, "price", J.s(p, "bPrice")), st);
                g.addProperty("price", shown(st, J.s(p, "bPrice")));
                g.addProperty("realQuantity", J.l(db.product(id), "stock"));
                bs.add(g);
            }
            return J.o("id", J.s(p, "id"), "minPrice", J.s(p, "minPrice"), "productVO", db.goods(db.product(J.s(p, "productId")), st), "abPromotionProductVO", a,
                    "productAList", J.a(List.of(a)), "productBList", bs);
        });

        // one-RMB buy: the B goods carry this store's one-RMB cart quantities
        s.on("/blade-promotion/front/oneBuy/oneBuyDetail", r -> {
            JsonObject st = r.store(), p = promo(db, r.need("promotionId"), "onebuy");
            checkOpen(p);
            JsonObject a = goods(db, p, items(p).get(0), st);
            a.addProperty("price", shown(st, J.s(p, "price")));
            return J.o("minPrice", J.s(p, "minPrice", "0"), "minSku", J.i(p, "minSku"), "productAList", J.a(List.of(a)), "productBList", oneBuyGoods(db, p, st, null));
        });
        s.on("/blade-promotion/front/oneBuy/oneBuySearch", r -> oneBuyGoods(db, promo(db, r.need("promotionId"), "onebuy"), r.store(), r.p("name", "")));

        // free shipping, gifts, today save
        s.on("/blade-business/product/freePostagePage", r -> {
            JsonObject st = r.store();
            JsonArray a = new JsonArray();
            for (JsonObject p : all(db, "freepost"))
                for (String id : Db.strings(J.arr(p, "productIds"))) {
                    JsonObject g = db.goods(db.product(id), st);
                    g.addProperty("promotionId", J.s(p, "id"));
                    g.addProperty("description", J.s(p, "description", ""));
                    a.add(g);
                }
            return a;
        });
        s.on("/blade-promotion/promotionMemberCharge/memberGiftList", r -> { String sid = r.sid(); return J.a(J.where(db.t("gifts"), g -> J.eq(g, "storeId", sid))); });
        s.on("/blade-promotion/promotionMemberCharge/memberDelGift", r -> { String sid = r.sid(); db.t("gifts").removeIf(g -> J.eq(g, "storeId", sid)); return true; });
        s.on("/blade-promotion/promotiontag/page", r -> {
            JsonObject st = r.store();
            JsonArray a = new JsonArray();
            String[][] kinds = {{"flash", "FLASH_SALE"}, {"onebuy", "ONE_BUY"}, {"newgroup", "FLASH_GROUP"}, {"pack", "COMBO"}};
            for (String[] k : kinds)
                for (JsonObject p : all(db, k[0])) {
                    JsonObject it = items(p).get(0), prod = db.product(J.s(it, "productId"));
                    BigDecimal price = "pack".equals(k[0]) ? comboPrice(p) : J.m(p, "price"), orig = "pack".equals(k[0]) ? original(db, p) : J.m(prod, "price");
                    a.add(J.o("promotionType", k[1], "productId", J.s(prod, "id"), "promotionId", J.s(p, "id"), "name", J.s(p, "name"), "images", J.s(prod, "pic"),
                            "price", J.fmt(price), "originalPrice", J.fmt(orig), "percentage", J.fmt(orig.subtract(price)), "purchaseNum", used(db, p, null),
                            "countRestrict", J.l(p, "perUser"), "minOrderNum", Math.max(1, J.l(prod, "minOrderNum")), "specification", J.s(prod, "specification"),
                            "manufacturerName", J.s(prod, "manufacturerName"), "unit", J.s(prod, "unit"), "validDateFromat", J.s(prod, "validDate"),
                            "endDate", J.s(p, "endDate"), "isRecentExpiration", 0));
                }
            return J.a(List.of(J.o("userUnvalidated", !Db.approved(st), "promotionFrontVOList", a)));
        });
    }

    static JsonArray oneBuyGoods(Db db, JsonObject p, JsonObject st, String name) {
        JsonArray a = new JsonArray();
        for (String id : Db.strings(J.arr(p, "bProducts"))) {
            JsonObject prod = db.product(id);
            if (name != null && !CatalogApi.matches(prod, name)) continue;
            JsonObject g = db.goods(prod, st);
            JsonObject c = J.first(CartOrderApi.cart(db, J.s(st, "id")), x -> J.i(x, "cartType") == 4 && J.eq(x, "productId", id) && J.eq(x, "promotionId", J.s(p, "id")));
            g.addProperty("promotionId", J.s(p, "id"));
            g.addProperty("quantity", c == null ? 0 : J.l(c, "quantity"));
            if (c != null) g.addProperty("cartId", J.s(c, "id"));
            a.add(g);
        }
        return a;
    }
}
