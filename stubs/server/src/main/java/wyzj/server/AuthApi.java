/*
 * Registers the sign-in and account routes on the given Server; each route is a lambda that reads
 * request parameters or a JSON body and reads or changes user records in the shared in-memory Db.
 * The token route accepts a password grant, an SMS-code grant or a refresh-token grant, then opens
 * a session through db.login and answers with the raw token JSON. Routes gated by SMS call
 * db.sendSms first and db.checkSms later with the matching purpose: purpose() maps type 1 to
 * reset-password, type 2 to change-account and any other type to register. Errors are thrown as
 * Fail, which carries a status and a message.
 */
package wyzj.server;

import com.google.gson.JsonObject;

import wyzj.server.Server.Fail;
import wyzj.server.Server.Raw;

/** Sign-in, tokens, SMS codes and the user account. */
final class AuthApi {
    private AuthApi() {}

    static void register(Server s) {
        Db db = s.db;
        s.on("/blade-auth/oauth/token", r -> {
            String grant = r.p("grant_type", "");
            JsonObject user;
            JsonObject store = null;
            if ("refresh_token".equals(grant)) {
                Db.Session old = db.byRefresh.remove(r.p("refresh_token", ""));
                if (old == null || old.refreshExp < System.currentTimeMillis()) throw new Fail(401, "令牌已失效，请重新登录");
                user = old.user;
                store = old.store;
            } else if ("password".equals(grant)) {
                user = db.userByAccount(r.p("username", ""));
                if (user == null || !J.s(user, "password").equalsIgnoreCase(r.p("password", "")))
                    throw new Fail(400, "用户名或密码不正确");
            } else if ("phone_code".equals(grant)) {
                user = db.userByAccount(r.p("username", ""));
                if (user == null) throw new Fail(400, "该手机号未注册");
                db.checkSms(r.p("username"), "login", r.p("smsCode"));
            } else throw new Fail(400, "不支持的授权类型");
            if (J.i(user, "status") == 2 && !"refresh_token".equals(grant))
                return Raw.json(J.o("status", 2, "msg", "账号注销审核中"));
            if (store == null || !db.t("stores").contains(store)) store = db.curStore(user);
            Db.Session ss = db.login(user, store);
            return Raw.json(J.o("access_token", ss.access, "refresh_token", ss.refresh, "token_type", "bearer", "expires_in", Db.ACCESS_MS / 1000,
                    "status", J.i(user, "status"), "company_type", J.s(user, "companyType", "1"), "empower_status", J.i(user, "empowerStatus"),
                    "nick_name", J.s(user, "nickName", ""), "avatar", J.s(user, "avatar", ""), "user_id", J.s(user, "id"),
                    "account", J.s(user, "account"), "tenant_id", "000000"));
        });
        s.on("/blade-auth/oauth/sendCode", r -> {
            String phone = r.need("phone");
            if (db.userByAccount(phone) == null) throw new Fail(400, "该手机号未注册");
            return J.o("id", db.sendSms(phone, "login"));
        });
        s.on("/blade-auth/oauth/logout", r -> { db.logout(r.session()); return true; });
        s.on("/blade-user/sendValidate", r -> {
            String phone = r.need("phone"), type = r.p("type", "0");
            boolean exists = db.userByAccount(phone) != null;
            if (("0".equals(type) || "2".equals(type)) && exists) throw new Fail(400, "该手机号已注册");
            if ("1".equals(type) && !exists) throw new Fail(400, "该手机号未注册");
            return J.o("id", db.sendSms(phone, purpose(type)));
        });
        s.on("/blade-user/register", r -> {
            JsonObject b = r.body();
            String phone = J.s(b, "account");
            if (phone == null || J.s(b, "password") == null) throw new Fail(400, "手机号和密码不能为空");
            if (db.userByAccount(phone) != null) throw new Fail(400, "该手机号已注册");
            db.checkSms(phone, "register", J.s(b, "smsCode"));
            JsonObject u = J.o("id", db.id(), "account", phone, "phone", phone, "password", J.s(b, "password"), "nickName", phone,
                    "avatar", "/img/avatar_new.png", "status", 1, "empowerStatus", 1, "companyType", "1", "points", 0, "signInDay", 0,
                    "lastSign", "", "isRegisterAward", 0);
            db.t("users").add(u);
            String name = J.s(b, "memberStore");
            if (name != null && !name.isEmpty()) {
                JsonObject st = J.first(db.t("stores"), x -> J.eq(x, "enterpriseName", name));
                if (st == null) st = StoreApi.newStore(db, u, name, J.s(b, "addressArea"), J.s(b, "address"));
                else if (J.s(st, "userId") == null) st.addProperty("userId", J.s(u, "id"));
                else throw new Fail(400, "该门店已被其他账号绑定");
                u.addProperty("curStoreId", J.s(st, "id"));
            }
            return true;
        });
        s.on("/blade-user/update-password-by-code", r -> {
            JsonObject b = r.body();
            JsonObject u = db.userByAccount(J.s(b, "account", ""));
            if (u == null) throw new Fail(400, "该手机号未注册");
            db.checkSms(J.s(u, "phone"), "reset-password", J.s(b, "smsCode"));
            if (J.s(b, "password") == null) throw new Fail(400, "新密码不能为空");
            u.addProperty("password", J.s(b, "password"));
            return true;
        });
        s.on("/blade-user/changeAccount", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone");
            if (db.userByAccount(phone) != null) throw new Fail(400, "该手机号已注册");
            db.checkSms(phone, "change-account", r.p("smsCode"));
            u.addProperty("account", phone);
            u.addProperty("phone", phone);
            return true;
        });
        s.on("/blade-user/firstAuth", r -> { r.session(); return J.s(db.config, "firstAuth", ""); });
        s.on("/blade-user/userauth/save", r -> { r.user().addProperty("empowerStatus", 0); return true; });
        s.on("/blade-user/userauth/info", r -> J.o("status", J.i(r.user(), "empowerStatus")));
        s.on("/blade-user/getUserStatus", r -> Db.approved(r.session().store) ? 1 : 0);
        s.on("/blade-user/update", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            if (J.s(b, "id") != null && !J.eq(u, "id", J.s(b, "id"))) throw new Fail(400, "只能注销自己的账号");
            if (b.has("status")) u.addProperty("status", J.i(b, "status"));
            if (J.i(u, "status") == 2) for (Db.Session x : new java.util.ArrayList<>(db.byAccess.values())) if (x.user == u) db.logout(x);
            return true;
        });
        s.on("/blade-user/update-password", r -> {
            JsonObject u = r.user();
            if (!J.s(u, "password").equalsIgnoreCase(r.p("oldPassword", ""))) throw new Fail(400, "原密码不正确");
            String n = r.need("newPassword");
            if (!n.equals(r.p("newPassword1", n))) throw new Fail(400, "两次输入的密码不一致");
            u.addProperty("password", n);
            return true;
        });
    }

    static String purpose(String type) {
        return "1".equals(type) ? "reset-password" : "2".equals(type) ? "change-account" : "register";
    }
}
