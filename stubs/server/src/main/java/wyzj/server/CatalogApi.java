package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import wyzj.server.Server.Fail;

/** Products, categories, tags, suppliers, related-drug articles and new-product wishes. */
final class CatalogApi {
    private CatalogApi() {}

    static JsonObject postInfo(Db db, JsonObject post) {
        int count = J.where(db.t("products"), p -> J.eq(p, "postId", J.s(post, "id"))).size();
        return J.o("postId", J.s(post, "id"), "postAlias", J.s(post, "postAlias"), "postPicture", J.s(post, "postPicture"),
                "postage", J.s(post, "postage"), "count", String.valueOf(count));
    }

    /** The category and all its descendants. */
    static List<String> catIds(Db db, String id) {
        List<String> l = new ArrayList<>(List.of(id));
        for (int i = 0; i < l.size(); i++) { String c = l.get(i); for (JsonObject x : db.t("categories")) if (J.eq(x, "parentId", c)) l.add(J.s(x, "id")); }
        return l;
    }

    static boolean hasTag(JsonObject p, String field, String tag) { return Db.strings(J.arr(p, field)).contains(tag); }

    static boolean matches(JsonObject p, String kw) {
        if (kw == null) return true;
        for (String f : new String[]{"name", "manufacturerName", "approvalNo", "barCode", "specification"}) if (J.s(p, f, "").contains(kw)) return true;
        return false;
    }

    static List<JsonObject> products(Db db, Predicate<JsonObject> f) { return J.where(db.t("products"), f); }

