package wyzj.server;

/** Test access to the in-process server's state: the SMS codes its gateway stand-in sent, and user fields. */
public final class ServerState {
    private ServerState() {}

    /** The code last sent to the phone for the purpose ("login", "register", "reset-password", ...), or null. */
    public static String smsCode(Server s, String phone, String purpose) {
        synchronized (s.db) {
            String[] c = s.db.sms.get(phone + "|" + purpose);
            return c == null ? null : c[0];
        }
    }

    /** Whether the access token still opens a session. */
    public static boolean signedIn(Server s, String token) {
        synchronized (s.db) { return s.db.byAccess.containsKey(token); }
    }

    public static String user(Server s, String account, String field) {
        synchronized (s.db) { return J.s(s.db.userByAccount(account), field); }
    }

    public static void setUser(Server s, String account, String field, int value) {
        synchronized (s.db) { s.db.userByAccount(account).addProperty(field, value); }
    }

    public static String store(Server s, String name, String field) {
        synchronized (s.db) { return J.s(J.first(s.db.t("stores"), x -> J.eq(x, "enterpriseName", name)), field); }
    }

    public static void setStore(Server s, String name, String field, String value) {
        synchronized (s.db) { J.first(s.db.t("stores"), x -> J.eq(x, "enterpriseName", name)).addProperty(field, value); }
    }

    public static void setCoupon(Server s, String id, String field, int value) {
        synchronized (s.db) { s.db.byId("coupons", id).addProperty(field, value); }
    }

    /** Adds n copies of the product, with ids id-1 to id-n. */
    public static void copyProduct(Server s, String id, int n) {
        synchronized (s.db) {
            for (int i = 1; i <= n; i++) {
                com.google.gson.JsonObject copy = s.db.byId("products", id).deepCopy();
                copy.addProperty("id", id + "-" + i);
                s.db.t("products").add(copy);
            }
        }
    }
}
