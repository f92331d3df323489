package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The whole state, in memory, seeded from seed.json. Tables are lists of JsonObjects. */
final class Db {
    static final class Session {
        JsonObject user, store;
        String access, refresh;
        long accessExp, refreshExp;
    }

    static final long ACCESS_MS = 2 * 3600_000L, REFRESH_MS = 7 * 24 * 3600_000L;
    final JsonObject config;
    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    CartOrderApi.Promo promo = CartOrderApi.NO_PROMO;
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 900000;

    Db() {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) t.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
        for (JsonObject s : t("stores"))
            for (JsonObject c : J.objs(J.arr(s, "certificationList")))
                if (c.has("validDays")) c.addProperty("validDate", at(System.currentTimeMillis() + c.remove("validDays").getAsLong() * 86400_000L).substring(0, 10));
        for (JsonObject o : t("orderSeeds")) CartOrderApi.seedOrder(this, o);
        files.put("attorney.pdf", pdf("Power of attorney (template)"));
    }

    private static String readSeed() {
        try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String p : new String[]{"src/main/resources/seed.json", "stubs/server/src/main/resources/seed.json"})
                if (Files.exists(Path.of(p))) return Files.readString(Path.of(p));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("seed.json not found on the class path");
    }

    List<JsonObject> t(String name) { return t.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject byId(String table, String id) { return J.first(t(table), o -> J.eq(o, "id", id)); }

    JsonObject need(String table, String id, String what) {
        JsonObject o = byId(table, id);
        if (o == null) throw new Server.Fail(400, what + "不存在");
        return o;
    }

    String id() { return String.valueOf(++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    static String at(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static long ms(String time) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime(); } catch (Exception e) { return 0; }
    }

    // ---- sessions ----
    Session login(JsonObject user, JsonObject store) {
        Session s = new Session();
        s.user = user;
        s.store = store;
        s.access = UUID.randomUUID().toString().replace("-", "");
        s.refresh = UUID.randomUUID().toString().replace("-", "");
        s.accessExp = System.currentTimeMillis() + ACCESS_MS;
        s.refreshExp = System.currentTimeMillis() + REFRESH_MS;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void logout(Session s) { byAccess.remove(s.access); byRefresh.remove(s.refresh); }

    JsonObject userByAccount(String account) {
        return J.first(t("users"), u -> J.eq(u, "account", account) || J.eq(u, "phone", account));
    }

    List<JsonObject> storesOf(JsonObject user) { return J.where(t("stores"), s -> J.eq(s, "userId", J.s(user, "id"))); }

    /** The user's last chosen store, else the first. */
    JsonObject curStore(JsonObject user) {
        JsonObject s = byId("stores", J.s(user, "curStoreId"));
        if (s == null || !J.eq(s, "userId", J.s(user, "id"))) { List<JsonObject> l = storesOf(user); s = l.isEmpty() ? null : l.get(0); }
        return s;
    }

    // ---- SMS: codes per phone and purpose, written to the log as the SMS gateway's stand-in ----
    String sendSms(String phone, String purpose) {
        String code = String.format("%06d", rnd.nextInt(1_000_000)), id = id();
        sms.put(phone + "|" + purpose, new String[]{code, id, String.valueOf(System.currentTimeMillis() + 600_000L)});
        System.out.println("SMS to " + phone + " [" + purpose + "]: " + code);
        return id;
    }

    void checkSms(String phone, String purpose, String code) {
        String[] c = sms.get(phone + "|" + purpose);
        if (c == null || code == null || !c[0].equals(code.trim())) throw new Server.Fail(400, "验证码错误");
        if (Long.parseLong(c[2]) < System.currentTimeMillis()) throw new Server.Fail(400, "验证码已过期");
        sms.remove(phone + "|" + purpose);
    }

    // ---- catalogue ----
    static boolean approved(JsonObject store) {
        return store != null && ("4".equals(J.s(store, "auditStatus")) || "3".equals(J.s(store, "auditStatus")));
    }

    /** Unit price of a product for a quantity: the highest tier whose num is reached, else the base price. */
    static BigDecimal unitPrice(JsonObject p, long qty) {
        BigDecimal price = J.m(p, "price");
        long best = 0;
        for (JsonObject tier : J.objs(J.arr(p, "tiers")))
            if (J.l(tier, "num") <= qty && J.l(tier, "num") > best) { best = J.l(tier, "num"); price = J.m(tier, "price"); }
        return price;
    }

    /** GoodsBean as the app reads it; prices hidden ("***") for a store that is not approved. */
    JsonObject goods(JsonObject p, JsonObject store) {
        boolean show = approved(store);
        JsonObject cat = byId("categories", J.s(p, "categoryId"));
        JsonObject brand = byId("brands", J.s(p, "brandId"));
        JsonObject post = byId("posts", J.s(p, "postId"));
        JsonArray tiers = new JsonArray();
        for (JsonObject tier : J.objs(J.arr(p, "tiers"))) tiers.add(J.o("num", J.s(tier, "num"), "price", J.s(tier, "price")));
        JsonArray params = new JsonArray();
        for (JsonObject pv : J.objs(J.arr(p, "params"))) params.add(J.o("name", J.s(pv, "name"), "value", J.s(pv, "value"), "flag", false));
        long stock = J.l(p, "stock");
        JsonObject g = J.o("id", J.s(p, "id"), "productId", J.s(p, "id"), "name", J.s(p, "name"), "subTitle", J.s(p, "subTitle", ""),
                "pic", J.s(p, "pic"), "albumPics", J.s(p, "pic"), "price", show ? J.s(p, "price") : "***",
                "originalPrice", show ? J.s(p, "originalPrice", J.s(p, "price")) : "***", "memberPrice", show ? J.s(p, "price") : "***",
                "numPrice", show && tiers.size() > 0 ? tiers.toString() : "", "specification", J.s(p, "specification"),
                "partSpecification", J.s(p, "partSpecification", ""), "manufacturerName", J.s(p, "manufacturerName"),
                "brandId", J.s(p, "brandId"), "brandName", brand == null ? "" : J.s(brand, "name"),
                "productCategoryId", J.s(p, "categoryId"), "productCategoryName", cat == null ? "" : J.s(cat, "name"),
                "categoryIds", J.s(p, "categoryId"), "tagIds", String.join(",", strings(J.arr(p, "tags"))),
                "postId", J.s(p, "postId"), "postAlias", post == null ? "" : J.s(post, "postAlias"),
                "goodNum", J.s(p, "goodNum"), "productSn", J.s(p, "goodNum"), "barCode", J.s(p, "barCode"), "approvalNo", J.s(p, "approvalNo"),
                "unit", J.s(p, "unit"), "weight", J.s(p, "weight", "0.2"), "minOrderNum", J.l(p, "minOrderNum"), "minOrderQuantity", J.l(p, "minOrderNum"),
                "quantity", stock, "stockTotal", stock, "stockNum", stock, "fpQuantity", stock, "noExpirationStock", stock,
                "publishStatus", true, "newStatus", J.b(p, "isNew"), "recommandStatus", J.b(p, "recommend"), "isRecentExpiration", 0,
                "validDateFromat", J.s(p, "validDate"), "expirationTime", J.s(p, "validDate") + " 00:00", "producedDateFromat", J.s(p, "producedDate"),
                "createTimeFromat", J.s(p, "createTime", "").length() >= 10 ? J.s(p, "createTime").substring(0, 10) : "",
                "sales", J.l(p, "sales"), "isLimit", J.i(p, "limitNum") > 0 ? 1 : 0, "otcType", J.i(p, "otcType"),
                "drugCategory", J.i(p, "drugCategory"), "medicalInsuranceType", J.i(p, "medicalInsuranceType"), "proprietary", 1,
                "parameterValues", J.a(List.of(J.o("entries", params))).toString(), "description", J.s(p, "description", ""),
                "grossProfitMargin", show ? margin(p) : "**", "earnings", show ? J.fmt(J.m(p, "originalPrice").max(J.m(p, "price")).subtract(J.m(p, "price"))) : "***", "auditUserStatus", show ? 1 : 0, "appletUrl", "", "isNationwide", 1, "deliveryTime", "", "deliveryTimeFormat", "");
        return g;
    }

    /** Gross margin in percent against the suggested retail price (originalPrice). */
    static String margin(JsonObject p) {
        BigDecimal retail = J.m(p, "originalPrice");
        if (retail.signum() <= 0) return "0.00";
        return J.fmt(retail.subtract(J.m(p, "price")).multiply(BigDecimal.valueOf(100)).divide(retail, 2, java.math.RoundingMode.HALF_UP));
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    JsonObject product(String id) { return need("products", id, "商品"); }

    JsonArray goodsList(List<JsonObject> products, JsonObject store) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products) a.add(goods(p, store));
        return a;
    }

    List<JsonElement> goodsElems(List<JsonObject> products, JsonObject store) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject p : products) l.add(goods(p, store));
        return l;
    }

    // ---- ledgers ----
    /** Moves a store's balance by delta, refusing to go below zero, and logs it. */
    void balance(JsonObject store, BigDecimal delta, int kind, String typeStr) {
        BigDecimal b = J.m(store, "balance").add(delta);
        if (b.signum() < 0) throw new Server.Fail(400, "余额不足");
        store.addProperty("balance", J.fmt(b));
        t("balanceLog").add(0, J.o("id", id(), "memberStoreId", J.s(store, "id"), "createTime", now(), "money", (delta.signum() > 0 ? "+" : "") + J.fmt(delta),
                "presentBalance", J.fmt(b), "typeStr", typeStr, "kind", kind));
    }

    void points(JsonObject user, long delta, String typeStr) {
        long p = J.l(user, "points") + delta;
        if (p < 0) throw new Server.Fail(400, "药豆不足");
        user.addProperty("points", p);
        t("pointsLog").add(0, J.o("id", id(), "userId", J.s(user, "id"), "createTime", now(), "points", delta, "typeStr", typeStr));
    }

    void message(String storeId, int type, JsonObject content) {
        content.addProperty("type", type);
        content.addProperty("memberStoreId", storeId);
        t("messages").add(0, J.o("id", id(), "memberStoreId", storeId, "type", type, "createTime", now(), "isRead", 0, "contentJson", content));
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 40 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) { at[i] = b.length(); b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small zip served as the update package named by anNewest. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                // Unlike an installable Android APK, this archive holds only this one text entry,
                // with no manifest, compiled code or signature, so Android will not install it.
                z.putNextEntry(new ZipEntry("assets/version.txt"));
                z.write(("wyzj " + version + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return b.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
