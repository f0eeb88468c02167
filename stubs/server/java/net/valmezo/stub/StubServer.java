/*
 * Stands in for the school's back end (every host under .example that the app names), which can't be had
 * here. Plain JDK com.sun.net.httpserver on 127.0.0.1, port 80 (HTTP) and 443 (HTTPS with the self-signed
 * stubs/server/keystore.p12); the JVM maps the hosts here through -Djdk.net.hosts.file=stubs/server/hosts.
 * In-memory state seeded from stubs/server/seed.json. Routes are matched by path, whatever the host.
 */
package net.valmezo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements AutoCloseable {
    public static final String DIR = System.getProperty("stub.dir", "stubs/server");
    /** The loopback address the hosts file names (another one lets two runs share a machine). */
    static final String ADDR = System.getProperty("stub.addr", "127.0.0.1");
    private static StubServer running;

    public final State state;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** The paths asked for over plain HTTP (port 80), so tests can tell what travelled unencrypted. */
    public final Set<String> plain = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final HttpsServer https;

    /** The one server on ports 80 and 443 (started on first call, fresh state after {@link #close()}). */
    public static synchronized StubServer start() throws Exception {
        if (running == null) running = new StubServer();
        return running;
    }

    private StubServer() throws Exception {
        state = new State(DIR + "/seed.json");
        Accounts.register(this);
        Home.register(this);
        Study.register(this);
        Downloads.register(this);
        Live.register(this);
        Questions.register(this);
        Topic.register(this);
        Mine.register(this);
        http = HttpServer.create(new InetSocketAddress(ADDR, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(ADDR, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.start();
        }
    }

    private static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "/keystore.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Adds an endpoint; path without leading slash, e.g. "stu-center/account/acc_login". */
    public void route(String path, Function<Req, Object> handler) {
        routes.put("/" + path, handler);
    }

    /** The endpoint's handler so far (null when none). */
    public Function<Req, Object> handler(String path) {
        return routes.get("/" + path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!(ex instanceof HttpsExchange)) plain.add(ex.getRequestURI().getPath());
            Req req = new Req(ex);
            Function<Req, Object> h = routes.get(ex.getRequestURI().getPath().replaceAll("/+", "/"));
            Object out = h == null ? null : h.apply(req);
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (out == null) {
                System.out.println("[stub] 404 " + ex.getRequestMethod() + " " + ex.getRequestURI());
                ex.sendResponseHeaders(404, -1);
                return;
            } else if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "application/octet-stream";
            } else {
                body = (out instanceof String ? (String) out : new Gson().toJson(out)).getBytes(StandardCharsets.UTF_8);
                if (out.toString().startsWith("<!DOCTYPE html>")) type = "text/html; charset=utf-8";
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Vary", "Authorization");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    @Override
    public synchronized void close() {
        http.stop(0);
        https.stop(0);
        if (running == this) running = null;
    }

    /** Runs the server alone: java -cp target/test-classes:... net.valmezo.stub.StubServer */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] listening on 127.0.0.1:80 and :443");
    }

    /** One request: query, form fields and JSON body merged into {@link #params}, and the headers. */
    public static final class Req {
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toByteArray();
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.contains("form-urlencoded")) {
                parseForm(text);
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return params.getOrDefault(name, "");
        }

        public String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }
    }
}
