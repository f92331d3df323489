/*
 * Registers the cart, checkout, order, address, after-sale and delivery routes on the Server, all
 * working on tables of the shared in-memory Db, and adds helpers that other classes call. Checkout
 * runs in three steps. First, carToOrder or generatePromotionOrder prices lines through line() and
 * returns an unsaved preview(). Next, submit prices the details again, checks the chosen coupons
 * again and calls create(), which reserves stock and marks those coupons used. Finally, payOrder
 * with a balance payment moves the order from status 1 to 2 through paid(). Unpaid orders expire
 * only when orders are read, through expire(), and close() returns stock and coupons and calls
 * db.promo.onClosed.
 */
package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wyzj.server.Server.Fail;
import wyzj.server.Server.Req;

/** Cart, checkout, orders, balance payment, addresses, refunds and deliveries. */
final class CartOrderApi {
    private CartOrderApi() {}

    static final List<Integer> PAID = List.of(2, 3, 4);

    /** Promotion pricing and bookkeeping at checkout; PromoApi installs its own as db.promo. */
    interface Promo {
        /** Unit price of a product in a promotion order (orderType != 1); throws Fail when it may not be bought so. */
        BigDecimal unitPrice(Db db, JsonObject store, int orderType, String promotionId, JsonObject product, long count, long packs);

        /** Rewrites a promotion purchase body into the goods lines it stands for (packs, A+B, one-RMB, group choice). */
        default void expand(Db db, JsonObject store, JsonObject body) {}

        /** Checks the promotion's rules over all lines of an order (window, stock, limit per store, group vacancy, minimums). */
        default void check(Db db, JsonObject store, int orderType, String promotionId, List<JsonObject> lines, long packs) {}

        default void onSubmit(Db db, JsonObject order) {}

        default void onPaid(Db db, JsonObject order) {}

        default void onClosed(Db db, JsonObject order) {}
    }

    static final Promo NO_PROMO = (db, st, type, id, p, n, packs) -> { throw new Fail(400, "活动不存在或已结束"); };

    // ---- queries used by other domains ----
    static List<JsonObject> orders(Db db, String sid) {
        List<JsonObject> l = J.where(db.t("orders"), o -> J.eq(o, "memberStoreId", sid) && !J.b(o, "deleted"));
        for (JsonObject o : l) expire(db, o);
        l.sort(java.util.Comparator.comparing((JsonObject o) -> J.s(o, "createTime")).reversed());
        return l;
    }

