package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import wyzj.server.Server.Fail;
import wyzj.server.Server.Raw;
import wyzj.server.Server.Req;

/** Coupons, points (check-in, points mall), balance (log, recharge, transfer) and the monthly statement. */
final class AccountApi {
    private AccountApi() {}

    // ---- coupons ----
    static List<JsonObject> owned(Db db, String sid, int status) {
        return J.where(db.t("myCoupons"), c -> J.eq(c, "storeId", sid) && J.i(c, "status") == status
                && Db.ms(J.s(db.byId("coupons", J.s(c, "couponId")), "validEndTime")) > System.currentTimeMillis());
    }

    static int received(Db db, String sid, String cid) {
        return J.where(db.t("myCoupons"), c -> J.eq(c, "couponId", cid) && (sid == null || J.eq(c, "storeId", sid))).size();
    }

    /** How many more of a coupon the store may claim now. */
    static int canReceive(Db db, JsonObject st, JsonObject c) {
        long now = System.currentTimeMillis();
        if (now < Db.ms(J.s(c, "startProvideTime")) || now > Db.ms(J.s(c, "endProvideTime"))) return 0;
        return Math.max(0, Math.min(J.i(c, "limit") - received(db, J.s(st, "id"), J.s(c, "id")), J.i(c, "total") - received(db, null, J.s(c, "id"))));
    }

    /** Coupon as the app reads it; id is the claim record's id for an owned coupon, else the template's. */
    static JsonObject coupon(Db db, JsonObject st, JsonObject c, JsonObject mine) {
        int can = canReceive(db, st, c), got = received(db, J.s(st, "id"), J.s(c, "id"));
        JsonObject v = J.o("id", mine != null ? J.s(mine, "id") : J.s(c, "id"), "couponId", J.s(c, "id"), "couponName", J.s(c, "couponName"),
                "couponType", J.i(c, "couponType"), "couponLogicType", J.i(c, "couponLogicType"), "useCondition", J.i(c, "useCondition"),
                "useAmountCondition", J.s(c, "useAmountCondition", "0"), "useNumCondition", J.i(c, "useNumCondition"),
                "promotionMethod", J.i(c, "promotionMethod"), "promotionValue", J.s(c, "promotionValue"), "maxDiscount", J.s(c, "maxDiscount", "0"),
                "validStartTime", J.s(c, "validStartTime"), "validEndTime", J.s(c, "validEndTime"), "failureTime", J.s(c, "validEndTime"), "validEndTimeFlag", 0,
                "startProvideTime", J.s(c, "startProvideTime"), "endProvideTime", J.s(c, "endProvideTime"), "superimposeStatus", J.i(c, "superimposeStatus"),
                "couponDescription", J.s(c, "couponDescription", ""), "singleGoodsId", J.s(c, "singleGoodsId"), "exemptionAmount", "0.00",
                "canReceiveNum", can, "receiveNum", got, "tmpCount", got, "isChecked", false,
                "viewStatus", mine != null ? 2 : can > 0 ? 1 : got > 0 ? 2 : 0);
        return v;
    }

    /** Whether a coupon can apply to a product at all. */
    static boolean fits(Db db, JsonObject c, JsonObject p) {
        int type = J.i(c, "couponType");
        if (type == 1) return J.eq(c, "singleGoodsId", J.s(p, "id"));
        if (type == 3) {
            for (String cat : Db.strings(J.arr(c, "categoryIds"))) if (CatalogApi.catIds(db, cat).contains(J.s(p, "categoryId"))) return true;
            return false;
        }
        return true;
    }

