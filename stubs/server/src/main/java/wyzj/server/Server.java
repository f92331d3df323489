/*
 * Runs an in-memory imitation of the backend on a loopback HTTP port, with a fixed pool of four
 * daemon threads, and routes each request by exact path first, then by path prefix. Each handler
 * runs inside one lock on the Db, so handlers never run concurrently. A handler's result is sent
 * as raw bytes (Raw), or wrapped in a {code, success, msg, data} JSON body: Soft still answers
 * HTTP 200 but with code 400 and success false. In every JSON answer, quoted paths that start with
 * /img/, /files/, /apk/ or /#/ are rewritten into URLs on the Host header the client called. A
 * thrown Fail becomes that status with a JSON message, and any other exception becomes a 500. Req
 * gathers parameters from the query and from a form, multipart or JSON body, and caches the
 * session found by the bearer token in the Blade-Auth or Authorization header.
 */
package wyzj.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The backend replacement: one process, state in memory (Db), routes keyed by path. */
public final class Server {
    interface H { Object handle(Req r) throws Exception; }

    /** A business error answered with a non-2xx status and {code, msg}. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    /** An answer sent as it is, without the envelope. */
    static final class Raw {
        final String type; final byte[] body;
        Raw(String type, byte[] body) { this.type = type; this.body = body; }
        static Raw json(JsonElement e) { return new Raw("application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
    }

    /** A success envelope with its own msg. */
    static final class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    /** An HTTP 200 envelope with success:false, for the calls whose callers read it that way. */
    static final class Soft { final String msg; Soft(String msg) { this.msg = msg; } }

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    final Db db;
    private final HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, H> prefixes = new LinkedHashMap<>();

    private Server(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        AuthApi.register(this);
        StoreApi.register(this);
        HomeApi.register(this);
        CatalogApi.register(this);
        CartOrderApi.register(this);
        AccountApi.register(this);
        PromoApi.register(this);
        CreditApi.register(this);
        prefix("/img/", r -> new Raw("image/png", png(r.path.hashCode())));
        prefix("/files/", r -> {
            byte[] b = db.files.get(r.path.substring(7));
            if (b == null) throw new Fail(404, "文件不存在");
            String type = java.net.URLConnection.guessContentTypeFromName(r.path);
            return new Raw(type == null ? "application/octet-stream" : type, b);
        });
        prefix("/apk/", r -> new Raw("application/vnd.android.package-archive", Db.apk(J.s(db.config, "versionName"))));
        on("/", r -> new Raw("text/html;charset=UTF-8", "<html><body><p>wyzj</p></body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(http, new Db());
        http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4, run -> { Thread t = new Thread(run, "wyzj-server"); t.setDaemon(true); return t; });
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("wyzj server on http://127.0.0.1:" + s.port() + " (account 13800000000 / 123456)");
    }

    void on(String path, H h) { routes.put(path, h); }

    void prefix(String path, H h) { prefixes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        String path = ex.getRequestURI().getPath();
        try {
            H h = routes.get(path);
            if (h == null) for (Map.Entry<String, H> e : prefixes.entrySet()) if (path.startsWith(e.getKey())) h = e.getValue();
            if (h == null) throw new Fail(404, "接口不存在: " + path);
            Req r = new Req(this, ex, path);
            Object res;
            synchronized (db) { res = h.handle(r); }
            if (res instanceof Raw) {
                type = ((Raw) res).type;
                out = ((Raw) res).body;
                if (type.startsWith("application/json")) out = hosted(new String(out, StandardCharsets.UTF_8), r.host());
            } else if (res instanceof Ok) {
                out = envelope(200, true, ((Ok) res).msg, ((Ok) res).data, r.host());
            } else if (res instanceof Soft) {
                out = envelope(400, false, ((Soft) res).msg, null, r.host());
            } else {
                out = envelope(200, true, "操作成功", res, r.host());
            }
        } catch (Fail f) {
            status = f.status;
            JsonObject o = J.o("code", f.status, "success", false, "msg", f.getMessage());
            out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(J.o("code", 500, "success", false, "msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        if (status >= 400 || Boolean.getBoolean("wyzj.server.log")) System.out.println("HTTP " + status + " " + ex.getRequestMethod() + " " + path);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] envelope(int code, boolean ok, String msg, Object data, String host) {
        String d = data instanceof JsonElement ? GSON.toJson((JsonElement) data) : GSON.toJson(data);
        String s = "{\"code\":" + code + ",\"success\":" + ok + ",\"msg\":" + GSON.toJson(msg) + ",\"data\":" + d + "}";
        return hosted(s, host);
    }

    /** Stored image, file and download paths are answered as URLs on the host the client called. */
    private static byte[] hosted(String s, String host) {
        return s.replace("\"/img/", "\"" + host + "/img/").replace("\"/files/", "\"" + host + "/files/")
                .replace("\"/apk/", "\"" + host + "/apk/").replace("\"/#/", "\"" + host + "/#/").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain 40x40 PNG in one colour chosen by the seed. */
    static byte[] png(int seed) {
        int w = 40, h = 40;
        int rgb = 0x808080 | (seed & 0x3f3f3f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) { raw[k++] = (byte) (rgb >> 16); raw[k++] = (byte) (rgb >> 8); raw[k++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(o, "IDAT", idat);
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        o.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        o.writeBytes(t);
        o.writeBytes(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        long v = c.getValue();
        o.writeBytes(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    /** One request: parameters from the query and form/multipart body, a JSON body, the session. */
    static final class Req {
        final Server srv;
        final Db db;
        final HttpExchange ex;
        final String path;
        final Map<String, String> p = new HashMap<>();
        JsonElement json;
        byte[] file;
        String fileName;
        private Db.Session session;

        Req(Server srv, HttpExchange ex, String path) throws IOException {
            this.srv = srv;
            this.db = srv.db;
            this.ex = ex;
            this.path = path;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (ct.contains("multipart/form-data")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            else if (ct.contains("json") || (body.length > 0 && (body[0] == '{' || body[0] == '['))) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (!s.isEmpty()) json = JsonParser.parseString(s);
            } else form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i <= 0) continue;
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String ct) {
            String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(b))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = part.substring(0, he);
                String val = part.substring(he + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) { file = val.getBytes(StandardCharsets.ISO_8859_1); fileName = fn.group(1); }
                else if (name.find()) p.put(name.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String p(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }

        String s(String k) { return p(k); }

        String p(String k, String def) { String v = p(k); return v == null ? def : v; }

        int i(String k, int def) { try { return Integer.parseInt(p(k).trim()); } catch (Exception e) { return def; } }

        String need(String k) {
            String v = p(k);
            if (v == null) throw new Fail(400, "缺少参数: " + k);
            return v;
        }

        JsonObject body() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }

        String host() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (h == null ? "127.0.0.1:" + srv.port() : h);
        }

        /** The session of the bearer token; 401 when it is missing, unknown or expired. */
        Db.Session session() {
            if (session != null) return session;
            String t = ex.getRequestHeaders().getFirst("Blade-Auth");
            if (t == null) t = ex.getRequestHeaders().getFirst("Authorization");
            if (t != null && t.toLowerCase().startsWith("bearer ")) t = t.substring(7).trim();
            Db.Session s = t == null ? null : db.byAccess.get(t);
            if (s == null || s.accessExp < System.currentTimeMillis()) throw new Fail(401, "请求未授权");
            return session = s;
        }

        JsonObject user() { return session().user; }

        JsonObject store() {
            JsonObject s = session().store;
            if (s == null) throw new Fail(400, "请先选择门店");
            return s;
        }

        String sid() { return J.s(store(), "id"); }

        /** The current store when a valid token came along, else null (for calls open without sign-in). */
        JsonObject optStore() {
            try { return session().store; } catch (Fail f) { return null; }
        }

        /** BladeX page {records,total,size,current,pages} of the given list. */
        JsonObject page(List<? extends JsonElement> all) {
            int size = Math.max(1, i("size", 10)), cur = Math.max(1, i("current", 1));
            com.google.gson.JsonArray rec = new com.google.gson.JsonArray();
            for (int k = (cur - 1) * size; k < Math.min(all.size(), cur * size); k++) rec.add(all.get(k));
            return J.o("records", rec, "total", all.size(), "size", size, "current", cur, "pages", (all.size() + size - 1) / size);
        }

        /** The page's records only, for the calls that read a flat array. */
        com.google.gson.JsonArray flat(List<? extends JsonElement> all) { return page(all).getAsJsonArray("records"); }
    }
}
