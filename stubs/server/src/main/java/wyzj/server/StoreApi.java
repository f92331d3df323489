package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wyzj.server.Server.Fail;

/** Stores of a user, certification, pay password, regions and static store dictionaries. */
final class StoreApi {
    private StoreApi() {}

    private static final String[] CERT_TITLES = {"", "药品经营许可证", "", "食品经营许可证", "医疗器械经营许可证", "医疗机构执业许可证", "", "",
            "营业执照", "采购委托书", "采购员身份证", "收货人身份证", "", "质量保证协议"};

    static JsonObject newStore(Db db, JsonObject user, String name, String area, String address) {
        JsonObject st = J.o("id", db.id(), "userId", J.s(user, "id"), "enterpriseName", name, "auditStatus", "0", "storeType", 11,
                "enterpriseType", 1, "balance", "0.00", "payPassword", "", "isSetPayPassword", "0", "disableStatus", 0, "memberLevelId", "1",
                "parentErpNumber", "", "tenantTag", "01", "customName", "李客服", "customPhone", "400-800-0001", "email", "", "authOrderStatus", "0",
                "addressArea", area, "address", address, "linkman", J.s(user, "nickName"), "mobile", J.s(user, "phone"), "userPhone", J.s(user, "phone"),
                "invoiceManner", 1, "invoiceType", 1, "businessIdList", new JsonArray(), "certificationList", new JsonArray());
        regionNames(db, st);
        db.t("stores").add(st);
        return st;
    }

    /** Fills province/city codes and names from the district code. */
    static void regionNames(Db db, JsonObject st) {
        JsonObject area = J.first(db.t("regions"), x -> J.eq(x, "code", J.s(st, "addressArea")));
        JsonObject city = area == null ? null : J.first(db.t("regions"), x -> J.eq(x, "code", J.s(area, "parent")));
        JsonObject prov = city == null ? null : J.first(db.t("regions"), x -> J.eq(x, "code", J.s(city, "parent")));
        if (area != null) st.addProperty("addressAreaString", J.s(area, "name"));
        if (city != null) { st.addProperty("addressCity", J.s(city, "code")); st.addProperty("addressCityString", J.s(city, "name")); }
        if (prov != null) { st.addProperty("addressProvince", J.s(prov, "code")); st.addProperty("addressProvinceString", J.s(prov, "name")); }
    }

    /** StoreBean as the app reads it: no password, certificates with days to expiry, business scopes. */
    static JsonObject view(Db db, JsonObject st) {
        JsonObject v = st.deepCopy();
        v.remove("payPassword");
        v.remove("userId");
        JsonArray certs = new JsonArray();
        for (JsonObject c : J.objs(J.arr(v, "certificationList"))) {
            c.addProperty("day", String.valueOf(days(J.s(c, "validDate"))));
            if (!c.has("titleName")) c.addProperty("titleName", title(J.i(c, "type")));
            certs.add(c);
        }
        v.add("certificationList", certs);
        v.add("certList1", certs);
        JsonArray scopes = new JsonArray();
        for (JsonElement id : J.arr(st, "businessIdList")) {
            JsonObject b = db.byId("businessScopes", id.getAsString());
            if (b != null) scopes.add(J.o("id", J.s(b, "id"), "name", J.s(b, "name"), "certification", J.s(b, "certification")));
        }
        v.add("memberBusinessList", scopes);
        return v;
    }

    static String title(int type) { return type > 0 && type < CERT_TITLES.length && !CERT_TITLES[type].isEmpty() ? CERT_TITLES[type] : "资质证书"; }

    static long days(String date) {
        if (date == null || date.length() < 10) return 9999;
        return Math.floorDiv(Db.ms(date.substring(0, 10) + " 23:59:59") - System.currentTimeMillis(), 86400_000L);
    }

    static JsonObject userStore(Db db, JsonObject user, String id) {
        JsonObject st = db.byId("stores", id);
        if (st == null || !J.eq(st, "userId", J.s(user, "id"))) throw new Fail(400, "门店不存在");
        return st;
    }

    static void checkPayPassword(JsonObject st, String md5) {
        if (!"1".equals(J.s(st, "isSetPayPassword"))) throw new Fail(400, "请先设置支付密码");
        if (md5 == null || !J.s(st, "payPassword", "").equalsIgnoreCase(md5)) throw new Fail(400, "支付密码错误");
    }

