package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import wyzj.server.Server.Fail;
import wyzj.server.Server.Req;
import wyzj.server.Server.Soft;

/**
 * Credit: the store credit line (授信) with its monthly settlement bills and repayments is the backend's own
 * bookkeeping. FeiDai and the IOU partner (小雨点) are outside lenders: their stand-ins refuse, so no loan is
 * ever granted and the loan tables stay empty. (代付宝 is in AccountApi.)
 */
final class CreditApi {
    private CreditApi() {}

    static JsonObject account(Db db, String sid) { return J.first(db.t("credits"), a -> J.eq(a, "storeId", sid)); }

    static List<JsonObject> bills(Db db, String sid) {
        List<JsonObject> l = J.where(db.t("sxBills"), b -> J.eq(b, "storeId", sid));
        l.sort((a, b) -> J.s(b, "startDate").compareTo(J.s(a, "startDate")));
        return l;
    }

    static BigDecimal remaining(JsonObject bill) { return J.m(bill, "orderAmount").subtract(J.m(bill, "alreadyRepayAmount")); }

    static BigDecimal available(Db db, JsonObject acct) {
        BigDecimal used = BigDecimal.ZERO;
        for (JsonObject b : bills(db, J.s(acct, "storeId"))) used = used.add(remaining(b));
        return J.m(acct, "quota").subtract(used);
    }