    /** The discount a coupon gives on order lines (goodsId, goodsCount, payablePrice), 0 when its condition is not met. */
    static BigDecimal discount(Db db, JsonObject c, List<JsonObject> lines, Set<String> bought) {
        if (c == null) return BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        if (now < Db.ms(J.s(c, "validStartTime")) || now > Db.ms(J.s(c, "validEndTime"))) return BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        long count = 0;
        for (JsonObject l : lines) {
            JsonObject p = db.byId("products", J.s(l, "goodsId"));
            if (p == null || !fits(db, c, p) || J.i(c, "couponType") == 4 && bought.contains(J.s(p, "id"))) continue;
            amount = amount.add(J.m(l, "payablePrice"));
            count += J.l(l, "goodsCount");
        }
        if (count == 0) return BigDecimal.ZERO;
        int cond = J.i(c, "useCondition");
        if (cond == 1 && amount.compareTo(J.m(c, "useAmountCondition")) < 0 || cond == 2 && count < J.i(c, "useNumCondition")) return BigDecimal.ZERO;
        BigDecimal off = J.i(c, "promotionMethod") == 1
                ? amount.multiply(BigDecimal.ONE.subtract(J.m(c, "promotionValue").divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP)))
                : J.m(c, "promotionValue");
        if (J.m(c, "maxDiscount").signum() > 0) off = off.min(J.m(c, "maxDiscount"));
        return off.min(amount).setScale(2, RoundingMode.HALF_UP);
    }

    static void claim(Db db, JsonObject st, String couponId) {
        JsonObject c = db.need("coupons", couponId, "优惠券");
        if (!Db.approved(st)) throw new Fail(400, "门店资质未认证，暂不能领取");
        if (received(db, null, couponId) >= J.i(c, "total")) throw new Fail(400, "优惠券已抢完");
        if (canReceive(db, st, c) <= 0) throw new Fail(400, "已达到领取上限");
        db.t("myCoupons").add(J.o("id", db.id(), "couponId", couponId, "storeId", J.s(st, "id"), "status", 0, "receiveTime", Db.now()));
    }

    /** Best owned coupon of the given types for the cart lines, with the gap to the nearest unmet one. */
    static JsonObject tip(Db db, String sid, List<JsonObject> lines, Set<String> bought, List<Integer> types) {
        JsonObject best = null;
        BigDecimal bestOff = BigDecimal.ZERO, gap = null;
        for (JsonObject mc : owned(db, sid, 0)) {
            JsonObject c = db.byId("coupons", J.s(mc, "couponId"));
            if (!types.contains(J.i(c, "couponType"))) continue;
            BigDecimal off = discount(db, c, lines, bought);
            if (off.compareTo(bestOff) > 0) { bestOff = off; best = coupon(db, db.byId("stores", sid), c, mc); best.addProperty("exemptionAmount", J.fmt(off)); }
            else if (off.signum() == 0 && J.i(c, "useCondition") == 1) {
                BigDecimal g = J.m(c, "useAmountCondition").subtract(CartOrderApi.sum(lines, "payablePrice"));
                if (g.signum() > 0 && (gap == null || g.compareTo(gap) < 0)) gap = g;
            }
        }
        JsonObject t = J.o("purchaseAmount", gap == null ? "0.00" : J.fmt(gap), "purchaseCount", 0, "exemptionAmount", J.fmt(bestOff));
        if (best != null) t.add("memberStoreCouponCheckedVO", best);
        return t;
    }

    static void register(Server s) {
        Db db = s.db;
        // seeded ledger entries are dated daysAgo, so they stay in this month and their points' expiry ahead of the clock
        for (String t : new String[]{"pointsLog", "pointsOrders", "balanceLog"})
            for (JsonObject x : db.t(t)) if (x.has("daysAgo")) {
                long at = System.currentTimeMillis() - x.remove("daysAgo").getAsLong() * 86400_000L;
                x.addProperty(t.equals("pointsOrders") ? "orderTime" : "createTime", Db.at(at));
                if (t.equals("pointsOrders")) x.addProperty("shipTime", Db.at(at + 86400_000L));
            }
        s.on("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", r -> String.valueOf(owned(db, r.sid(), 0).size()));
        s.on("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject mc : owned(db, r.sid(), 0)) a.add(coupon(db, r.store(), db.byId("coupons", J.s(mc, "couponId")), mc));
            return a;
        });
        s.on("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon", r -> {
            JsonObject st = r.store();
            JsonArray can = new JsonArray(), mine = new JsonArray();
            List<JsonObject> own = owned(db, J.s(st, "id"), 0);
            for (JsonObject mc : own) mine.add(coupon(db, st, db.byId("coupons", J.s(mc, "couponId")), mc));
            for (JsonObject c : db.t("coupons"))
                if (Db.ms(J.s(c, "endProvideTime")) > System.currentTimeMillis() && (canReceive(db, st, c) > 0 || J.first(own, mc -> J.eq(mc, "couponId", J.s(c, "id"))) == null))
                    can.add(coupon(db, st, c, null));
            return J.o("memberStoreReceiveCouponVOList", can, "memberStoreCouponVOList", mine);
        });
        s.on("/blade-coupon/coupon/baseInfo/receiveCoupon", r -> { claim(db, r.store(), r.need("id")); return true; });
        s.on("/blade-coupon/coupon/baseInfo/receiveCoupons", r -> {
            if (r.json == null || !r.json.isJsonArray()) throw new Fail(400, "请选择优惠券");
            int n = 0;
            String last = "优惠券已领完";
            for (JsonElement id : r.json.getAsJsonArray()) {
                try { claim(db, r.store(), id.getAsString()); n++; } catch (Fail f) { last = f.getMessage(); }
            }
            if (n == 0) throw new Fail(400, last);
            return n;
        });
        s.on("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping", r -> {
            JsonObject st = r.store();
            JsonArray a = new JsonArray();
            for (JsonObject c : db.t("coupons")) if (canReceive(db, st, c) > 0) a.add(coupon(db, st, c, null));
            return a;
        });
        s.on("/blade-coupon/coupon/baseInfo/getMostExcellentCouponRemind", r -> {
            String sid = r.sid();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject d : J.objs(J.arr(r.body(), "orderData")))
                lines.add(J.o("goodsId", J.s(d, "goodsId"), "goodsCount", 1, "payablePrice", J.s(d, "amount", "0")));
            Set<String> bought = CartOrderApi.boughtIds(db, sid);
            JsonObject universal = tip(db, sid, lines, bought, List.of(0, 2)), notBuy = tip(db, sid, lines, bought, List.of(4)), spec = tip(db, sid, lines, bought, List.of(3));
            BigDecimal total = J.m(universal, "exemptionAmount").add(J.m(notBuy, "exemptionAmount")).add(J.m(spec, "exemptionAmount"));
            JsonArray singles = new JsonArray();
            for (JsonObject mc : owned(db, sid, 0)) {
                JsonObject c = db.byId("coupons", J.s(mc, "couponId"));
                if (J.i(c, "couponType") != 1) continue;
                List<JsonObject> mineLines = J.where(lines, l -> J.eq(l, "goodsId", J.s(c, "singleGoodsId")));
                if (mineLines.isEmpty()) continue;
                BigDecimal off = discount(db, c, mineLines, bought);
                total = total.add(off);
                BigDecimal gap = off.signum() > 0 || J.i(c, "useCondition") != 1 ? BigDecimal.ZERO : J.m(c, "useAmountCondition").subtract(CartOrderApi.sum(mineLines, "payablePrice"));
                singles.add(J.o("couponSingleGoodsDTO", J.o("couponInfo", coupon(db, r.store(), c, mc), "goodsId", J.s(c, "singleGoodsId")),
                        "purchaseAmount", J.fmt(gap.max(BigDecimal.ZERO))));
            }
            return J.o("couponAmount", J.fmt(total), "universalData", universal, "notBuyData", notBuy, "specData", spec, "singleGoodsData", singles);
        });

        // ---- points ----
        s.on("/blade-user/userpoints/userPointsInfo", r -> {
            JsonObject u = r.user();
            long past = expiring(db, u)[0];
            if (past > 0) db.points(u, -past, "药豆过期");
            String last = J.s(u, "lastSign", "");
            boolean today = Db.today().equals(last), yesterday = Db.at(System.currentTimeMillis() - 86400_000L).startsWith(last) && !last.isEmpty();
            return J.o("points", J.l(u, "points"), "userId", J.s(u, "id"), "signInDay", today || yesterday ? J.i(u, "signInDay") : 0,
                    "toDayIsSign", today ? 1 : 0, "isRegisterAward", J.i(u, "isRegisterAward"), "toDayPoints", J.i(db.config, "signPoints"),
                    "registerAwardPoints", J.i(db.config, "registerAwardPoints"));
        });
        s.on("/blade-user/userpoints/sign", r -> {
            JsonObject u = r.user();
            String last = J.s(u, "lastSign", "");
            if (Db.today().equals(last)) throw new Fail(400, "今天已经签到过了");
            boolean streak = !last.isEmpty() && Db.at(System.currentTimeMillis() - 86400_000L).startsWith(last);
            u.addProperty("signInDay", streak ? J.i(u, "signInDay") + 1 : 1);
            u.addProperty("lastSign", Db.today());
            db.points(u, J.i(db.config, "signPoints"), "每日签到");
            return new Server.Ok("签到成功", J.o("points", J.l(u, "points"), "signInDay", J.i(u, "signInDay")));
        });
        s.on("/blade-user/userpoints/registerAwardPoints", r -> {
            JsonObject u = r.user();
            if (J.i(u, "isRegisterAward") == 1) throw new Fail(400, "注册奖励已领取");
            u.addProperty("isRegisterAward", 1);
            db.points(u, J.i(db.config, "registerAwardPoints"), "注册奖励");
            return true;
        });
        s.on("/blade-user/userpoints/pointsLogList", r -> {
            String uid = J.s(r.user(), "id"), time = r.p("time", "").replaceAll("-$", "");
            boolean in = r.p("gtPoints") != null, out = r.p("ltPoints") != null;
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : db.t("pointsLog"))
                if (J.eq(x, "userId", uid) && J.s(x, "createTime").startsWith(time) && (!in || J.l(x, "points") > 0) && (!out || J.l(x, "points") < 0)) l.add(x);
            l.sort(Comparator.comparing((JsonElement x) -> J.s(x.getAsJsonObject(), "createTime")).reversed());
            return r.page(l);
        });
        s.on("/blade-user/userpoints/userPointsExpire", r -> {
            long[] e = expiring(db, r.user());
            return J.o("points", e[1], "expireData", e[2] == 0 ? "" : Db.at(e[2]).substring(0, 10));
        });
        s.on("/blade-business/pointsredeemproduct/list", r -> {
            JsonObject u = r.user(), st = r.store();
            long max = r.i("maxPoints", Integer.MAX_VALUE), min = r.i("minPoints", 0);
            List<JsonObject> l = J.where(db.t("pointsGoods"), g -> (r.p("isRecommend_equal") == null || J.i(g, "recommend") == 1)
                    && J.l(g, "points") <= max && J.l(g, "points") >= min);
            if ("points".equals(r.p("ascs"))) l.sort(Comparator.comparing((JsonObject g) -> J.l(g, "points")));
            if ("points".equals(r.p("descs"))) l.sort(Comparator.comparing((JsonObject g) -> J.l(g, "points")).reversed());
            List<JsonElement> v = new ArrayList<>();
            for (JsonObject g : l) v.add(pointsGoods(g, u, st));
            return r.page(v);
        });
        s.on("/blade-business/pointsredeemproduct/detail", r -> pointsGoods(db.need("pointsGoods", r.need("id"), "商品"), r.user(), r.store()));
        s.on("/blade-business/pointsredeemproduct/conversionList", r -> {
            JsonObject u = r.user();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject o : db.t("pointsOrders"))
                if (J.eq(o, "userId", J.s(u, "id")) && J.i(o, "status") >= 2) {
                    JsonObject g = pointsGoods(db.byId("pointsGoods", J.s(o, "pointsRedeemProductId")), u, r.store());
                    g.addProperty("buyNum", J.s(o, "goodsCount"));
                    l.add(g);
                }
            return r.page(l);
        });
        s.on("/blade-order/pointsorder/submit", r -> {
            JsonObject u = r.user(), b = r.body();
            JsonObject g = db.need("pointsGoods", J.any(b, "pointsRedeemProductId", "productId", "id"), "商品");
            long n = Math.max(1, J.l(b, "goodsCount"));
            if (n > J.l(g, "stock")) throw new Fail(400, "库存不足");
            if (J.l(g, "points") * n > J.l(u, "points")) throw new Fail(400, "药豆不足");
            if (J.i(g, "type") == 1 && J.s(b, "consigneeAddress", "").isEmpty()) throw new Fail(400, "请选择收货地址");
            String id = db.id();
            JsonObject o = J.o("id", id, "sn", "JF" + id, "userId", J.s(u, "id"), "memberStoreId", r.sid(), "pointsRedeemProductId", J.s(g, "id"),
                    "goodName", J.s(g, "name"), "goodsPic", J.s(g, "pic"), "goodsCount", n, "payablePoints", String.valueOf(J.l(g, "points") * n),
                    "money", J.fmt(J.m(g, "money").multiply(BigDecimal.valueOf(n))), "orderType", J.i(g, "type"), "status", 1, "orderTime", Db.now(),
                    "consigneeName", J.s(b, "consigneeName"), "consigneeTel", J.s(b, "consigneeTel"), "consigneeAddress", J.s(b, "consigneeAddress"));
            db.t("pointsOrders").add(0, o);
            return J.o("id", id);
        });
        s.on("/blade-order/pointsorder/pay", r -> {
            JsonObject u = r.user(), o = pointsOrder(r, r.need("id"));
            if (J.i(o, "status") != 1) throw new Fail(400, "订单已支付");
            if (J.m(o, "money").signum() > 0) throw new Fail(400, "请先支付现金部分");
            JsonObject g = db.byId("pointsGoods", J.s(o, "pointsRedeemProductId"));
            long n = J.l(o, "goodsCount");
            if (n > J.l(g, "stock")) throw new Fail(400, "库存不足");
            db.points(u, -J.l(o, "payablePoints"), "兑换" + J.s(g, "name"));
            g.addProperty("stock", J.l(g, "stock") - n);
            g.addProperty("sale", J.l(g, "sale") + n);
            o.addProperty("status", J.i(g, "type") == 1 ? 2 : 4);
            return true;
        });
        s.on("/blade-order/pointsorder/moneyPay", r -> {
            JsonObject o = pointsOrder(r, r.need("id"));
            if (J.i(o, "status") != 1) throw new Fail(400, "订单已支付");
            return gateway(db, r.p("paymentMethod", "1"), J.s(o, "sn"), J.s(o, "money"));
        });
        s.on("/blade-order/pointsorder/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject o : db.t("pointsOrders")) if (J.eq(o, "userId", J.s(r.user(), "id"))) l.add(o);
            return r.page(l);
        });
        s.on("/blade-order/pointsorder/detail", r -> pointsOrder(r, r.need("id")));
        s.on("/blade-order/pointsorder/take", r -> {
            JsonObject o = pointsOrder(r, r.need("id"));
            if (J.i(o, "status") != 3) throw new Fail(400, "订单未发货");
            o.addProperty("status", 4);
            return true;
        });

        // ---- balance ----
        s.on("/blade-user/memberbalancelog/page", r -> {
            String sid = StoreApi.userStore(db, r.user(), r.p("memberStoreId", r.sid())).get("id").getAsString();
            String type = r.p("listType", "1"), time = r.p("time", "").replaceAll("-$", "");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : db.t("balanceLog"))
                if (J.eq(x, "memberStoreId", sid) && J.s(x, "createTime").startsWith(time)
                        && ("1".equals(type) || "2".equals(type) == !J.s(x, "money").startsWith("-"))) l.add(x);
            return r.page(l);
        });
        s.on("/blade-user/memberbalancelog/sumMoney", r -> {
            String time = r.p("time", "");
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            for (JsonObject x : db.t("balanceLog"))
                if (J.eq(x, "memberStoreId", r.sid()) && J.s(x, "createTime").startsWith(time)) {
                    BigDecimal m = J.m(x, "money");
                    if (m.signum() > 0) in = in.add(m); else out = out.add(m.negate());
                }
            return J.o("rechargeSum", J.fmt(in), "consumeSum", J.fmt(out));
        });
        s.on("/blade-user/memberrechargeorder/save", r -> {
            JsonObject b = r.body();
            BigDecimal money = J.m(b, "money");
            if (money.signum() <= 0) throw new Fail(400, "请输入充值金额");
            String id = db.id();
            db.t("rechargeOrders").add(J.o("id", id, "memberStoreId", r.sid(), "money", J.fmt(money), "paymentMethod", J.i(b, "paymentMethod"),
                    "status", 0, "createTime", Db.now()));
            return J.o("id", id);
        });
        s.on("/blade-user/memberrechargeorder/pay", r -> {
            JsonObject o = recharge(r, r.need("id"));
            if (J.i(o, "status") == 1) throw new Fail(400, "订单已支付");
            return gateway(db, J.s(o, "paymentMethod"), "CZ" + J.s(o, "id"), J.s(o, "money"));
        });
        s.on("/blade-user/memberrechargeorder/detail", r -> {
            JsonObject o = recharge(r, r.need("id"));
            return J.i(o, "status") == 1 ? o : new Server.Soft("充值未完成");
        });
        s.on("/blade-user/memberstorebalancetransfer/save", r -> transfer(db, r, false));
        s.on("/blade-user/memberstorebalancetransfer", r -> transfer(db, r, true));
        s.on("/blade-user/memberstorecredit/save", r -> {
            if (!r.need("phone").matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            if (!r.need("idCard").matches("\\d{17}[\\dXx]")) throw new Fail(400, "请输入正确的身份证号");
            if (J.first(db.t("daifubao"), x -> J.eq(x, "memberStoreId", r.sid())) != null) throw new Fail(400, "已提交申请，请等待审核");
            db.t("daifubao").add(J.o("id", db.id(), "memberStoreId", r.sid(), "name", r.need("name"), "phone", r.p("phone"), "idCard", r.p("idCard"),
                    "postcode", r.need("postcode"), "remark", r.p("remark", ""), "status", 0, "createTime", Db.now()));
            return true;
        });
        s.on("/blade-search/eSOrder/bill", r -> {
            String month = r.p("beginTime", Db.today().substring(0, 7));
            if (month.length() > 7) month = month.substring(0, 7);
            BigDecimal pay = BigDecimal.ZERO, disc = BigDecimal.ZERO, ref = BigDecimal.ZERO;
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : CartOrderApi.orders(db, r.sid())) {
                if (!CartOrderApi.PAID.contains(J.i(o, "status")) || !J.s(o, "createTime").startsWith(month)) continue;
                BigDecimal d = J.m(o, "couponAmount").add(J.m(o, "promotionAmount")), rf = BigDecimal.ZERO;
                for (JsonObject f : db.t("refunds")) if (J.eq(f, "orderId", J.s(o, "id")) && List.of(2, 6).contains(J.i(f, "status"))) rf = rf.add(J.m(f, "refundAmount"));
                pay = pay.add(J.m(o, "payableAmount"));
                disc = disc.add(d);
                ref = ref.add(rf);
                rows.add(J.o("id", J.s(o, "id"), "orderTime", J.s(o, "orderTime"), "payableAmount", J.s(o, "payableAmount"), "originalAmount", J.s(o, "originalAmount"),
                        "discountsResult", J.fmt(d), "refundAmount", J.fmt(rf), "goodsCount", J.s(o, "goodsCount"), "skuCount", String.valueOf(J.arr(o, "orderDetails").size())));
            }
            JsonObject page = r.page(rows);
            page.add("content", page.remove("records"));
            page.add("totalElements", page.get("total"));
            return Raw.json(J.o("code", 200, "success", true, "payableResult", J.fmt(pay), "discountsResult", J.fmt(disc), "refundResult", J.fmt(ref), "page", page));
        });
    }

    static JsonObject pointsGoods(JsonObject g, JsonObject user, JsonObject store) {
        JsonObject v = g.deepCopy();
        v.addProperty("isEnoughPoints", J.l(user, "points") >= J.l(g, "points") ? 1 : 0);
        v.addProperty("businessFlag", Db.approved(store));
        return v;
    }

    static JsonObject pointsOrder(Req r, String id) {
        JsonObject o = r.db.byId("pointsOrders", id);
        if (o == null || !J.eq(o, "userId", J.s(r.user(), "id"))) throw new Fail(400, "订单不存在");
        return o;
    }

    static JsonObject recharge(Req r, String id) {
        JsonObject o = r.db.byId("rechargeOrders", id);
        if (o == null || !J.eq(o, "memberStoreId", r.sid())) throw new Fail(400, "充值订单不存在");
        return o;
    }

    /** WeChat Pay / UnionPay are outside services: the parameters for their SDKs, and nothing is marked paid. */
    static JsonObject gateway(Db db, String method, String sn, String money) {
        // Unlike WeChat Pay, whose app payment needs a real app id, merchant id and signature
        // issued for the merchant, the appid, partnerid and sign here are fixed strings. The
        // WeChat SDK therefore cannot complete a payment with these parameters. Only prepayid
        // (built from the order number), noncestr and timestamp change from call to call.
        if ("1".equals(method))
            return J.o("appid", "wx-stand-in", "partnerid", "0", "prepayid", "prepay-" + sn, "noncestr", db.id(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned");
        return J.o("appPayRequest", J.o("orderId", sn, "amount", money, "state", "unpaid").toString());
    }

    /**
     * Balance transfer between two stores of the user (TransferBean). /save: storeId is the target, amount the money.
     * toMe: storeId is the source, "amount" the current store and "remark" the money. The source's pay password is checked.
     */
    static Object transfer(Db db, Req r, boolean toMe) {
        JsonObject b = r.body(), cur = r.store(), other = StoreApi.userStore(db, r.user(), J.s(b, "storeId"));
        if (other == cur) throw new Fail(400, "请选择其他门店");
        if (toMe && !J.eq(b, "amount", J.s(cur, "id"))) throw new Fail(400, "只能转入当前门店");
        BigDecimal amount = J.m(J.s(b, toMe ? "remark" : "amount"));
        if (amount.signum() <= 0) throw new Fail(400, "转账金额不能为0");
        JsonObject from = toMe ? other : cur, to = toMe ? cur : other;
        if (!"4".equals(J.s(from, "auditStatus")) || J.i(from, "disableStatus") == 1) throw new Fail(400, "转出门店不可用");
        StoreApi.checkPayPassword(from, J.s(b, "payPassword"));
        if (J.m(from, "balance").compareTo(amount) < 0) throw new Fail(400, "转出门店余额不足");
        db.balance(from, amount.negate(), 3, "转出至" + J.s(to, "enterpriseName"));
        db.balance(to, amount, 2, "由" + J.s(from, "enterpriseName") + "转入");
        db.t("transfers").add(J.o("id", db.id(), "fromStoreId", J.s(from, "id"), "toStoreId", J.s(to, "id"), "amount", J.fmt(amount),
                "remark", toMe ? "" : J.s(b, "remark", ""), "createTime", Db.now()));
        return new Server.Ok("转账成功", true);
    }

    /** Points earned expire pointsExpireDays later, oldest spent first: {remaining already expired, remaining expiring within 30 days, first such expiry}. */
    static long[] expiring(Db db, JsonObject u) {
        List<JsonObject> log = J.where(db.t("pointsLog"), x -> J.eq(x, "userId", J.s(u, "id")));
        log.sort(Comparator.comparing((JsonObject x) -> Db.ms(J.s(x, "createTime"))));
        long spent = 0, now = System.currentTimeMillis(), keep = J.l(db.config, "pointsExpireDays") * 86400_000L;
        for (JsonObject x : log) spent -= Math.min(0, J.l(x, "points"));
        long[] e = new long[3];
        for (JsonObject x : log) {
            long p = J.l(x, "points"), used = Math.min(Math.max(p, 0), spent), left = Math.max(p, 0) - used, at = Db.ms(J.s(x, "createTime")) + keep;
            spent -= used;
            if (left > 0 && at <= now) e[0] += left;
            else if (left > 0 && at < now + 30 * 86400_000L) { e[1] += left; if (e[2] == 0) e[2] = at; }
        }
        return e;
    }
}
