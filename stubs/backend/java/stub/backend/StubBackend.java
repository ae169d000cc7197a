// Stand-in of the app's back-end services for local runs and tests: one HTTPS server for all seven host names.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the app's back-end services. One HTTPS server on 127.0.0.1 answers for every host the
 * app calls; the Host header picks the service. All answers are computed from in-memory state loaded
 * from the seed file, which {@link #reset()} reloads. Requests are handled one at a time.
 */
public final class StubBackend {
    static final String CAS = "auth.prod.service.example";
    static final String PORTAL = "umanage.prod.service.example";
    static final String EBT = "ebt-platform.prod.service.example";
    static final String BROADCAST = "broadcast-api.service.example";
    static final String DOCS = "public-docs.service.example";
    static final String CRM = "crm-proxy.prod.service.example";
    static final String SETTINGS = "static.portal.service.example";

    /** A support inquiry as it was received (verified: sent with a login token). */
    public record SupportInquiry(boolean verified, Long portalAccountId, String username, String ebtAccountId,
                                 String subject, String description, String birthDate, String ssn,
                                 String emailAddress, String name, String cardNumber, String captchaToken,
                                 String language, Instant receivedAt) { }

    /** A password-reset e-mail "sent" to a portal account; requestedWith is "login" or "v3" (the token kind). */
    public record PasswordResetEmail(long portalAccountId, String email, String requestedWith, String language,
                                     Instant sentAt) { }

    final Object lock = new Object();
    final Tokens tokens = new Tokens();
    final List<SupportInquiry> inquiries = new ArrayList<>();
    final List<PasswordResetEmail> resetEmails = new ArrayList<>();
    Store store;

    private final File seed;
    private final HttpsServer server;
    private final ExecutorService pool;
    private final String tlsProvider;
    private final PortalApi portal = new PortalApi(this);
    private final EbtApi ebt = new EbtApi(this);
    private volatile boolean log = Boolean.getBoolean("stub.backend.log");

    private StubBackend(int port, File keystore, String password, File seed) throws IOException {
        this.seed = seed;
        this.store = Store.load(seed);
        SSLContext ssl = sslContext(keystore, password.toCharArray());
        tlsProvider = ssl.getProvider().getName();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Binds 127.0.0.1:port with the PKCS12 keystore for TLS and loads the seed. */
    public static StubBackend start(int port, File keystore, String password, File seed) throws IOException {
        return new StubBackend(port, keystore, password, seed);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the state from the seed file and forgets everything recorded. */
    public void reset() {
        synchronized (lock) {
            try {
                store = Store.load(seed);
            } catch (IOException e) {
                throw new IllegalStateException("cannot reload seed " + seed, e);
            }
            inquiries.clear();
            resetEmails.clear();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setLogging(boolean on) {
        log = on;
    }

    /** All support inquiries, verified and unverified, in the order received. */
    public List<SupportInquiry> getSupportInquiries() {
        synchronized (lock) { return List.copyOf(inquiries); }
    }

    public List<SupportInquiry> getVerifiedInquiries() {
        synchronized (lock) { return inquiries.stream().filter(SupportInquiry::verified).toList(); }
    }

    public List<SupportInquiry> getUnverifiedInquiries() {
        synchronized (lock) { return inquiries.stream().filter(i -> !i.verified()).toList(); }
    }

    public List<PasswordResetEmail> getPasswordResetEmails() {
        synchronized (lock) { return List.copyOf(resetEmails); }
    }

    /** By-hand start: [port] [keystore] [password] [seed], or -Dstub.port / stub.keystore / stub.password / stub.seed. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(arg(args, 0, "stub.port", "443"));
        File keystore = new File(arg(args, 1, "stub.keystore", "target/stub-keystore.p12"));
        String password = arg(args, 2, "stub.password", "changeit");
        File seedFile = new File(arg(args, 3, "stub.seed", "stubs/backend/seed.json"));
        StubBackend b = start(port, keystore, password, seedFile);
        b.setLogging(true);
        System.out.println("Stand-in back end listening on https://127.0.0.1:" + b.getPort()
            + " for " + String.join(", ", CAS, PORTAL, EBT, BROADCAST, DOCS, CRM, SETTINGS)
            + " (TLS " + b.getTlsProvider() + ", seed " + seedFile.getAbsolutePath() + ")");
    }

    private static String arg(String[] args, int i, String property, String fallback) {
        return args.length > i ? args[i] : System.getProperty(property, fallback);
    }

    /**
     * TLS for the server. With Conscrypt on the class path (as under Robolectric) the server uses its
     * own Conscrypt provider, without installing it: the JDK's TLS stops working once Robolectric
     * puts Conscrypt first among the JVM's providers. Otherwise the JDK's TLS; creating an engine at
     * once sets up its static tables. -Dstub.backend.tls=jdk or =conscrypt forces one.
     */
    private static SSLContext sslContext(File keystore, char[] password) throws IOException {
        String choice = System.getProperty("stub.backend.tls", "auto");
        try {
            KeyStore ks;
            try { ks = KeyStore.getInstance("PKCS12", "SUN"); } catch (Exception e) { ks = KeyStore.getInstance("PKCS12"); }
            try (InputStream in = new FileInputStream(keystore)) { ks.load(in, password); }
            KeyManagerFactory kmf;
            try { kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE"); }
            catch (Exception e) { kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()); }
            kmf.init(ks, password);
            if (!choice.equals("jdk")) {
                try {
                    Provider conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
                    SSLContext ctx = SSLContext.getInstance("TLS", conscrypt);
                    ctx.init(kmf.getKeyManagers(), null, null);
                    return ctx;
                } catch (Exception | LinkageError e) {
                    if (choice.equals("conscrypt")) throw new IOException("Conscrypt is not usable", e);
                }
            }
            SSLContext ctx;
            try { ctx = SSLContext.getInstance("TLS", "SunJSSE"); } catch (Exception e) { ctx = SSLContext.getInstance("TLS"); }
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine();
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception | LinkageError e) {
            throw new IOException("cannot set up TLS from " + keystore, e);
        }
    }

    /** The provider serving TLS ("Conscrypt" or "SunJSSE"). */
    public String getTlsProvider() {
        return tlsProvider;
    }

    // ---- HTTP plumbing ----

    /** One request: method, host (no port), decoded path segments, headers and body text. */
    static final class Req {
        final String method, host, path, body;
        final List<String> seg = new ArrayList<>();
        final HttpExchange ex;

        Req(HttpExchange ex, String body) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String h = ex.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.toLowerCase(Locale.ROOT);
            this.host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            this.path = ex.getRequestURI().getRawPath();
            for (String s : path.split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            this.body = body;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        boolean is(String m, String... pattern) {
            if (!method.equals(m) || seg.size() != pattern.length) return false;
            for (int i = 0; i < pattern.length; i++)
                if (!pattern[i].equals("*") && !pattern[i].equals(seg.get(i))) return false;
            return true;
        }

        /** The language header as sent (Accept-Language, or x-inm-language on the support calls). */
        String language() {
            String l = header("x-inm-language");
            return l != null ? l : header("Accept-Language");
        }

        /** "es" when the app's language header asks for Spanish, else "en". */
        String lang() {
            String l = language();
            return l != null && l.toLowerCase(Locale.ROOT).startsWith("es") ? "es" : "en";
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new ApiError(400, "Malformed request body");
        }

        /** The token after "Bearer " in the AUTHORIZATION header ("null" or missing gives null). */
        String bearer() {
            String a = header("AUTHORIZATION");
            if (a == null) return null;
            a = a.trim();
            if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
            return a.isEmpty() || a.equals("null") ? null : a;
        }
    }

    record Resp(int status, String type, String body) {
        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json; charset=utf-8", e.toString());
        }

        /** A token for the app's Gson readers: a JSON string literal. */
        static Resp jsonString(String s) {
            return json(200, new JsonPrimitive(s));
        }

        static Resp empty(int status) {
            return new Resp(status, null, null);
        }
    }

    /**
     * An error answer. The body fits all three error classes the app parses: LoginError
     * {error_type}, CardholderError {id, error:{message}} and VerificationError {error:{error}}.
     */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String text) {
            super(text);
            this.status = status;
        }

        Resp toResp() {
            JsonObject inner = Store.obj("message", getMessage(), "error", getMessage());
            return Resp.json(status, Store.obj("id", UUID.randomUUID().toString(), "error_type", getMessage(), "error", inner));
        }
    }

    static final String NOT_FOUND = "The requested resource could not be found";

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            String body;
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            Req req = new Req(ex, body);
            what = req.method + " " + req.host + req.path;
            synchronized (lock) {
                resp = route(req);
            }
        } catch (ApiError e) {
            resp = e.toResp();
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = new ApiError(500, "Internal error: " + e).toResp();
        }
        if (log) System.out.println("[stub-backend] " + what + " -> " + resp.status());
        try (OutputStream out = ex.getResponseBody()) {
            if (resp.body() == null) {
                ex.sendResponseHeaders(resp.status(), -1);
            } else {
                byte[] bytes = resp.body().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", resp.type());
                ex.sendResponseHeaders(resp.status(), bytes.length == 0 ? -1 : bytes.length);
                out.write(bytes);
            }
        }
    }

    private Resp route(Req r) {
        Resp out = switch (r.host) {
            case CAS -> portal.cas(r);
            case PORTAL -> portal.umanage(r);
            case CRM -> portal.crm(r);
            case BROADCAST -> portal.broadcast(r);
            case DOCS -> portal.docs(r);
            case EBT -> ebt.handle(r);
            default -> null; // includes the settings host: the app never reads its file
        };
        if (out == null) throw new ApiError(404, NOT_FOUND);
        return out;
    }
}