    /** The bill of the month a time falls in, made when the month's first credit order is paid. */
    static JsonObject billFor(Db db, JsonObject acct, String time) {
        String sid = J.s(acct, "storeId"), start = time.substring(0, 7) + "-01";
        JsonObject b = J.first(db.t("sxBills"), x -> J.eq(x, "storeId", sid) && J.eq(x, "startDate", start));
        if (b != null) return b;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Db.ms(start + " 00:00:00"));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        String end = Db.at(c.getTimeInMillis()).substring(0, 10);
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, J.i(acct, "period"));
        c.add(Calendar.DAY_OF_MONTH, -1);
        b = J.o("id", "JS" + db.id(), "storeId", sid, "startDate", start, "endDate", end, "repayDate", Db.at(c.getTimeInMillis()).substring(0, 10),
                "createTime", start + " 00:00:00", "orderAmount", "0.00", "alreadyRepayAmount", "0.00", "orderIds", new JsonArray());
        db.t("sxBills").add(b);
        return b;
    }

    static void addOrder(JsonObject bill, JsonObject o) {
        J.arr(bill, "orderIds").add(J.s(o, "id"));
        bill.addProperty("orderAmount", J.fmt(J.m(bill, "orderAmount").add(J.m(o, "payableAmount"))));
    }

    /** A repayment record; one that succeeded (status 1) lowers what the bill still owes. */
    static JsonObject repay(Db db, JsonObject bill, BigDecimal amount, int type, int status, String time) {
        JsonObject x = J.o("id", db.id(), "billId", J.s(bill, "id"), "storeId", J.s(bill, "storeId"), "repayAmount", J.fmt(amount),
                "repayType", type, "status", status, "createTime", time);
        db.t("sxRepays").add(0, x);
        if (status == 1) bill.addProperty("alreadyRepayAmount", J.fmt(J.m(bill, "alreadyRepayAmount").add(amount)));
        return x;
    }

    static JsonObject billView(JsonObject b) {
        BigDecimal left = remaining(b);
        long over = left.signum() > 0 ? -StoreApi.days(J.s(b, "repayDate")) : 0;
        return J.o("id", J.s(b, "id"), "orderAmount", J.s(b, "orderAmount"), "alreadyRepayAmount", J.s(b, "alreadyRepayAmount"),
                "remainingAmount", J.fmt(left), "createTime", J.s(b, "createTime"), "repayDate", J.s(b, "repayDate"),
                "startDate", J.s(b, "startDate"), "endDate", J.s(b, "endDate"), "status", left.signum() > 0 ? 0 : 1, "overdueDays", Math.max(0, over));
    }

    static JsonObject myBill(Req r, String id) {
        JsonObject b = r.db.byId("sxBills", id);
        if (b == null || !J.eq(b, "storeId", r.sid())) throw new Fail(400, "结算单不存在");
        return b;
    }

    static JsonObject myAccount(Req r) {
        JsonObject a = account(r.db, r.sid());
        if (a == null) throw new Fail(400, "门店未开通授信");
        return a;
    }

    /** Balance left from approved offline paybacks after what was spent on bills (结余还款). */
    static BigDecimal paybackBalance(Db db, String sid) {
        BigDecimal in = BigDecimal.ZERO;
        for (JsonObject p : db.t("sxPaybacks")) if (J.eq(p, "storeId", sid) && J.i(p, "status") == 1) in = in.add(J.m(p, "repayAmount"));
        for (JsonObject x : db.t("sxRepays")) if (J.eq(x, "storeId", sid) && J.i(x, "repayType") == 3 && J.i(x, "status") == 1) in = in.subtract(J.m(x, "repayAmount"));
        return in;
    }

    /** payOrder with paymentMethod 5: the order is paid from the credit line and joins this month's bill. */
    static Object payOrder(Req r, JsonObject st, JsonObject o) {
        JsonObject a = account(r.db, J.s(st, "id"));
        if (a == null || J.i(a, "status") != 1) throw new Fail(400, "门店未开通授信，请选择其他支付方式");
        StoreApi.checkPayPassword(st, r.p("payPassword"));
        if (available(r.db, a).compareTo(J.m(o, "payableAmount")) < 0) throw new Fail(400, "授信可用额度不足");
        CartOrderApi.paid(r.db, o, 5);
        addOrder(billFor(r.db, a, Db.now()), o);
        return J.o("id", J.s(o, "id"), "status", 2);
    }

    /** The store's FeiDai loans: the lender's stand-in grants none, so the list stays empty. */
    static List<JsonObject> loans(Db db, String sid) { return J.where(db.t("fdLoans"), l -> J.eq(l, "storeId", sid)); }

    static JsonObject loan(Req r) {
        String no = r.p("partnerPaymentNo", r.path.substring(r.path.lastIndexOf('/') + 1));
        JsonObject l = J.first(loans(r.db, r.sid()), x -> J.eq(x, "partnerPaymentNo", no));
        if (l == null) throw new Fail(400, "借款记录不存在");
        return l;
    }

    static JsonObject iouApp(Db db, String sid) { return J.first(db.t("iouApps"), a -> J.eq(a, "storeId", sid)); }

    static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -back);
        return Db.at(c.getTimeInMillis()).substring(0, 7);
    }

    /** An IOU month: the partner lends nothing, so every month is settled with no orders. */
    static JsonObject iouMonth(String month) {
        return J.o("totalMonths", month, "totalAmount", "0.00", "refundDate", month + "-10", "status", 2,
                "orderDetails", J.o("success", new JsonArray(), "fail", new JsonArray(), "refund", new JsonArray()));
    }

    static void register(Server s) {
        Db db = s.db;
        for (JsonObject a : db.t("credits")) {
            for (JsonObject o : db.t("orders"))
                if (J.eq(o, "memberStoreId", J.s(a, "storeId")) && J.i(o, "paymentMethod") == 5 && CartOrderApi.PAID.contains(J.i(o, "status")))
                    addOrder(billFor(db, a, J.s(o, "paymentTime")), o);
            List<JsonObject> open = bills(db, J.s(a, "storeId"));
            for (JsonObject p : J.objs(J.arr(a, "repaid")))
                if (!open.isEmpty()) repay(db, open.get(open.size() - 1), J.m(p, "amount"), J.i(p, "repayType"), 1,
                        Db.at(System.currentTimeMillis() - J.l(p, "daysAgo") * 86400_000L));
        }
        for (JsonObject p : db.t("sxPaybacks"))
            if (!p.has("id")) { p.addProperty("id", "HK" + db.id()); p.addProperty("createTime", Db.at(System.currentTimeMillis() - J.l(p, "daysAgo") * 86400_000L)); }

        // ---- 授信 ----
        String sx = "/blade-credit-fd/credit/memberStore/";
        s.on(sx + "getCurrentMemberStoreCreditStatus", r -> {
            JsonObject a = account(db, r.sid());
            return a == null ? new Soft("门店未开通授信") : J.o("status", J.i(a, "status"), "quota", J.fmt(available(db, a)));
        });
        s.on(sx + "getCurrentMemberStoreCreditBaseInfo", r -> {
            JsonObject a = myAccount(r);
            BigDecimal left = available(db, a);
            return J.o("availableQuota", J.fmt(left), "currentQuota", J.s(a, "quota"), "alreadyUsedQuota", J.fmt(J.m(a, "quota").subtract(left)),
                    "currentAccountPeriod", J.s(a, "period"), "balance", J.fmt(paybackBalance(db, r.sid())));
        });
        s.on(sx + "getSettlementOrderDate", r -> {
            myAccount(r);
            JsonArray a = new JsonArray();
            for (JsonObject b : bills(db, r.sid())) a.add(J.o("startDate", J.s(b, "startDate"), "endDate", J.s(b, "endDate")));
            return a;
        });
        s.on(sx + "getCurrentMemberStoreSettlementOrderInfo", r -> {
            String from = J.s(r.body(), "startDate", ""), to = J.s(r.body(), "endDate", "9999");
            JsonArray a = new JsonArray();
            for (JsonObject b : bills(db, r.sid()))
                if (J.s(b, "startDate").compareTo(from) >= 0 && J.s(b, "endDate").compareTo(to) <= 0) a.add(billView(b));
            return a;
        });
        s.on(sx + "getSettlementOrderInfo", r -> billView(myBill(r, r.need("settlementOrderId"))));
        s.on(sx + "getSettlementOrderRepay", r -> {
            String id = J.s(myBill(r, r.need("id")), "id");
            return J.a(J.where(db.t("sxRepays"), x -> J.eq(x, "billId", id) && J.i(x, "status") == 1));
        });
        s.on(sx + "getSettlementOrderDetail", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement id : J.arr(myBill(r, r.need("id")), "orderIds")) a.add(CartOrderApi.view(db, db.byId("orders", id.getAsString())));
            return a;
        });
        s.on("/blade-credit-fd/credit/pay/initiatePayment", r -> {
            JsonObject b = r.body(), bill = myBill(r, J.s(b, "id"));
            BigDecimal amount = J.m(b, "repayAmount");
            int type = J.i(b, "repayType");
            if (amount.signum() <= 0) throw new Fail(400, "还款金额必须大于0");
            if (amount.compareTo(remaining(bill)) > 0) throw new Fail(400, "超出最大还款金额");
            if (type != 0 && type != 1) throw new Fail(400, "不支持的还款方式");
            JsonObject x = repay(db, bill, amount, type, 0, Db.now());
            return J.o("pay", AccountApi.gateway(db, type == 0 ? "1" : "2", "HK" + J.s(x, "id"), J.fmt(amount)));
        });
        s.on("/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay", r -> {
            myAccount(r);
            List<JsonObject> l = J.where(db.t("sxPaybacks"), p -> J.eq(p, "storeId", r.sid()));
            l.sort((x, y) -> J.s(y, "createTime").compareTo(J.s(x, "createTime")));
            return J.o("balance", J.fmt(paybackBalance(db, r.sid())), "offlineRepayData", J.a(l));
        });

        // ---- 飞贷: the lender pre-approves an amount per store (seed); the application is kept and its stand-in refuses it ----
        String fd = "/blade-credit-fd/creditUserInfo/";
        s.on(fd + "preCheckCredit", r -> J.first(db.t("fdApps"), a -> J.eq(a, "storeId", r.sid())) != null);
        s.on(fd + "checkCreditStatus", r -> {
            JsonObject a = J.first(db.t("fdApps"), x -> J.eq(x, "storeId", r.sid()));
            if (a == null) return J.o("isSuccess", false, "isUpdate", false, "applyResult", "", "frozenRemark", "", "nextApplyTime", "", "creditInfo", "");
            JsonObject info = a.deepCopy();
            info.remove("storeId");
            return J.o("isSuccess", false, "isUpdate", true, "applyResult", "F", "frozenRemark", "资方审核未通过",
                    "nextApplyTime", Db.at(Db.ms(J.s(a, "createTime")) + 30 * 86400_000L).substring(0, 10), "creditInfo", info.toString());
        });
        s.on(fd + "checkCredit", r -> { JsonObject st = r.store();
            return J.o("amount", J.s(st, "fdPreApprovedAmount"), "socialCreditCode", J.s(st, "creditCode")); });
        H apply = (r, update) -> {
            JsonObject b = r.body(), a = J.first(db.t("fdApps"), x -> J.eq(x, "storeId", r.sid()));
            for (String k : new String[]{"userName", "idCardNo", "userMobile"}) if (J.s(b, k, "").isEmpty()) throw new Fail(400, "请完善申请信息");
            if (update && a == null) throw new Fail(400, "申请不存在");
            if (!update && a != null) throw new Fail(400, "已提交过申请");
            if (a == null) { a = J.o("id", db.id(), "storeId", r.sid()); db.t("fdApps").add(a); }
            for (String k : b.keySet()) if (!List.of("id", "storeId").contains(k)) a.add(k, b.get(k));
            a.addProperty("createTime", Db.now());
            return true;
        };
        s.on(fd + "preCreditApply", r -> apply.handle(r, false));
        s.on(fd + "updateCreditUserInfo", r -> apply.handle(r, true));
        s.on(fd + "getCurrentMemberStoreInterest", r -> { r.session(); return "0.00"; });
        s.prefix("/blade-credit-fd/fd/dic/listDic/", r -> {
            String code = r.path.substring(r.path.lastIndexOf('/') + 1);
            return J.a(J.where(db.t("fdDic"), d -> J.eq(d, "code", code)));
        });
        String li = "/blade-credit-fd/loanInfo/";
        s.on(li + "getHomePageData", r -> {
            List<JsonObject> l = J.where(loans(db, r.sid()), x -> J.i(x, "repayStatus") == 1);
            return J.o("currentAvailableQuota", "0.00", "isLocked", J.first(l, x -> J.i(x, "overdueStatus") == 1) != null, "outstandingOrder", l.size());
        });
        s.on(li + "getCurrentStatus", r -> { r.session(); return new Soft("飞贷未授信"); });
        s.on(li + "getCurrentMemberStorePeriod", r -> {
            List<JsonObject> l = J.where(loans(db, r.sid()), x -> J.i(x, "repayStatus") == 1);
            BigDecimal due = BigDecimal.ZERO;
            for (JsonObject x : l) due = due.add(J.m(x, "remainingAmount"));
            return J.o("outstandingAmount", J.fmt(due), "completeOrderCount", loans(db, r.sid()).size() - l.size(), "interestSum", "0.00",
                    "memberStorePeriodDetailVOS", J.a(l));
        });
        s.on(li + "getCurrentMemberStoreCompletePeriod", r -> J.a(J.where(loans(db, r.sid()), x -> J.i(x, "repayStatus") == 0)));
        s.on(li + "getCurrentMemberStoreLoanDetailByPartnerPaymentNo", CreditApi::loan);
        s.prefix(li + "getRefundDetailByPartnerPaymentNo/", CreditApi::loan);
        s.on("/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo", r -> J.arr(loan(r), "repays"));
        s.on("/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory", r -> { r.session();
            return J.o("currentAvailableQuota", "0.00", "usedQuota", "0.00", "currentQuota", "0.00", "memberStoreQuotaAdjustmentVOS", new JsonArray()); });
        s.on("/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory", r -> { r.session(); return new JsonArray(); });
        s.on("/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory", r -> { r.session(); return new JsonArray(); });
        s.on("/blade-coupon/fd/interest/checkCurrentCardStatus", r -> { r.session(); return ""; });
        s.on("/blade-coupon/fd/interest/interestExtract", r -> {
            r.session();
            if (J.m(r.p("interestExtract")).signum() <= 0) throw new Fail(400, "请输入提取金额");
            throw new Fail(400, "可提取息费不足");
        });

        // ---- 白条 (小雨点): the partner's stand-in refuses every application and lends nothing ----
        s.on("/blade-credit-fd/authinfo/applyXYuDianAuth", r -> {
            for (JsonElement c : StoreApi.view(db, r.store()).getAsJsonArray("certificationList"))
                if (J.l(c.getAsJsonObject(), "day") < 0) return J.o("isCan", 4, "type", J.i(c.getAsJsonObject(), "type"));
            return J.o("isCan", iouApp(db, r.sid()) == null ? 1 : 0);
        });
        s.on("/blade-credit-fd/xiaoyudian/client/getAuthH5Url", r -> {
            if (iouApp(db, r.sid()) == null) db.t("iouApps").add(J.o("storeId", r.sid(), "status", 0, "createTime", Db.now()));
            return J.o("h5Url", r.host() + "/?partner=xiaoyudian&page=auth");
        });
        s.on("/blade-credit-fd/authinfo/findXYuDianAuth", r -> J.o("memberStoreId", r.sid(), "isUsed", false, "minMoney", "500.00",
                "creditAmount", "0.00", "availableCreditAmount", "0.00", "status", 0, "statusMsg", iouApp(db, r.sid()) == null ? "未申请" : "审核未通过"));
        s.on("/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url", r -> {
            if (iouApp(db, r.sid()) == null) throw new Fail(400, "未开通白条");
            return J.o("h5Url", r.host() + "/?partner=xiaoyudian&page=center");
        });
        s.on("/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url", r -> {
            CartOrderApi.myOrder(r, r.need("orderId"));
            throw new Fail(400, "白条未授信，请选择其他支付方式");
        });
        s.on("/blade-credit-fd/orderloandata/list4Month", r -> {
            r.session();
            JsonArray a = new JsonArray();
            for (int i = 2; i >= 0; i--) a.add(iouMonth(month(i)));
            return a;
        });
        s.on("/blade-credit-fd/orderloandata/list4MonthByDate", r -> { r.session(); return iouMonth(r.p("dates", month(0))); });

    }

    private interface H { Object handle(Req r, boolean update) throws Exception; }
}