    static Set<String> boughtIds(Db db, String sid) {
        Set<String> s = new HashSet<>();
        for (JsonObject o : orders(db, sid)) if (PAID.contains(J.i(o, "status"))) for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) s.add(J.s(l, "goodsId"));
        return s;
    }

    static long orderedQty(Db db, String sid, String pid) {
        long n = 0;
        for (JsonObject o : orders(db, sid))
            if (J.i(o, "status") != 5) for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) if (J.eq(l, "goodsId", pid)) n += J.l(l, "goodsCount");
        return n;
    }

    /** An unpaid order past its payment window is closed when it is next read. */
    static void expire(Db db, JsonObject o) {
        if (J.i(o, "status") == 1 && Db.ms(J.s(o, "createTime")) + J.l(o, "overTime") < System.currentTimeMillis()) close(db, o);
    }

    /** Cancels an order: stock, coupons and promotion usage come back. */
    static void close(Db db, JsonObject o) {
        o.addProperty("status", 5);
        for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) {
            JsonObject p = db.byId("products", J.s(l, "goodsId"));
            if (p != null) p.addProperty("stock", J.l(p, "stock") + J.l(l, "goodsCount"));
        }
        for (String mc : Db.strings(J.arr(o, "usedCoupons"))) { JsonObject c = db.byId("myCoupons", mc); if (c != null) c.addProperty("status", 0); }
        db.promo.onClosed(db, o);
    }

    // ---- prices and previews ----
    static JsonObject line(Db db, JsonObject p, long count, BigDecimal unit, int goodsType, String promotionId) {
        JsonObject post = db.byId("posts", J.s(p, "postId"));
        return J.o("id", db.id(), "goodsId", J.s(p, "id"), "goodsName", J.s(p, "name"), "goodsPic", J.s(p, "pic"), "goodsType", goodsType,
                "goodsCount", count, "originalPrice", J.fmt(unit), "payablePrice", J.fmt(unit.multiply(BigDecimal.valueOf(count))),
                "promotionAmount", J.fmt(Db.unitPrice(p, count).subtract(unit).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(count))),
                "specification", J.s(p, "specification"), "partSpecification", J.s(p, "specification"), "manufacturerName", J.s(p, "manufacturerName"),
                "postId", J.s(p, "postId"), "postAlias", post == null ? "" : J.s(post, "postAlias"), "validDate", J.s(p, "validDate"),
                "goodNum", J.s(p, "goodNum"), "goodsWeight", J.s(p, "weight", "0.2"), "promotionId", promotionId, "isRecentExpiration", 0,
                "refundCount", 0, "isCan", 1, "isRefund", 0, "refundAmount", "0.00", "couponId", "-1", "couponAmount", "0.00", "otcType", J.i(p, "otcType"),
                "minOrderNum", J.l(p, "minOrderNum"), "publishStatus", true, "couponList", new JsonArray());
    }

    static BigDecimal sum(List<JsonObject> lines, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject l : lines) s = s.add(J.m(l, field));
        return s;
    }

    static BigDecimal freight(Db db, BigDecimal amount) {
        for (JsonObject f : db.t("freight"))
            if (amount.compareTo(J.m(f, "startMoney")) >= 0 && amount.compareTo(J.m(f, "endMoney")) < 0) return J.m(f, "freight");
        return new BigDecimal("25.00");
    }

    /** An unsaved OrderBean for the settlement screen, with the store's usable coupons priced. */
    static JsonObject preview(Db db, JsonObject st, List<JsonObject> lines, int orderType, String promotionId, String cartIds, boolean freeShip, long purchaseNum) {
        BigDecimal original = sum(lines, "payablePrice");
        long count = 0;
        BigDecimal weight = BigDecimal.ZERO;
        for (JsonObject l : lines) { count += J.l(l, "goodsCount"); weight = weight.add(J.m(l, "goodsWeight").multiply(BigDecimal.valueOf(J.l(l, "goodsCount")))); }
        boolean allowCoupon = orderType == 1;
        JsonArray common = new JsonArray(), spec = new JsonArray(), noBuy = new JsonArray();
        if (allowCoupon) {
            Set<String> bought = boughtIds(db, J.s(st, "id"));
            for (JsonObject mc : AccountApi.owned(db, J.s(st, "id"), 0)) {
                JsonObject c = db.byId("coupons", J.s(mc, "couponId"));
                BigDecimal off = AccountApi.discount(db, c, lines, bought);
                if (off.signum() <= 0) continue;
                JsonObject v = AccountApi.coupon(db, st, c, mc);
                v.addProperty("exemptionAmount", J.fmt(off));
                int type = J.i(c, "couponType");
                if (type == 1) { for (JsonObject l : lines) if (J.eq(l, "goodsId", J.s(c, "singleGoodsId"))) J.arr(l, "couponList").add(v); }
                else (type == 3 ? spec : type == 4 ? noBuy : common).add(v);
            }
        }
        BigDecimal fr = freeShip ? BigDecimal.ZERO : freight(db, original);
        return J.o("sn", "P" + System.currentTimeMillis(), "orderType", orderType, "promotionId", promotionId, "purchaseNum", purchaseNum,
                "orderDetails", J.a(lines), "originalAmount", J.fmt(original), "freight", J.fmt(fr), "promotionAmount", J.fmt(sum(lines, "promotionAmount")),
                "payableAmount", J.fmt(original.add(fr)), "couponAmount", "0.00", "couponDetailAmount", "0.00", "specCouponAmount", "0.00", "noBuyCouponAmount", "0.00",
                "couponId", "-1", "specCouponId", "-1", "noBuyCouponId", "-1", "allowCoupon", allowCoupon ? 1 : 0, "couponList", common, "specCouponList", spec,
                "noBuyCouponList", noBuy, "couponListManageVOS", new JsonArray(), "memberStore", StoreApi.view(db, st), "isGift", 0, "freightStatus", freeShip ? 1 : 0,
                "isSendErp", 0, "isFirst", 0, "isEvaluate", 0, "isGiftCoupon", 0, "isCreditFinish", 0, "cancelGift", 0, "goodsCount", count,
                "goodsWeight", J.fmt(weight), "provienceCode", J.s(st, "addressProvince"), "provienceName", J.s(st, "addressProvinceString"),
                "cityCode", J.s(st, "addressCity"), "cityName", J.s(st, "addressCityString"), "boroughCode", J.s(st, "addressArea"),
                "boroughName", J.s(st, "addressAreaString"), "memberLevel", J.s(st, "memberLevelId"), "orderCarIds", cartIds == null ? "" : cartIds, "startMoney", J.s(db.config, "startMoney"));
    }

    /** Checks that a store may buy count of a product now: on sale, stock, minimum and purchase limit. */
    static void checkBuy(Db db, String sid, JsonObject p, long count, boolean minimum) {
        if (count <= 0) throw new Fail(400, "购买数量必须大于0");
        if (count > J.l(p, "stock")) throw new Fail(400, J.s(p, "name") + " 库存不足");
        if (minimum && count < J.l(p, "minOrderNum")) throw new Fail(400, J.s(p, "name") + " 最少购买" + J.l(p, "minOrderNum") + J.s(p, "unit", ""));
        long limit = J.l(p, "limitNum");
        if (limit > 0 && orderedQty(db, sid, J.s(p, "id")) + count > limit) throw new Fail(400, J.s(p, "name") + " 超出限购数量" + limit);
    }

    static JsonObject view(Db db, JsonObject o) {
        expire(db, o);
        JsonObject v = o.deepCopy();
        v.remove("usedCoupons");
        return v;
    }

    /** Builds a seeded order in the given state (used at start only). */
    static void seedOrder(Db db, JsonObject seed) {
        JsonObject st = db.byId("stores", J.s(seed, "store"));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement it : J.arr(seed, "items")) {
            JsonObject p = db.product(it.getAsJsonArray().get(0).getAsString());
            long n = it.getAsJsonArray().get(1).getAsLong();
            lines.add(line(db, p, n, Db.unitPrice(p, n), 0, null));
        }
        JsonObject pre = preview(db, st, lines, 1, null, "", false, 1);
        long at = System.currentTimeMillis() - J.l(seed, "hoursAgo") * 3600_000L;
        JsonObject o = create(db, st, pre, lines, BigDecimal.ZERO, new ArrayList<>(), Db.at(at));
        o.addProperty("consigneeName", J.s(st, "linkman"));
        o.addProperty("consigneeTel", J.s(st, "mobile"));
        o.addProperty("address", J.s(st, "addressProvinceString", "") + J.s(st, "addressAreaString", "") + J.s(st, "address", ""));
        int status = J.i(seed, "status");
        if (status == 5) { close(db, o); return; }
        if (status >= 2 && status <= 4) {
            o.addProperty("paymentMethod", J.i(seed, "paymentMethod"));
            o.addProperty("paymentTime", Db.at(at + 600_000L));
            o.addProperty("paidAmount", J.s(o, "payableAmount"));
        }
        if (status >= 3 && status <= 4) ship(db, o, J.s(seed, "logiCode"), J.s(seed, "logiVO"), J.s(seed, "logiNo"), at + 7200_000L);
        if (status == 6) o.addProperty("paymentMethod", 6);
        o.addProperty("status", status);
        if (seed.has("refund")) { // a whole-order after-sale the platform has already accepted (status 4)
            JsonObject b = seed.getAsJsonObject("refund");
            JsonArray rls = new JsonArray();
            for (JsonObject l : lines) {
                l.addProperty("refundedCount", J.l(l, "goodsCount"));
                l.addProperty("isRefund", 1);
                JsonObject rl = l.deepCopy();
                rl.addProperty("refundCount", J.l(l, "goodsCount"));
                rl.addProperty("refundAmount", J.s(l, "payablePrice"));
                rls.add(rl);
            }
            record(db, o, b, rls, sum(lines, "payablePrice")).addProperty("status", J.i(b, "status"));
        }
    }

    /** Creates an order (status 1) from priced lines; stock is reserved, chosen coupons used. */
    static JsonObject create(Db db, JsonObject st, JsonObject pre, List<JsonObject> lines, BigDecimal coupons, List<String> usedCoupons, String time) {
        BigDecimal original = sum(lines, "payablePrice");
        BigDecimal fr = J.i(pre, "freightStatus") == 1 ? BigDecimal.ZERO : freight(db, original.subtract(coupons));
        BigDecimal payable = original.subtract(coupons).max(new BigDecimal("0.01")).add(fr);
        long count = 0;
        for (JsonObject l : lines) {
            JsonObject p = db.product(J.s(l, "goodsId"));
            p.addProperty("stock", J.l(p, "stock") - J.l(l, "goodsCount"));
            p.addProperty("sales", J.l(p, "sales") + J.l(l, "goodsCount"));
            l.add("couponList", new JsonArray());
            count += J.l(l, "goodsCount");
        }
        String id = db.id();
        JsonObject o = J.o("id", id, "sn", "WY" + time.replaceAll("\\D", "") + id, "memberStoreId", J.s(st, "id"), "status", 1,
                "orderType", J.i(pre, "orderType"), "promotionId", J.s(pre, "promotionId"), "purchaseNum", J.l(pre, "purchaseNum"),
                "createTime", time, "orderTime", time, "overTime", J.l(db.config, "orderOverTime"), "orderDetails", J.a(lines),
                "originalAmount", J.fmt(original), "promotionAmount", J.fmt(sum(lines, "promotionAmount")), "couponAmount", J.fmt(coupons),
                "couponDetailAmount", J.fmt(coupons), "freight", J.fmt(fr), "payableAmount", J.fmt(payable), "paidAmount", "0.00",
                "goodsCount", count, "buyChannel", 2, "isEvaluate", 0, "paymentMethod", 0, "usedCoupons", usedCoupons, "orderCarIds", J.s(pre, "orderCarIds"),
                "memberLevel", J.s(st, "memberLevelId"), "refundAmount", "0.00", "deliveryId", "");
        for (String mc : usedCoupons) db.byId("myCoupons", mc).addProperty("status", 1);
        db.t("orders").add(0, o);
        return o;
    }

    /** Marks an order shipped and records its delivery. */
    static void ship(Db db, JsonObject o, String code, String name, String no, long at) {
        String id = db.id();
        db.t("deliveries").add(J.o("id", id, "orderId", J.s(o, "id"), "logiCode", code, "logiVO", name, "logiNo", no, "shipTime", Db.at(at)));
        o.addProperty("deliveryId", id);
        o.addProperty("deliveryCodeVO", name);
        o.addProperty("status", 3);
        String invoice = "invoice-" + J.s(o, "sn") + ".pdf";
        db.files.put(invoice, Db.pdf("Invoice " + J.s(o, "sn") + " amount " + J.s(o, "payableAmount")));
        o.addProperty("attachId", "/files/" + invoice);
        db.message(J.s(o, "memberStoreId"), 5, J.o("orderId", J.s(o, "id"), "orderSn", J.s(o, "sn"), "variableDate", Db.at(at)));
    }

    static JsonObject myOrder(Req r, String id) {
        JsonObject o = r.db.byId("orders", id);
        if (o == null || !J.eq(o, "memberStoreId", r.sid()) || J.b(o, "deleted")) throw new Fail(400, "订单不存在");
        expire(r.db, o);
        return o;
    }

    /** Cart lines of the store; the main cart leaves out one-RMB lines (cartType 4). */
    static List<JsonObject> cart(Db db, String sid) { return J.where(db.t("carts"), c -> J.eq(c, "storeId", sid)); }

    static JsonObject cartView(Db db, JsonObject st, JsonObject c, Set<String> bought) {
        JsonObject p = J.i(c, "cartType") == 1 ? PromoApi.packProduct(db, J.s(c, "productId"), J.s(st, "id")) : db.product(J.s(c, "productId"));
        JsonObject g = db.goods(p, st);
        g.addProperty("cartId", J.s(c, "id"));
        if (J.i(c, "cartType") == 4 && Db.approved(st))
            try { g.addProperty("price", J.fmt(db.promo.unitPrice(db, st, 10, J.s(c, "promotionId"), p, J.l(c, "quantity"), 1))); } catch (Fail ignored) { }
        long limit = J.l(p, "limitNum");
        return J.o("id", J.s(c, "id"), "productId", J.s(p, "id"), "quantity", J.l(c, "quantity"), "cartType", J.i(c, "cartType"),
                "promotionId", J.s(c, "promotionId"), "deliveryTime", J.s(c, "deliveryTime", ""), "isNoBuy", bought.contains(J.s(p, "id")) ? 0 : 1,
                "purchaseLimitationNum", limit > 0 ? Math.max(0, limit - orderedQty(db, J.s(st, "id"), J.s(p, "id"))) : 0,
                "purchaseLimitationEndTime", limit > 0 ? "2030-12-31 23:59:59" : "", "product", g);
    }

    static void addToCart(Db db, JsonObject st, JsonObject item, boolean absolute) {
        String pid = J.any(item, "productId", "goodsId", "id");
        long q = J.l(item, "quantity");
        int type = J.i(item, "cartType");
        JsonObject p = type == 1 ? PromoApi.packProduct(db, pid, J.s(st, "id")) : db.product(pid);
        String promo = type == 1 ? pid : J.s(item, "promotionId");
        String sid = J.s(st, "id");
        JsonObject c = J.first(cart(db, sid), x -> J.eq(x, "productId", pid) && J.i(x, "cartType") == type && String.valueOf(promo).equals(String.valueOf(J.s(x, "promotionId"))));
        long total = absolute ? q : q + (c == null ? 0 : J.l(c, "quantity"));
        if (absolute && total <= 0) { if (c != null) db.t("carts").remove(c); return; }
        checkBuy(db, sid, p, total, type != 4);
        if (type == 1) PromoApi.checkOpen(db.byId("promotions", pid));
        if (type == 1 && total > J.l(p, "setsLeft")) throw new Fail(400, "已达到用户最大购买数量");
        if (c == null) {
            c = J.o("id", db.id(), "storeId", sid, "productId", pid, "cartType", type, "promotionId", promo, "deliveryTime", J.s(item, "deliveryTime"), "createTime", Db.now());
            db.t("carts").add(0, c);
        }
        c.addProperty("quantity", total);
    }

    /** A package line of the cart (cartType 1, productId = package id) as the package's goods, priced and checked as a package purchase is. */
    static List<JsonObject> packLines(Db db, JsonObject st, JsonObject c) {
        String id = J.s(c, "productId");
        long sets = J.l(c, "quantity");
        JsonObject b = J.o("orderType", 5, "promotionId", id, "details", List.of(J.o("goodsCount", sets)));
        db.promo.expand(db, st, b);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject d : J.objs(J.arr(b, "details"))) {
            JsonObject p = db.product(J.s(d, "goodsId"));
            long n = J.l(d, "goodsCount");
            checkBuy(db, J.s(st, "id"), p, n, false);
            lines.add(line(db, p, n, db.promo.unitPrice(db, st, 5, id, p, n, sets), 6, id));
        }
        db.promo.check(db, st, 5, id, lines, sets);
        return lines;
    }

    static void register(Server s) {
        Db db = s.db;
        // ---- cart ----
        s.on("/blade-order/ordercart/list", r -> {
            JsonObject st = r.store();
            String type = r.p("cartType");
            Set<String> bought = boughtIds(db, J.s(st, "id"));
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : cart(db, J.s(st, "id")))
                if (type == null ? J.i(c, "cartType") != 4 : J.eq(c, "cartType", type)) l.add(cartView(db, st, c, bought));
            return r.page(l);
        });
        s.on("/blade-order/ordercart/save", r -> {
            JsonObject st = r.store();
            List<JsonObject> items = r.json != null && r.json.isJsonArray() ? J.objs(r.json.getAsJsonArray()) : List.of(r.json != null ? r.body() : J.o("productId", r.p("productId"), "quantity", r.p("quantity")));
            if (items.isEmpty()) throw new Fail(400, "请选择商品");
            for (JsonObject it : items) addToCart(db, st, it, false);
            return new Server.Ok("加入购物车成功", cart(db, J.s(st, "id")).size());
        });
        s.on("/blade-order/ordercart/saveOneBuy", r -> {
            JsonObject st = r.store(), b = r.body();
            if (!Db.approved(st)) throw new Fail(400, "门店资质未认证");
            db.promo.unitPrice(db, st, 10, J.s(b, "promotionId"), db.product(J.s(b, "productId")), Math.max(1, J.l(b, "quantity")), 1);
            b.addProperty("cartType", 4);
            addToCart(db, st, b, true);
            return true;
        });
        s.on("/blade-order/ordercart/update", r -> {
            JsonObject b = r.body();
            String id = J.any(b, "id", "cartId", "ids");
            JsonObject c = db.byId("carts", id);
            if (c == null || !J.eq(c, "storeId", r.sid())) throw new Fail(400, "购物车商品不存在");
            long q = J.m(J.any(b, "quantity", "num", "goodsCount", "count")).longValue();
            checkBuy(db, r.sid(), J.i(c, "cartType") == 1 ? PromoApi.packProduct(db, J.s(c, "productId"), r.sid()) : db.product(J.s(c, "productId")), q, J.i(c, "cartType") != 4);
            c.addProperty("quantity", q);
            return true;
        });
        s.on("/blade-order/ordercart/remove", r -> {
            String sid = r.sid();
            List<String> ids = List.of(r.need("ids").split(","));
            db.t("carts").removeIf(c -> J.eq(c, "storeId", sid) && ids.contains(J.s(c, "id")));
            return true;
        });
        s.on("/blade-order/ordercart/copyCart", r -> {
            JsonObject b = r.body();
            String ids = r.p("ids", r.p("cartIds", J.any(b, "ids", "cartIds")));
            String targets = r.p("memberStoreIds", r.p("memberStoreId", r.p("targetStoreId", J.any(b, "memberStoreIds", "memberStoreId", "targetStoreId", "storeId"))));
            if (ids == null || targets == null) throw new Fail(400, "请选择商品和门店");
            int copied = 0;
            String why = "复制失败";
            for (String target : targets.split(",")) {
                JsonObject to = StoreApi.userStore(db, r.user(), target.trim());
                for (String id : ids.split(",")) {
                    JsonObject c = db.byId("carts", id.trim());
                    if (c == null || !J.eq(c, "storeId", r.sid())) continue;
                    try { addToCart(db, to, c, false); copied++; } catch (Fail f) { why = J.s(to, "enterpriseName") + "：" + f.getMessage(); }
                }
            }
            if (copied == 0) throw new Fail(400, why);
            return new Server.Ok("复制成功", copied);
        });
        s.on("/blade-order/freightsite/getStartMoney", r -> { r.session(); return J.s(db.config, "startMoney"); });
        s.on("/blade-order/freightsite/list", r -> { r.session(); return r.page(new ArrayList<>(db.t("freight"))); });

        // ---- checkout ----
        s.on("/blade-order/order/carToOrder", r -> {
            JsonObject st = r.store();
            if (!Db.approved(st)) throw new Fail(400, "门店资质未认证，暂不能下单");
            List<JsonObject> lines = new ArrayList<>();
            boolean freeShip = true;
            for (String id : r.need("ids").split(",")) {
                JsonObject c = db.byId("carts", id);
                if (c == null || !J.eq(c, "storeId", r.sid())) throw new Fail(400, "购物车商品不存在");
                freeShip &= J.i(c, "cartType") == 3;
                if (J.i(c, "cartType") == 1) { lines.addAll(packLines(db, st, c)); continue; }
                JsonObject p = db.product(J.s(c, "productId"));
                long n = J.l(c, "quantity");
                checkBuy(db, r.sid(), p, n, true);
                lines.add(line(db, p, n, Db.unitPrice(p, n), 0, J.s(c, "promotionId")));
            }
            return preview(db, st, lines, 1, null, r.p("ids"), freeShip, 1);
        });
        s.on("/blade-order/order/generatePromotionOrder", r -> {
            JsonObject st = r.store(), b = r.body();
            if (!Db.approved(st)) throw new Fail(400, "门店资质未认证，暂不能下单");
            db.promo.expand(db, st, b);
            int type = J.i(b, "orderType");
            String promo = J.s(b, "promotionId"), cartIds = J.s(b, "orderCarIds");
            long packs = Math.max(1, J.l(b, "purchaseNum"));
            List<JsonObject> details = J.objs(J.arr(b, "details"));
            if (details.isEmpty() && cartIds != null)
                for (String id : cartIds.split(",")) {
                    JsonObject c = db.byId("carts", id);
                    if (c != null && J.eq(c, "storeId", r.sid())) details.add(J.o("goodsId", J.s(c, "productId"), "goodsCount", J.l(c, "quantity"), "promotionId", J.s(c, "promotionId")));
                }
            if (details.isEmpty()) throw new Fail(400, "请选择商品");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject d : details) {
                JsonObject p = db.product(J.s(d, "goodsId"));
                long n = J.l(d, "goodsCount");
                checkBuy(db, r.sid(), p, n, false);
                String pid = J.s(d, "promotionId", promo);
                lines.add(line(db, p, n, db.promo.unitPrice(db, st, type, pid, p, n, packs), J.i(d, "goodsType"), pid));
            }
            db.promo.check(db, st, type, promo, lines, packs);
            JsonObject pre = preview(db, st, lines, type, promo, cartIds, false, packs);
            pre.addProperty("groupPromotionId", J.s(b, "groupPromotionId"));
            return pre;
        });
        s.on("/blade-order/order/submit", r -> {
            JsonObject st = r.store(), b = r.body();
            if (!Db.approved(st)) throw new Fail(400, "门店资质未认证，暂不能下单");
            if (J.s(b, "consigneeName", "").isEmpty() || J.s(b, "address", "").isEmpty()) throw new Fail(400, "请选择收货地址");
            int type = b.has("orderType") ? Math.max(1, J.i(b, "orderType")) : 1;
            String promo = J.s(b, "promotionId");
            long packs = Math.max(1, J.l(b, "purchaseNum"));
            List<JsonObject> details = J.objs(J.arr(b, "details"));
            if (details.isEmpty()) throw new Fail(400, "请选择商品");
            String cartIds = J.s(b, "orderCarIds", "");
            Map<String, String> cartType = new LinkedHashMap<>();
            List<JsonObject> lines = new ArrayList<>();
            JsonObject packSets = new JsonObject();
            for (String id : cartIds.split(",")) {
                JsonObject c = db.byId("carts", id);
                if (c == null || !J.eq(c, "storeId", r.sid())) continue;
                cartType.put(J.s(c, "productId"), J.s(c, "cartType"));
                if (type == 1 && J.i(c, "cartType") == 1) { lines.addAll(packLines(db, st, c)); packSets.addProperty(J.s(c, "productId"), J.l(c, "quantity")); }
            }
            for (JsonObject d : details) {
                if (type == 1 && J.i(d, "goodsType") == 6) continue; // package goods: priced from the cart's package line above
                JsonObject p = db.product(J.s(d, "goodsId"));
                long n = J.l(d, "goodsCount");
                checkBuy(db, r.sid(), p, n, type == 1);
                BigDecimal unit = type == 1 ? Db.unitPrice(p, n) : db.promo.unitPrice(db, st, type, promo, p, n, packs);
                lines.add(line(db, p, n, unit, J.i(d, "goodsType"), J.s(d, "promotionId", promo)));
            }
            // coupons: the ids chosen on the settlement screen, checked again here
            Set<String> chosen = new java.util.LinkedHashSet<>();
            for (String k : new String[]{"couponId", "specCouponId", "noBuyCouponId"}) { String v = J.s(b, k); if (v != null && !v.isEmpty() && !"-1".equals(v)) chosen.add(v); }
            List<JsonObject> lists = new ArrayList<>();
            for (String k : new String[]{"couponList", "specCouponList", "noBuyCouponList"}) lists.addAll(J.objs(J.arr(b, k)));
            for (JsonObject d : details) lists.addAll(J.objs(J.arr(d, "couponList")));
            for (JsonObject c : lists) if (J.b(c, "isChecked")) chosen.add(J.s(c, "id"));
            BigDecimal off = BigDecimal.ZERO;
            Set<String> bought = boughtIds(db, r.sid());
            for (String mcId : chosen) {
                JsonObject mc = db.byId("myCoupons", mcId);
                if (mc == null || !J.eq(mc, "storeId", r.sid()) || J.i(mc, "status") != 0) throw new Fail(400, "优惠券不可用");
                if (type != 1) throw new Fail(400, "活动订单不能使用优惠券");
                BigDecimal d = AccountApi.discount(db, db.byId("coupons", J.s(mc, "couponId")), lines, bought);
                if (d.signum() <= 0) throw new Fail(400, "优惠券未达到使用条件");
                off = off.add(d);
            }
            boolean freeShip = !cartType.isEmpty() && cartType.values().stream().allMatch("3"::equals);
            JsonObject pre = preview(db, st, lines, type, promo, cartIds, freeShip, packs);
            if (type != 1) db.promo.check(db, st, type, promo, lines, packs);
            JsonObject o = create(db, st, pre, lines, off, new ArrayList<>(chosen), Db.now());
            for (String k : new String[]{"consigneeName", "consigneeTel", "address", "note"}) o.addProperty(k, J.s(b, k, ""));
            o.addProperty("groupPromotionId", J.s(b, "groupPromotionId"));
            if (packSets.size() > 0) o.add("packSets", packSets);
            db.t("carts").removeIf(c -> J.eq(c, "storeId", r.sid()) && List.of(cartIds.split(",")).contains(J.s(c, "id")));
            db.promo.onSubmit(db, o);
            return J.o("id", J.s(o, "id"), "sn", J.s(o, "sn"), "payableAmount", J.s(o, "payableAmount"), "orderTime", J.s(o, "orderTime"));
        });
        s.on("/blade-order/order/payOrder", r -> {
            JsonObject st = r.store(), o = myOrder(r, r.need("id"));
            if (J.i(o, "status") == 5) throw new Fail(400, "订单已关闭");
            if (J.i(o, "status") != 1 && J.i(o, "status") != 6) throw new Fail(400, "订单已支付");
            String m = r.p("paymentMethod", "");
            switch (m) {
                case "4":
                    StoreApi.checkPayPassword(st, r.p("payPassword"));
                    BigDecimal amount = J.m(o, "payableAmount");
                    if (J.m(st, "balance").compareTo(amount) < 0) throw new Fail(400, "预存款余额不足");
                    db.balance(st, amount.negate(), 3, "订单消费");
                    paid(db, o, 4);
                    db.message(J.s(st, "id"), 1, J.o("variableMoney", J.fmt(amount), "orderId", J.s(o, "id"), "orderSn", J.s(o, "sn"), "variableDate", Db.now()));
                    return new Server.Ok("支付成功", J.o("id", J.s(o, "id"), "status", 2));
                case "1":
                    // In this stub, the WeChat Pay answer carries a fixed appid and the literal
                    // sign "unsigned", and the order is never marked paid. A real WeChat Pay app
                    // request carries a signature made with the merchant key, which the WeChat
                    // client checks before it pays.
                    return J.o("appid", "wx-stand-in", "partnerid", "0", "prepayid", "prepay-" + J.s(o, "sn"), "noncestr", db.id(),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned");
                case "2":
                    return J.o("appPayRequest", J.o("orderId", J.s(o, "sn"), "amount", J.s(o, "payableAmount"), "state", "unpaid").toString());
                case "5":
                    return CreditApi.payOrder(r, st, o);
                case "6":
                    throw new Fail(400, "飞贷未授信，请选择其他支付方式");
                case "7":
                    throw new Fail(400, "白条未授信，请选择其他支付方式");
                default:
                    throw new Fail(400, "不支持的支付方式");
            }
        });
        s.on("/blade-order/order/page", r -> {
            String st = r.p("status");
            List<String> wanted = st == null ? null : List.of(st.split(","));
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject o : orders(db, r.sid())) if (wanted == null || wanted.contains(J.s(o, "status"))) l.add(view(db, o));
            return r.page(l);
        });
        s.on("/blade-order/order/detail", r -> {
            JsonObject v = view(db, myOrder(r, r.need("id")));
            v.add("memberStore", StoreApi.view(db, r.store()));
            for (JsonObject l : J.objs(J.arr(v, "orderDetails"))) {
                long left = J.l(l, "goodsCount") - J.l(l, "refundedCount");
                l.addProperty("isCan", left > 0 && PAID.contains(J.i(v, "status")) ? 1 : 0);
            }
            return v;
        });
        s.on("/blade-order/order/cancel", r -> {
            for (String id : r.need("ids").split(",")) {
                JsonObject o = myOrder(r, id);
                if (J.i(o, "status") != 1 && J.i(o, "status") != 6) throw new Fail(400, "只能取消待付款订单");
                close(db, o);
            }
            return true;
        });
        s.on("/blade-order/order/remove", r -> {
            for (String id : r.need("ids").split(",")) {
                JsonObject o = myOrder(r, id);
                if (J.i(o, "status") != 4 && J.i(o, "status") != 5) throw new Fail(400, "只能删除已完成或已取消的订单");
                o.addProperty("deleted", true);
            }
            return true;
        });
        s.on("/blade-order/order/confirm", r -> {
            for (String id : r.need("ids").split(",")) {
                JsonObject o = myOrder(r, id);
                if (J.i(o, "status") != 3) throw new Fail(400, "订单未发货");
                o.addProperty("status", 4);
                o.addProperty("finishTime", Db.now());
            }
            return true;
        });
        s.on("/blade-order/order/againOrder", r -> {
            JsonObject st = r.store(), o = myOrder(r, r.need("id"));
            int added = 0;
            StringBuilder why = new StringBuilder();
            for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) {
                try {
                    addToCart(db, st, J.o("productId", J.s(l, "goodsId"), "quantity", J.l(l, "goodsCount")), false);
                    added++;
                } catch (Fail f) { why.append(f.getMessage()).append("；"); }
            }
            if (added == 0) return new Server.Ok(why.length() > 0 ? why.toString() : "商品已下架", false);
            return new Server.Ok(why.length() > 0 ? "部分商品已加入购物车：" + why : "已加入购物车", true);
        });
        s.on("/blade-order/order/orderCount", r -> {
            int[] n = new int[7];
            for (JsonObject o : orders(db, r.sid())) n[J.i(o, "status")]++;
            int refunds = J.where(db.t("refunds"), f -> J.eq(f, "memberStoreId", r.sid()) && List.of(1, 2, 4, 5).contains(J.i(f, "status"))).size();
            return J.o("toBePaid", n[1] + n[6], "toBeDelivery", n[2], "paided", n[3], "finished", n[4], "refundCount", refunds);
        });
        s.on("/blade-order/order/oftenBuy", r -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject o : orders(db, r.sid()))
                if (PAID.contains(J.i(o, "status")))
                    for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) {
                        JsonObject p = db.byId("products", J.s(l, "goodsId"));
                        if (p != null && !m.containsKey(J.s(p, "id"))) {
                            JsonObject v = l.deepCopy();
                            v.addProperty("originalPrice", db.goods(p, r.store()).get("price").getAsString());
                            m.put(J.s(p, "id"), v);
                        }
                    }
            JsonObject page = r.page(new ArrayList<>(m.values()));
            page.add("content", page.get("records"));
            return page;
        });
        s.on("/blade-order/evaluationlabel/list", r -> { r.session(); return J.a(db.t("evaluationLabels")); });
        s.on("/blade-order/evaluate/save", r -> {
            JsonObject b = r.body(), o = myOrder(r, J.s(b, "orderId"));
            if (J.i(o, "status") != 4) throw new Fail(400, "订单完成后才能评价");
            if (J.i(o, "isEvaluate") == 1) throw new Fail(400, "订单已评价");
            JsonObject e = b.deepCopy();
            e.addProperty("id", db.id());
            e.addProperty("createTime", Db.now());
            db.t("evaluations").add(e);
            o.addProperty("isEvaluate", 1);
            db.points(r.user(), J.l(db.config, "evaluatePoints"), "订单评价");
            return true;
        });

        // ---- addresses ----
        s.on("/blade-user/memberstoreaddress/list", r -> r.page(new ArrayList<>(addresses(db, r.sid()))));
        s.on("/blade-user/memberstoreaddress/getDefault", r -> {
            JsonObject a = J.first(addresses(db, r.sid()), x -> J.i(x, "isDefault") == 1);
            return a == null ? new JsonObject() : a;
        });
        s.on("/blade-user/memberstoreaddress/detail", r -> myAddress(r, r.need("id")));
        s.on("/blade-user/memberstoreaddress/save", r -> {
            JsonObject a = J.o("id", db.id(), "storeId", r.sid());
            fillAddress(db, r, a);
            db.t("addresses").add(0, a);
            return a;
        });
        s.on("/blade-user/memberstoreaddress/update", r -> {
            JsonObject a = myAddress(r, J.s(r.body(), "id"));
            fillAddress(db, r, a);
            return a;
        });
        s.on("/blade-user/memberstoreaddress/remove", r -> {
            for (String id : r.need("ids").split(",")) db.t("addresses").remove(myAddress(r, id));
            return true;
        });

        // ---- refunds and deliveries ----
        s.on("/blade-order/refund/referOrder", r -> refund(db, r, true));
        s.on("/blade-order/refund/referOrderDetail", r -> refund(db, r, false));
        s.on("/blade-order/refund/list", r -> {
            String st = r.p("status4DTO");
            List<String> wanted = st == null ? null : List.of(st.split(","));
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject f : db.t("refunds")) if (J.eq(f, "memberStoreId", r.sid()) && (wanted == null || wanted.contains(J.s(f, "status")))) l.add(f);
            return r.page(l);
        });
        s.on("/blade-order/refund/detail", r -> myRefund(r, r.need("id")));
        s.on("/blade-order/refund/cancel", r -> {
            JsonObject f = myRefund(r, r.need("id"));
            if (J.i(f, "status") != 1) throw new Fail(400, "当前状态不能撤销");
            f.addProperty("status", 7);
            J.arr(f, "dateString").add(Db.now());
            JsonObject o = db.byId("orders", J.s(f, "orderId"));
            for (JsonObject rl : J.objs(J.arr(f, "orderDetailList")))
                for (JsonObject l : J.objs(J.arr(o, "orderDetails")))
                    if (J.eq(l, "id", J.s(rl, "id"))) { l.addProperty("refundedCount", J.l(l, "refundedCount") - J.l(rl, "refundCount")); l.addProperty("isRefund", 0); }
            return true;
        });
        s.on("/blade-order/reship/submit", r -> {
            JsonObject b = r.body(), f = myRefund(r, J.s(b, "refundId"));
            if (J.i(f, "status") != 4 || J.i(f, "refundMethod") != 2 || J.i(f, "drawMethod") != 2) throw new Fail(400, "当前状态不能填写退货物流");
            if (J.s(b, "logiNo", "").isEmpty()) throw new Fail(400, "请填写物流单号");
            f.addProperty("logi", J.s(b, "logi"));
            f.addProperty("logiNo", J.s(b, "logiNo"));
            f.addProperty("status", 5);
            J.arr(f, "dateString").add(Db.now());
            return true;
        });
        s.on("/blade-system/shippingaddress/detail", r -> { r.session(); return db.config.getAsJsonObject("shippingAddress"); });
        s.on("/blade-order/delivery/detail", r -> {
            JsonObject d = db.need("deliveries", r.need("id"), "物流信息");
            JsonObject o = db.byId("orders", J.s(d, "orderId"));
            if (o == null || !J.eq(o, "memberStoreId", r.sid())) throw new Fail(400, "物流信息不存在");
            return J.o("logiCode", J.s(d, "logiCode"), "logiVO", J.s(d, "logiVO"), "logiNo", J.s(d, "logiNo"),
                    "logiInformation", trace(J.s(d, "logiCode"), Db.ms(J.s(d, "shipTime")), J.i(o, "status") == 4).toString());
        });
        s.on("/blade-order/delivery/selectLogistics", r -> {
            String no = r.need("logiNo");
            JsonObject po = J.first(db.t("pointsOrders"), x -> J.eq(x, "expressSn", no) && J.eq(x, "userId", J.s(r.user(), "id")));
            if (po == null) throw new Fail(400, "物流信息不存在");
            return trace("other", Db.ms(J.s(po, "shipTime")), J.i(po, "status") == 4);
        });
    }

    static void paid(Db db, JsonObject o, int method) {
        o.addProperty("status", 2);
        o.addProperty("paymentMethod", method);
        o.addProperty("paymentTime", Db.now());
        o.addProperty("paidAmount", J.s(o, "payableAmount"));
        db.promo.onPaid(db, o);
    }

    /** Delivery steps as the app's parsers read them per carrier code. */
    static JsonArray trace(String code, long shipped, boolean signed) {
        String[][] steps = {{"已揽收", "快件已由仓库发出"}, {"运输中", "快件已到达转运中心"}, {"派送中", "快件正在派送"}, {"已签收", "快件已签收"}};
        JsonArray a = new JsonArray();
        int n = signed ? 4 : 2;
        boolean oldestFirst = "sf".equals(code) || "jd".equals(code); // the app reverses these carriers' lists
        for (int k = 0; k < n; k++) {
            int i = oldestFirst ? k : n - 1 - k;
            long at = signed ? Math.min(shipped + i * 6 * 3600_000L, System.currentTimeMillis() - (n - 1 - i) * 60_000L) : shipped + i * 6 * 3600_000L;
            if (at > System.currentTimeMillis()) continue;
            String t = Db.at(at);
            if ("sf".equals(code)) a.add(J.o("acceptTime", t, "remark", steps[i][1], "sendState", steps[i][0]));
            else if ("jd".equals(code)) a.add(J.o("opeTitle", steps[i][0], "opeRemark", steps[i][1], "opeTime", t));
            else a.add(J.o("context", steps[i][1], "time", t, "status", steps[i][0]));
        }
        return a;
    }

    static List<JsonObject> addresses(Db db, String sid) { return J.where(db.t("addresses"), a -> J.eq(a, "storeId", sid)); }

    static JsonObject myAddress(Req r, String id) {
        JsonObject a = r.db.byId("addresses", id);
        if (a == null || !J.eq(a, "storeId", r.sid())) throw new Fail(400, "地址不存在");
        return a;
    }

    static void fillAddress(Db db, Req r, JsonObject a) {
        JsonObject b = r.body();
        for (String k : new String[]{"name", "phone", "address"}) {
            String v = J.s(b, k);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "请填写完整的收货信息");
            a.addProperty(k, v.trim());
        }
        int def = J.i(b, "isDefault");
        if (def == 1) for (JsonObject x : addresses(db, r.sid())) x.addProperty("isDefault", 0);
        a.addProperty("isDefault", def);
    }

    static JsonObject myRefund(Req r, String id) {
        JsonObject f = r.db.byId("refunds", id);
        if (f == null || !J.eq(f, "memberStoreId", r.sid())) throw new Fail(400, "售后单不存在");
        return f;
    }

    /** An after-sale request over the whole order or over chosen lines with counts. */
    static Object refund(Db db, Req r, boolean whole) {
        JsonObject b = r.body(), o = myOrder(r, J.s(b, "orderId"));
        if (!PAID.contains(J.i(o, "status"))) throw new Fail(400, "当前订单状态不能申请售后");
        if (J.s(b, "question", "").trim().isEmpty()) throw new Fail(400, "请填写退款原因");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject g : J.objs(J.arr(b, "refund4DedtailDTOS")))
            counts.put(J.any(g, "id", "orderDetailId", "detailId", "orderGoodsId"), J.m(J.any(g, "refundCount", "count", "num")).longValue());
        List<String> ids = J.s(b, "orderDetailId", "").isEmpty() ? new ArrayList<>(counts.keySet()) : List.of(J.s(b, "orderDetailId").split(","));
        JsonArray lines = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject l : J.objs(J.arr(o, "orderDetails"))) {
            long left = J.l(l, "goodsCount") - J.l(l, "refundedCount");
            if (ids.isEmpty() ? !whole || left <= 0 : !ids.contains(J.s(l, "id"))) continue;
            long n = counts.getOrDefault(J.s(l, "id"), left);
            if (n <= 0 || n > left) throw new Fail(400, J.s(l, "goodsName") + " 可退数量不足");
            l.addProperty("refundedCount", J.l(l, "refundedCount") + n);
            l.addProperty("isRefund", 1);
            JsonObject rl = l.deepCopy();
            rl.addProperty("refundCount", n);
            BigDecimal lineAmount = J.m(l, "payablePrice").multiply(BigDecimal.valueOf(n)).divide(BigDecimal.valueOf(J.l(l, "goodsCount")), 2, java.math.RoundingMode.HALF_UP);
            rl.addProperty("refundAmount", J.fmt(lineAmount));
            amount = amount.add(lineAmount);
            lines.add(rl);
        }
        if (lines.size() == 0) throw new Fail(400, "请选择退款商品");
        record(db, o, b, lines, amount);
        return true;
    }

    static JsonObject record(Db db, JsonObject o, JsonObject b, JsonArray lines, BigDecimal amount) {
        int method = Math.max(1, J.i(b, "refundMethod"));
        JsonObject f = J.o("id", db.id(), "orderId", J.s(o, "id"), "orderSn", J.s(o, "sn"), "memberStoreId", J.s(o, "memberStoreId"), "status", 1, "refundMethod", method,
                "drawMethod", method == 2 ? J.i(b, "drawMethod") : 0, "question", J.s(b, "question"), "productPics", J.s(b, "productPics", ""),
                "createTime", Db.now(), "refundAmount", J.fmt(amount), "refundType", 1, "orderDetailList", lines, "dateString", J.a(List.of(J.el(Db.now()))));
        db.t("refunds").add(0, f);
        return f;
    }
}
