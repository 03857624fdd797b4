// Backend replacement for the app's API (its real server is not available): a small HTTP server on
// 127.0.0.1 with in-memory state. The app reaches it through the "server_base" setting (see App).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServer {

    /** One request: form or query fields, uploaded files, and the user its token names (or null). */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, Object> user;

        Req(String path) {
            this.path = path;
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    final AtomicInteger ids = new AtomicInteger(1000);
    /** Users by id and by token. */
    public final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    /** Other records by table name and id (posts, comments, groups...), shared by the routes. */
    private final Map<String, Map<Integer, Map<String, Object>>> tables = new HashMap<>();

    public Map<Integer, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The value for the app's "server_base" setting. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Map<String, Object> newUser(String regFrom) {
        int id = ids.incrementAndGet();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", id);
        user.put("token", "t" + id + "-" + Long.toHexString(System.nanoTime()));
        user.put("rykey", "rong:" + id);
        user.put("regFrom", regFrom);
        user.put("nickname", "user" + id);
        user.put("sex", 0);
        user.put("fansNum", 0);
        user.put("followNum", 0);
        user.put("grade", 0);
        user.put("leaguerType", 0);
        user.put("student", 1);
        user.put("newUser", true);
        user.put("recommendCode", "R" + id);
        users.put(id, user);
        usersByToken.put((String) user.get("token"), user);
        return user;
    }

    public static Map<String, Object> ok(Object entityKey, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", "0");
        m.put("message", "ok");
        if (entityKey != null) m.put((String) entityKey, value);
        return m;
    }

    /** A record from key, value pairs, in their order. */
    public static Map<String, Object> record(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** A stored number or numeric text as an int; 0 for anything else. */
    public static int toInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user record's id. */
    public static int id(Map<String, Object> user) {
        return toInt(user.get("userId"));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(path);
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        req.user = usersByToken.get(req.params.get("token"));
        Handler handler = routes.get(path.replaceFirst("^/(api/)?", ""));
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (this) {
                result = handler == null ? null : handler.handle(req);
            }
            if (result == null) {
                status = 404;
                out = gson.toJson(fail("404", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                contentType = "application/octet-stream";
            } else {
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = gson.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
