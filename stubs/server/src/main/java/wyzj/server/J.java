package wyzj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** Small JSON and money helpers; state records are plain JsonObjects named as the app reads them. */
final class J {
    private J() {}

    static JsonElement el(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object o : (Collection<?>) v) a.add(el(o)); return a; }
        return Server.GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray a(Collection<? extends JsonElement> c) { JsonArray a = new JsonArray(); c.forEach(a::add); return a; }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }

    static int i(JsonObject o, String k) {
        try { return new BigDecimal(s(o, k).trim()).intValue(); } catch (Exception e) { return 0; }
    }

    static long l(JsonObject o, String k) {
        try { return new BigDecimal(s(o, k).trim()).longValue(); } catch (Exception e) { return 0; }
    }

    static boolean b(JsonObject o, String k) { String v = s(o, k); return "true".equals(v) || "1".equals(v); }

    static BigDecimal m(JsonObject o, String k) { return m(s(o, k)); }

    static BigDecimal m(String v) {
        try { return new BigDecimal(v.trim()); } catch (Exception e) { return BigDecimal.ZERO; }
    }

    static String fmt(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) { JsonArray a = new JsonArray(); if (o != null) o.add(k, a); return a; }
        return e.getAsJsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    static JsonObject first(List<JsonObject> l, Predicate<JsonObject> p) {
        for (JsonObject o : l) if (p.test(o)) return o;
        return null;
    }

    static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(s(o, k)); }

    /** The first non-empty of several spellings of a field. */
    static String any(JsonObject o, String... keys) {
        for (String k : keys) { String v = s(o, k); if (v != null && !v.isEmpty()) return v; }
        return null;
    }
}
