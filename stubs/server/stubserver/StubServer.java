// Stand-in for the app's own server and the app wall's server: a small HTTP server (JDK HttpServer)
// that answers every endpoint of the app's API from its own State. This file holds the HTTP
// side: routing, the plain and zipLib body codecs, the envelope of replies and errors, the static
// files, and the calls tests use (start, stop, state, SMS log, markPaid). Run it by hand with
// `java stubserver.StubServer [port]` (default 8724).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
    /** One endpoint: reads the request, answers the reply fields (the envelope is added here). */
    interface Endpoint { JSONObject handle(Call c) throws Exception; }

    /** An error reply: {ctx:{err, title, reason}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code, title;
        ApiError(String code, String title, String reason) { super(reason); this.code = code; this.title = title; }
    }

    /** One plain request as the endpoints see it. */
    static final class Call {
        final State state;
        final JSONObject body, param, ctx;

        Call(State state, JSONObject body) {
            this.state = state;
            this.body = body;
            JSONObject p = body.optJSONObject("param");
            this.param = p != null ? p : new JSONObject();
            JSONObject x = body.optJSONObject("ctx");
            this.ctx = x != null ? x : new JSONObject();
        }

        String str(String key) { return param.optString(key, "").trim(); }

        String need(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new ApiError("400", "参数错误", "缺少参数 " + key);
            return v;
        }

        /** The account named by ctx.uid/ctx.pwd: unknown uid "301", wrong pwd "302". */
        State.Account account() { return check(state.account(ctx.optString("uid", "")), ctx.optString("pwd", "")); }

        /** As account(), but null instead of an error (for endpoints that also serve guests). */
        State.Account optAccount() {
            State.Account a = state.account(ctx.optString("uid", ""));
            return a != null && a.pwd.equals(ctx.optString("pwd", "")) ? a : null;
        }

        static State.Account check(State.Account a, String pwd) {
            if (a == null) throw new ApiError("301", "账号不存在", "该账号不存在，请重新注册或登录");
            if (!a.pwd.equals(pwd)) throw new ApiError("302", "密码错误", "账号或密码错误，请重新登录");
            return a;
        }
    }

    static final String NETCALL_PATH = "voip.service.example/netcall.aspx";
    static final String WALL_PREFIX = "api.appwall.example/";
    static final String NETCALL_ALPHABET = "efgQRSTUabcdVWXYZhijKLMNOPDEFstABCuvwxyzGHIJklmnopqr2345601789!.";
    static final String WALL_ALPHABET = "STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq";
    private static final String STD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state = new State();
    private final Map<String, Endpoint> routes = new TreeMap<>();
    private final StaticFiles files;
    boolean verbose;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state.baseUrl = "http://localhost:" + http.getAddress().getPort();
        files = new StaticFiles(state);
        AccountApi.register(routes);
        AccountDataApi.register(routes);
        ShopApi.register(routes);
        CallApi.register(routes);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    // ---- test-facing API ----
    /** Starts a server on port (0 = any free port) and returns it running. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public State state() { return state; }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return state.baseUrl; }

    public String lastSmsTo(String phone) { return state.lastSmsTo(phone); }

    public String lastCodeTo(String phone) { return state.lastCodeTo(phone); }

    /** Test-only: the only way an order (pay/alipay, pay/mmarket, pay/sms) becomes paid. */
    public boolean markPaid(String orderId) { return state.markPaid(orderId); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8724);
        s.verbose = true;
        System.out.println("Stand-in server listening on " + s.baseUrl() + "/  (demo account uid "
                + s.state.accountByPhone("13900000001").uid + ", phone 13900000001, password 123456)");
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("files/")) {
                    byte[] data;
                    synchronized (state) { data = files.get(path.substring(6)); }
                    if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, StaticFiles.type(path), data);
                } else {
                    send(ex, 200, "text/plain; charset=utf-8", ("Stand-in server. POST JSON to: "
                            + routes.keySet() + ", " + NETCALL_PATH + ", " + WALL_PREFIX + "<action>\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String reply;
            if (path.equals(NETCALL_PATH) || path.startsWith(WALL_PREFIX)) {
                String alphabet = path.equals(NETCALL_PATH) ? NETCALL_ALPHABET : WALL_ALPHABET;
                boolean plain = text.startsWith("{");
                JSONObject in;
                try {
                    in = new JSONObject(plain ? text : zipDecode(text, alphabet));
                } catch (Exception e) {
                    in = null;
                }
                JSONObject out;
                synchronized (state) {
                    out = path.equals(NETCALL_PATH) ? CallApi.netcall(state, in)
                            : WallApi.handle(state, path.substring(WALL_PREFIX.length()), in);
                }
                reply = plain ? out.toString() : zipEncode(out.toString(), alphabet);
                log(path, out);
            } else {
                JSONObject out = plain(path, text);
                reply = out.toString();
                log(path, out);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject plain(String path, String text) throws JSONException {
        try {
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            Endpoint e = routes.get(path);
            if (e == null && body.has("method")) e = routes.get(body.optString("method").replace('.', '/'));
            if (e == null) throw new ApiError("404", "未知接口", "没有这个接口：" + path);
            JSONObject out;
            synchronized (state) { out = e.handle(new Call(state, body)); }
            if (!out.has("ctx")) out.put("ctx", new JSONObject().put("err", "0").put("reason", ""));
            return out;
        } catch (ApiError e) {
            return error(e.code, e.title, e.getMessage());
        } catch (JSONException e) {
            return error("400", "请求错误", "请求内容无法解析：" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return error("500", "服务器错误", String.valueOf(e));
        }
    }

    static JSONObject error(String code, String title, String reason) throws JSONException {
        return new JSONObject().put("ctx", new JSONObject().put("err", code).put("title", title).put("reason", reason));
    }

    private void log(String path, JSONObject out) {
        if (!verbose) return;
        JSONObject ctx = out.optJSONObject("ctx");
        JSONObject err = out.optJSONObject("error");
        System.out.println("POST /" + path + " -> " + (ctx != null ? ctx.optString("err")
                : err != null ? "error " + err.optString("code") : "0"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- zipLib codec: UTF-8 JSON -> zlib deflate -> Base64 layout with a custom alphabet ----
    static String zipEncode(String json, String alphabet) {
        Deflater d = new Deflater();
        d.setInput(json.getBytes(StandardCharsets.UTF_8));
        d.finish();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) b.write(buf, 0, d.deflate(buf));
        d.end();
        String std = Base64.getEncoder().encodeToString(b.toByteArray());
        StringBuilder s = new StringBuilder(std.length());
        for (char c : std.toCharArray()) s.append(c == '=' ? c : alphabet.charAt(STD.indexOf(c)));
        return s.toString();
    }

    static String zipDecode(String text, String alphabet) throws Exception {
        StringBuilder s = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) continue;
            int i = alphabet.indexOf(c);
            if (c != '=' && i < 0) throw new IllegalArgumentException("not in the alphabet: " + c);
            s.append(c == '=' ? c : STD.charAt(i));
        }
        Inflater inf = new Inflater();
        inf.setInput(Base64.getDecoder().decode(s.toString()));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inf.finished()) {
            int n = inf.inflate(buf);
            if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break;
            b.write(buf, 0, n);
        }
        inf.end();
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}
