package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * Replacement of the bank's server for runs and tests: HTTPS (TLS 1.2) on 127.0.0.1, JSON over POST at /mobile/...
 * answered from {@link BankState}.
 */
public class BankServer {
    /** Test key and certificate for localhost/127.0.0.1, signed by the CA in res/raw/certificate*.crt. */
    static final String SERVER_KEYS = "/bankserver/server.p12";
    /** Test key with a self-signed certificate that the app does not pin. */
    static final String UNTRUSTED_KEYS = "/bankserver/untrusted.p12";
    /** Password of both test key stores. */
    static final char[] KEYS_PASSWORD = "changeit".toCharArray();

    static final String OK = "0000";
    static final String UNKNOWN_ENDPOINT = "9999";
    static final String SERVER_FAILURE = "9998";

    public static final ObjectMapper JSON = new ObjectMapper();

    private final BankState state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpsServer server;
    private ExecutorService executor;

    public BankServer(BankState state) {
        this.state = state;
        post("/mobile/checkAppVer", this::checkAppVer);
    }

    /** Starts a server with the pinned CA's certificate and the state of the data file. */
    public static BankServer start() throws Exception {
        return start(SERVER_KEYS);
    }

    /** Starts a server whose certificate is not from the pinned CA; the app must refuse it. */
    public static BankServer startUntrusted() throws Exception {
        return start(UNTRUSTED_KEYS);
    }

    private static BankServer start(String keyStore) throws Exception {
        BankServer bank = new BankServer(BankState.seed());
        bank.listen(keyStore);
        return bank;
    }

    public BankState state() {
        return state;
    }

    /** Root URL with the trailing slash, as the app's BASE_URL has it. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds the endpoint answering POST at path (e.g. "/mobile/accounts"). */
    public void post(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void listen(String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = BankServer.class.getResourceAsStream(keyStore)) {
            keys.load(in, KEYS_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYS_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLSv1.2");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(ssl);
            }
        });
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = path(exchange.getRequestURI());
            if ("POST".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(answer(path, body)));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.equals(updatePath()) && state.updateFile != null) {
                send(exchange, 200, "application/vnd.android.package-archive", state.updateFile);
            } else {
                send(exchange, 404, "text/plain;charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The request path with repeated slashes collapsed; "//mobile/x" arrives parsed as authority "mobile". */
    private static String path(URI uri) {
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawAuthority() != null) {
            path = "/" + uri.getRawAuthority() + path;
        }
        return path.replaceAll("/{2,}", "/");
    }

    private ObjectNode answer(String path, byte[] body) {
        ObjectNode out = JSON.createObjectNode();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new BankError(UNKNOWN_ENDPOINT, "Unknown endpoint " + path);
            }
            JsonNode request = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
            Object result;
            synchronized (state) {
                result = endpoint.call(request);
            }
            out.put("errorCode", OK);
            out.putNull("errorTitle");
            out.put("servertime", System.currentTimeMillis());
            if (result != null) {
                out.setAll((ObjectNode) JSON.valueToTree(result));
            }
        } catch (BankError e) {
            out.removeAll();
            out.put("errorCode", e.code);
            out.put("errorTitle", e.getMessage());
            out.put("servertime", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            out.removeAll();
            out.put("errorCode", SERVER_FAILURE);
            out.put("errorTitle", "Server failure: " + e);
            out.put("servertime", System.currentTimeMillis());
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The update file's path on this server, from appVersion.url when that has no scheme. */
    private String updatePath() {
        String url = state.appVersion.url;
        return url == null || url.contains("://") ? null : path(URI.create("/" + url));
    }

    /** S1: version check; a ver greater than the app's own makes it offer (or force) the update at url. */
    private Object checkAppVer(JsonNode request) {
        BankState.AppVersion version = state.appVersion;
        String url = version.url == null ? "" : version.url;
        if (!url.isEmpty() && !url.contains("://")) {
            url = url() + url;
        }
        ObjectNode out = JSON.createObjectNode();
        out.put("ver", version.ver == null ? "" : version.ver);
        out.put("url", url);
        out.put("forceUpdate", version.forceUpdate);
        return out;
    }
}