    static void register(Server s) {
        Db db = s.db;
        s.on("/blade-business/product/page", r -> {
            JsonObject st = r.store();
            Set<String> bought = CartOrderApi.boughtIds(db, J.s(st, "id"));
            String noBuy = r.p("isNoBuy"), tagName = r.p("tagName"), postId = r.p("postId");
            boolean stock = "1".equals(r.p("isHaveStock"));
            JsonObject tag = tagName == null ? null : J.first(db.t("tags"), t -> J.eq(t, "tagName", tagName));
            List<JsonObject> l = products(db, p -> (noBuy == null || ("0".equals(noBuy) == bought.contains(J.s(p, "id"))))
                    && (!stock || J.l(p, "stock") > 0) && (postId == null || J.eq(p, "postId", postId))
                    && (tagName == null || (tag != null ? hasTag(p, "tags", J.s(tag, "id")) : "搜索热词".equals(tagName) ? J.l(p, "sales") >= 1000 : matches(p, tagName))));
            return r.page(db.goodsElems(l, st));
        });
        s.on("/blade-business/product/detail", r -> {
            JsonObject st = r.store(), p = db.product(r.need("id"));
            JsonObject g = db.goods(p, st);
            JsonArray coupons = new JsonArray();
            for (JsonObject c : db.t("coupons")) if (AccountApi.fits(db, c, p)) coupons.add(AccountApi.coupon(db, st, c, null));
            g.add("coupons", coupons);
            if (J.l(p, "limitNum") > 0) {
                g.addProperty("purchaseLimitationNum", Math.max(0, J.l(p, "limitNum") - CartOrderApi.orderedQty(db, J.s(st, "id"), J.s(p, "id"))));
                g.addProperty("purchaseLimitationEndTime", "2030-12-31 23:59:59");
            }
            if (r.p("promotionId") != null) g.addProperty("promotionId", r.p("promotionId"));
            return g;
        });
        s.on("/blade-business/product/search", r -> {
            String kw = r.p("keyword");
            return r.page(db.goodsElems(products(db, p -> matches(p, kw)), r.store()));
        });
        s.on("/blade-search/search/product", r -> {
            r.session();
            String kw = r.p("keyword", "");
            JsonArray a = new JsonArray();
            for (JsonObject p : db.t("products")) if (!kw.isEmpty() && matches(p, kw) && a.size() < 10) a.add(J.s(p, "name"));
            return a;
        });
        s.on("/blade-business/product/byBarCode", r -> {
            String code = r.need("barCode");
            return db.goodsList(products(db, p -> J.eq(p, "barCode", code)), r.store());
        });
        s.on("/blade-business/productcategory/imageTree", r -> { r.session(); return J.o("children", tree(db, "0")); });
        s.on("/blade-business/productcategory/getProductsPageByCategoryId", r -> {
            List<String> cats = catIds(db, r.need("productCategoryId"));
            boolean stock = "1".equals(r.p("isHaveStock"));
            List<JsonObject> l = products(db, p -> cats.contains(J.s(p, "categoryId")) && (!stock || J.l(p, "stock") > 0));
            String sort = r.p("sort", "");
            if ("2".equals(sort)) l.sort(Comparator.comparing(p -> J.m(p, "price")));
            else if ("3".equals(sort)) l.sort(Comparator.comparing((JsonObject p) -> J.m(p, "price")).reversed());
            else if ("1".equals(sort)) l.sort(Comparator.comparing((JsonObject p) -> J.l(p, "sales")).reversed());
            return r.page(db.goodsElems(l, r.store()));
        });
        s.on("/blade-business/producttag/getProductsByTagId", r -> {
            String tag = r.need("tagId");
            return r.flat(db.goodsElems(products(db, p -> hasTag(p, "tags", tag)), r.store()));
        });
        s.on("/blade-business/producttag/getProductsByPostId", r -> {
            String post = r.need("postId");
            return r.flat(db.goodsElems(products(db, p -> J.eq(p, "postId", post) && (J.b(p, "recommend") || J.l(p, "sales") >= 500)), r.store()));
        });
        s.on("/blade-business/productNewTag/productList", r -> {
            String tag = r.need("tagId");
            return r.flat(db.goodsElems(products(db, p -> hasTag(p, "homeTags", tag)), r.store()));
        });
        s.on("/blade-business/product/postProductInfo", r -> { r.session(); return postInfo(db, db.need("posts", r.need("postId"), "店铺")); });
        s.on("/blade-business/product/getRelevanceProducts", r -> {
            JsonObject p = db.product(r.need("id"));
            return db.goodsList(products(db, x -> x != p && J.eq(x, "categoryId", J.s(p, "categoryId"))), r.store());
        });
        s.on("/blade-business/product/downloadDrugCertificateOss", r -> {
            r.session();
            String goodNum = r.need("id");
            JsonObject p = J.first(db.t("products"), x -> J.eq(x, "goodNum", goodNum) || J.eq(x, "id", goodNum));
            if (p == null) throw new Fail(400, "商品不存在");
            String key = "report-" + J.s(p, "goodNum") + ".pdf";
            db.files.computeIfAbsent(key, k -> Db.pdf("Inspection report " + J.s(p, "goodNum")));
            return "/files/" + key;
        });
        s.on("/blade-business/product/newArrivalCalendar", r -> {
            JsonObject st = r.store();
            Map<String, JsonArray> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject p : db.t("products")) byDay.computeIfAbsent(J.s(p, "createTime", "").substring(0, 10), k -> new JsonArray()).add(db.goods(p, st));
            JsonArray a = new JsonArray();
            byDay.forEach((d, l) -> a.add(J.o("createTimeFromat", d, "productVOList", l)));
            return a;
        });
        s.on("/blade-business/product/controlProduct", r -> {
            JsonObject st = r.store();
            Set<String> bought = CartOrderApi.boughtIds(db, J.s(st, "id"));
            String name = r.p("name");
            List<JsonObject> l = products(db, p -> (bought.contains(J.s(p, "id")) || J.l(p, "stock") == 0) && matches(p, name));
            l.sort(Comparator.comparing(p -> J.l(p, "stock")));
            if ("1".equals(r.p("isSort"))) l.sort(Comparator.comparing((JsonObject p) -> J.l(p, "sales")).reversed());
            return r.page(db.goodsElems(l, st));
        });
        s.on("/blade-control/controlSalesIntellect/isControl", r -> J.b(r.store(), "isControl"));
        s.on("/blade-commission/commissionproduct/getByGoodsId", r -> {
            r.session();
            JsonObject cat = db.byId("commissionCategories", J.s(db.product(r.need("productId")), "commissionCategory"));
            return cat == null ? new JsonObject() : J.o("categroyId", J.s(cat, "id"), "categroyName", J.s(cat, "name"));
        });
        s.on("/blade-commission/commissionproductcategory/getProductByCategory", r -> {
            String cat = r.need("categroyId");
            return r.page(db.goodsElems(products(db, p -> J.eq(p, "commissionCategory", cat)), r.store()));
        });
        s.on("/blade-content/correlationdrug/list", r -> {
            r.session();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject a : db.t("relatedArticles")) { JsonObject v = a.deepCopy(); v.remove("products"); l.add(v); }
            return r.page(l);
        });
        s.on("/blade-content/correlationdrug/detail", r -> {
            JsonObject a = db.need("relatedArticles", r.need("id"), "文章");
            a.addProperty("pviews", String.valueOf(J.l(a, "pviews") + 1));
            JsonObject v = a.deepCopy();
            List<JsonObject> ps = new ArrayList<>();
            for (String id : Db.strings(J.arr(a, "products"))) ps.add(db.product(id));
            v.add("products", db.goodsList(ps, r.store()));
            return v;
        });
        s.on("/blade-content/newproductcollect/list", r -> {
            String sid = r.sid();
            return J.a(J.where(db.t("wishes"), w -> J.eq(w, "memberStoreId", sid)));
        });
        s.on("/blade-content/newproductcollect/submit", r -> {
            JsonObject b = r.body();
            if (J.s(b, "productName") == null || J.s(b, "productName").trim().isEmpty()) throw new Fail(400, "请输入商品名称");
            JsonObject w = J.o("id", db.id(), "memberStoreId", r.sid(), "productName", J.s(b, "productName"), "productSpec", J.s(b, "productSpec", ""),
                    "productCompany", J.s(b, "productCompany", ""), "productPic", J.s(b, "productPic", ""), "appType", J.i(b, "appType"),
                    "preSaleCount", J.i(b, "preSaleCount"), "suggestSalePrice", J.s(b, "suggestSalePrice", ""), "createTime", Db.now());
            db.t("wishes").add(0, w);
            return w;
        });
        s.on("/blade-content/newproductcollect/remove", r -> {
            String sid = r.sid();
            List<String> ids = List.of(r.need("ids").split(","));
            db.t("wishes").removeIf(w -> J.eq(w, "memberStoreId", sid) && ids.contains(J.s(w, "id")));
            return true;
        });
        s.on("/blade-content/newproductcollect/isFirstOfDay", r -> {
            JsonObject st = r.store();
            boolean first = !Db.today().equals(J.s(st, "wishDay"));
            st.addProperty("wishDay", Db.today());
            return first ? 0 : 1;
        });
        s.on("/blade-promotion/bladePromotionPurchaseLimitationOrder/getPurchaseLimitationNum", r -> {
            JsonObject p = db.product(r.p("productID", r.p("productId")));
            long left = Math.max(0, J.l(p, "limitNum") - CartOrderApi.orderedQty(db, r.sid(), J.s(p, "id")));
            return J.a(List.of(J.o("purchaseLimitationNum", left, "productId", J.s(p, "id"))));
        });
    }

    static JsonArray tree(Db db, String parent) {
        JsonArray a = new JsonArray();
        for (JsonObject c : db.t("categories"))
            if (J.eq(c, "parentId", parent)) {
                JsonObject v = J.o("id", J.s(c, "id"), "name", J.s(c, "name"), "image", J.s(c, "image"));
                v.add("children", tree(db, J.s(c, "id")));
                a.add(v);
            }
        return a;
    }
}
