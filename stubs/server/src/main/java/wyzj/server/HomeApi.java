package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import wyzj.server.Server.Fail;

/** Home page content, app settings, messages and file upload. */
final class HomeApi {
    private HomeApi() {}

    static void register(Server s) {
        Db db = s.db;
        s.on("/blade-system/picturespecs/byName", r -> J.s(db.config, "picQuality", ""));
        s.on("/blade-system/app/anNewest", r -> {
            String v = J.s(db.config, "versionName");
            return J.o("versionCode", J.i(db.config, "versionCode"), "versionName", v, "versionType", J.i(db.config, "versionType"),
                    "note", J.s(db.config, "versionNote", ""), "downloadUrl", "/apk/wyzj-" + v + ".apk");
        });
        s.on("/blade-content/banner/list", r -> {
            int loc = r.i("advLocation", 1);
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject b : db.t("banners")) if (J.i(b, "advLocation") == loc) l.add(ads(b));
            return r.page(l);
        });
        s.on("/blade-content/content/front/index", r -> {
            r.session();
            JsonArray news = new JsonArray();
            for (JsonObject a : db.t("articles")) news.add(a);
            return J.o("articles", news, "homeLink", J.s(db.config, "homeLink", ""), "homeLinkSmall", J.s(db.config, "homeLinkSmall", ""),
                    "activityDeatil", J.a(db.t("webActivities")));
        });
        s.on("/blade-content/content/front/getHomeBanners", r -> {
            JsonObject st = r.store();
            JsonArray banners = new JsonArray();
            for (JsonObject b : db.t("banners")) if (J.i(b, "advLocation") == 1) banners.add(ads(b));
            JsonObject res = J.o("banners", banners);
            JsonArray popup = new JsonArray();
            for (JsonObject c : db.t("coupons")) if (J.b(c, "popup") && AccountApi.canReceive(db, st, c) > 0) popup.add(AccountApi.coupon(db, st, c, null));
            if (popup.size() > 0 && Db.approved(st))
                res.add("popUps", J.o("img", "/img/popup_coupon.png", "advTarget", "4", "title", "新人领券", "memberStoreReceiveCouponVO", popup));
            return res;
        });
        s.on("/blade-content/content/front/getActivityOperation", r -> {
            JsonObject st = r.store();
            JsonArray acts = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject pr : db.t("promotions")) {
                int type = KINDS.indexOf(J.s(pr, "kind"));
                if (type < 0 || now < Db.ms(J.s(pr, "beginDate")) || now > Db.ms(J.s(pr, "endDate"))) continue;
                List<String> ids = new ArrayList<>(Db.strings(J.arr(pr, "productIds")));
                if (J.s(pr, "productId") != null) ids.add(J.s(pr, "productId"));
                for (JsonObject it : J.objs(J.arr(pr, "items"))) ids.add(J.s(it, "productId"));
                JsonArray goods = new JsonArray();
                for (String id : ids) {
                    JsonObject g = db.goods(db.product(id), st);
                    g.addProperty("promotionId", J.s(pr, "id"));
                    if (Db.approved(st) && J.s(pr, "price") != null && J.s(pr, "items") == null) g.addProperty("promotionPrice", J.s(pr, "price"));
                    if (type == 4 || type == 7) { g.remove("numPrice"); if (Db.approved(st)) g.addProperty("price", J.s(pr, "price")); }
                    goods.add(g);
                }
                acts.add(J.o("type", 1, "activityType", type, "sort", acts.size() + 1, "img", "/img/act_" + J.s(pr, "kind") + ".png", "target", "1",
                        "url", "", "name", J.s(pr, "name"), "productVOS", goods));
            }
            if (acts.size() > 0) acts.add(J.o("type", 0, "activityType", 4, "sort", 0, "img", "/img/act_hot.png", "target", "1", "url", ""));
            return J.o("newProducts", db.goodsList(J.where(db.t("products"), p -> J.b(p, "isNew")), st),
                    "newProductsBackGround", J.s(db.config, "newProductsBackGround", ""), "activityOperationVOS", acts);
        });
        s.on("/blade-business/homepage/homelist", r -> { r.session(); return J.a(db.t("jingang")); });
        s.on("/blade-business/productNewTag/all", r -> {
            r.session();
            JsonArray a = new JsonArray();
            for (JsonObject t : db.t("homeTags")) a.add(J.o("id", J.s(t, "id"), "tagName", J.s(t, "tagName"), "subTitle", J.s(t, "subTitle")));
            return a;
        });
        s.on("/blade-business/producttag/selectTagListByType", r -> {
            r.session();
            int type = r.i("tagType", 4);
            JsonArray a = new JsonArray();
            for (JsonObject t : db.t("tags")) if (J.i(t, "tagType") == type) a.add(J.o("id", J.s(t, "id"), "tagName", J.s(t, "tagName"), "backImage", J.s(t, "backImage")));
            return a;
        });
        s.on("/blade-business/producttag/selectPageTag", r -> {
            r.session();
            JsonArray a = new JsonArray();
            for (JsonObject t : db.t("tags")) if (a.size() < r.i("size", 2)) a.add(J.o("tagId", J.s(t, "id"), "tagName", J.s(t, "tagName"), "postId", J.s(t, "postId")));
            return a;
        });
        s.on("/blade-business/product/postProductList", r -> {
            r.session();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject p : db.t("posts")) l.add(CatalogApi.postInfo(db, p));
            return r.p("flag") != null ? J.a(l) : r.flat(l);
        });
        s.on("/blade-promotion/lotteryUserPrize/checkLotteryShow", r -> { r.session(); return J.b(db.config, "lottery"); });
        s.on("/blade-content/content/front/getRecommendedProduct", r -> {
            JsonObject st = r.store();
            return db.goodsList(J.where(db.t("products"), p -> J.b(p, "recommend") || J.l(p, "sales") >= 1000), st);
        });
        s.prefix("/blade-content/topic/", r -> {
            r.session();
            JsonObject t = db.need("topics", r.path.substring("/blade-content/topic/".length()), "专题");
            return J.o("id", J.s(t, "id"), "topicName", J.s(t, "topicName"));
        });
        s.on("/blade-content/hotwords/list", r -> { r.session(); return r.page(new ArrayList<>(db.t("hotwords"))); });

        // messages of the current store
        s.on("/blade-content/meaasgeUserRecord/countUnreadNum", r -> {
            String sid = r.sid();
            return J.where(db.t("messages"), m -> J.eq(m, "memberStoreId", sid) && J.i(m, "isRead") == 0).size();
        });
        s.on("/blade-content/meaasgeUserRecord/showMessageList", r -> {
            String sid = r.sid(), type = r.p("type");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject m : db.t("messages"))
                if (J.eq(m, "memberStoreId", sid) && (type == null || J.eq(m, "type", type))) l.add(m);
            return r.page(l);
        });
        s.on("/blade-content/meaasgeUserRecord/statsUnreadNum", r -> {
            String sid = r.sid();
            JsonObject o = new JsonObject();
            int all = 0;
            for (JsonObject m : db.t("messages"))
                if (J.eq(m, "memberStoreId", sid) && J.i(m, "isRead") == 0) {
                    String k = "type" + J.s(m, "type");
                    o.addProperty(k, J.i(o, k) + 1);
                    all++;
                }
            o.addProperty("total", all);
            return o;
        });
        s.on("/blade-content/meaasgeUserRecord/readMessage", r -> {
            String sid = r.sid(), ids = r.p("ids", r.p("id")), type = r.p("type");
            for (JsonObject m : db.t("messages"))
                if (J.eq(m, "memberStoreId", sid) && (ids == null ? type == null || J.eq(m, "type", type) : List.of(ids.split(",")).contains(J.s(m, "id"))))
                    m.addProperty("isRead", 1);
            return true;
        });

        s.on("/blade-resource/oss/endpoint/put-file", r -> {
            r.session();
            if (r.file == null || r.file.length == 0) throw new Fail(400, "请选择文件");
            String name = r.fileName == null ? "upload.png" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String key = db.id() + "-" + name;
            db.files.put(key, r.file);
            return J.o("link", "/files/" + key, "name", key, "originalName", r.fileName, "domain", "");
        });
    }

    /** activityType of each promotion kind, by position. */
    static final List<String> KINDS = List.of("ab", "pack", "presale", "group", "flash", "freepost", "onebuy", "newgroup");

    static JsonObject ads(JsonObject b) {
        return J.o("id", J.s(b, "id"), "img", J.s(b, "img"), "advImg", J.s(b, "img"), "advTarget", J.s(b, "advTarget"), "title", J.s(b, "title"),
                "url", J.s(b, "url"), "advLocation", J.i(b, "advLocation"));
    }
}