    static void register(Server s) {
        Db db = s.db;
        s.on("/blade-user/memberstore/checkedDetail", r -> view(db, r.store()));
        s.on("/blade-user/memberstore/detail", r -> view(db, userStore(db, r.user(), r.p("id", r.sid()))));
        s.on("/blade-user/changeMemberStore", r -> {
            JsonObject st = userStore(db, r.user(), r.need("memberStoreId"));
            if (J.i(st, "disableStatus") == 1) throw new Fail(400, "该门店已被禁用");
            r.session().store = st;
            r.user().addProperty("curStoreId", J.s(st, "id"));
            return view(db, st);
        });
        s.on("/blade-user/memberstore/checkEnterpriseName", r -> {
            String name = r.need("enterpriseName").trim();
            JsonObject other = J.first(db.t("stores"), x -> J.eq(x, "enterpriseName", name));
            if (other != null && other != r.optStore()) throw new Fail(400, "该企业名称已存在");
            return true;
        });
        s.on("/blade-user/memberstore/save", r -> {
            JsonObject b = r.body();
            String name = J.s(b, "enterpriseName");
            if (name == null || name.trim().isEmpty()) throw new Fail(400, "请输入门店名称");
            if (J.first(db.t("stores"), x -> J.eq(x, "enterpriseName", name.trim())) != null) throw new Fail(400, "该企业名称已存在");
            return view(db, newStore(db, r.user(), name.trim(), J.s(b, "addressArea"), J.s(b, "address")));
        });
        s.on("/blade-user/memberstore/likeByName", r -> {
            String q = r.p("enterpriseName", "");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject st : db.t("stores"))
                if (J.s(st, "enterpriseName", "").contains(q))
                    l.add(J.o("id", J.s(st, "id"), "enterpriseName", J.s(st, "enterpriseName"), "address", J.s(st, "address"),
                            "addressArea", J.s(st, "addressArea"), "addressAreaString", J.s(st, "addressAreaString"), "userPhone", mask(J.s(st, "userPhone"))));
            return r.flat(l);
        });
        s.on("/blade-user/memberstore/getMemberStore", r -> {
            JsonArray a = new JsonArray();
            String cur = r.sid();
            for (JsonObject st : db.storesOf(r.user())) if (!"1".equals(r.p("type")) || !J.eq(st, "id", cur)) a.add(view(db, st));
            return a;
        });
        s.on("/blade-user/memberstore/associationMemberStoreDetail", r -> {
            JsonObject parent = db.byId("stores", J.s(r.store(), "parentStoreId"));
            if (parent == null) throw new Fail(400, "未关联连锁总店");
            return J.o("enterpriseName", J.s(parent, "enterpriseName"), "linkman", J.s(parent, "linkman"), "mobile", J.s(parent, "mobile"),
                    "creditCode", J.s(parent, "creditCode", ""));
        });
        s.on("/blade-user/memberstore/submitCertification", r -> {
            JsonObject st = r.store(), b = r.body();
            String name = J.s(b, "enterpriseName");
            if (name != null && J.first(db.t("stores"), x -> x != st && J.eq(x, "enterpriseName", name)) != null) throw new Fail(400, "该企业名称已存在");
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (!e.getValue().isJsonNull() && !List.of("id", "balance", "auditStatus", "payPassword", "userId", "isSetPayPassword").contains(e.getKey()))
                    st.add(e.getKey(), e.getValue());
            List<JsonObject> certs = J.objs(J.arr(st, "certificationList"));
            for (JsonObject c : certs) if (J.s(c, "validDate") == null) c.addProperty("validDate", Db.at(System.currentTimeMillis() + 365 * 86400_000L).substring(0, 10));
            regionNames(db, st);
            st.addProperty("auditStatus", "1");
            return true;
        });
        s.on("/blade-user/memberstorecertificationconfig/getMemberStoreCertification", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : view(db, r.store()).getAsJsonArray("certificationList"))
                if (J.l(c.getAsJsonObject(), "day") <= 30) a.add(c);
            return a;
        });
        s.on("/blade-user/memberstorecertification/app-update", r -> {
            JsonObject st = r.store(), b = r.body();
            int type = J.i(b, "type");
            if (type == 0) throw new Fail(400, "证书类型不能为空");
            JsonObject c = J.first(J.objs(J.arr(st, "certificationList")), x -> J.i(x, "type") == type);
            if (c == null) { c = J.o("type", type, "titleName", title(type)); J.arr(st, "certificationList").add(c); }
            String img = J.any(b, "image", "imgUrl", "url", "img");
            if (img != null) c.addProperty("image", img);
            String num = J.any(b, "number", "certificateNo", "num", "code");
            if (num != null) c.addProperty("number", num);
            String date = J.any(b, "validDate", "date", "endDate", "validityDate", "expireDate");
            if (date != null) c.addProperty("validDate", date.replaceAll("[年月/.]", "-").replace("日", ""));
            c.addProperty("auditStatus", 1);
            return true;
        });
        s.on("/blade-user/memberbusiness/listAll", r -> {
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonObject b : db.t("businessScopes"))
                groups.computeIfAbsent(J.s(b, "group"), g -> new JsonArray()).add(J.o("id", J.s(b, "id"), "name", J.s(b, "name"), "certification", J.s(b, "certification")));
            JsonArray a = new JsonArray();
            groups.forEach((g, l) -> a.add(J.o("id", "0", "name", g, "childList", l)));
            return a;
        });
        s.on("/blade-user/memberstore/updateAuthOrderStatus", r -> {
            String v = r.need("authOrderStatus");
            r.store().addProperty("authOrderStatus", v);
            r.store().addProperty("authOrderTime", "1".equals(v) ? Db.now() : "");
            return true;
        });
        s.on("/blade-system/tenantnatural/list", r -> r.page(new ArrayList<>(db.t("approves"))));
        s.on("/blade-system/tenantnatural/gitTenantNatural", r -> {
            String mail = r.need("mail");
            if (!mail.contains("@")) throw new Fail(400, "邮箱格式不正确");
            System.out.println("MAIL to " + mail + ": platform qualifications (" + db.t("approves").size() + " files)");
            return true;
        });
        s.on("/blade-system/tenant/fileInfo", r -> J.o("files", J.s(db.config, "attorneyFile"), "code", r.p("code", "")));
        s.on("/blade-system/region/select", r -> {
            String code = r.p("code", "00");
            JsonArray a = new JsonArray();
            for (JsonObject x : db.t("regions")) if (J.eq(x, "parent", code)) a.add(J.o("code", J.s(x, "code"), "name", J.s(x, "name")));
            return a;
        });
        s.on("/blade-user/memberstore/updateEmail", r -> {
            String mail = r.need("email");
            if (!mail.contains("@")) throw new Fail(400, "邮箱格式不正确");
            r.store().addProperty("email", mail);
            return true;
        });
        s.on("/blade-user/memberstore/setPassword", r -> {
            JsonObject st = r.store();
            if ("1".equals(J.s(st, "isSetPayPassword"))) throw new Fail(400, "支付密码已设置");
            st.addProperty("payPassword", r.need("password"));
            st.addProperty("isSetPayPassword", "1");
            return true;
        });
        s.on("/blade-user/memberstore/updatePassword", r -> {
            JsonObject st = r.store();
            checkPayPassword(st, r.p("oldPassword"));
            st.addProperty("payPassword", r.need("newPassword"));
            return true;
        });
        s.on("/blade-user/memberstore/sendValidate", r -> J.o("id", db.sendSms(J.s(r.user(), "phone"), "pay-password")));
        s.on("/blade-user/memberstore/updatePasswordBySmsCode", r -> {
            db.checkSms(J.s(r.user(), "phone"), "pay-password", r.p("smsCode"));
            r.store().addProperty("payPassword", r.need("newPassword"));
            r.store().addProperty("isSetPayPassword", "1");
            return true;
        });
        s.on("/blade-user/memberstore/relevanceStoreSms", r -> {
            JsonObject st = db.need("stores", r.need("memberStoreId"), "门店");
            return J.o("id", db.sendSms(J.s(st, "userPhone"), "relevance-" + J.s(st, "id")));
        });
        s.on("/blade-user/memberstore/relevanceStore", r -> {
            JsonObject st = db.need("stores", r.need("memberStoreId"), "门店");
            db.checkSms(J.s(st, "userPhone"), "relevance-" + J.s(st, "id"), r.p("smsCode"));
            st.addProperty("userId", J.s(r.user(), "id"));
            return true;
        });
        s.on("/blade-user/memberstore/delete", r -> {
            for (String id : r.need("ids").split(",")) {
                JsonObject st = userStore(db, r.user(), id);
                if (st == r.session().store) throw new Fail(400, "不能删除当前门店");
                st.remove("userId");
            }
            return true;
        });
        s.on("/blade-user/memberstorecertification/certificationList", r -> view(db, r.store()).get("certificationList"));
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
