package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Replacement of the bank's server for runs and tests: HTTPS (TLS 1.2) on 127.0.0.1, JSON over POST at /mobile/...
 * answered from {@link BankState}, and the captcha image at GET /captcha/index/<uuid>.
 */
public class BankServer {
    static {
        // The captcha is drawn with java.awt, which must not look for a display.
        System.setProperty("java.awt.headless", "true");
    }

    /** Test key and certificate for localhost/127.0.0.1, signed by the CA in res/raw/certificate*.crt. */
    static final String SERVER_KEYS = "/bankserver/server.p12";
    /** Test key with a self-signed certificate that the app does not pin. */
    static final String UNTRUSTED_KEYS = "/bankserver/untrusted.p12";
    /** Password of both test key stores. */
    static final char[] KEYS_PASSWORD = "changeit".toCharArray();

    static final String OK = "0000";
    static final String UNKNOWN_ENDPOINT = "9999";
    static final String SERVER_FAILURE = "9998";
    /** Wrong captcha: RegisterFragment loads a new one. */
    static final String WRONG_CAPTCHA = "1001";
    /** RegisterFragment and LoginFragment2 go back to the start of the registration. */
    static final String RESTART = "1006";
    /** Wrong SMS code: LoginFragment2 goes back to the code entry. */
    static final String WRONG_CODE = "1017";
    /** LoginFragment3 shows security_problem and has the device register again. */
    static final String SECURITY = "1070";
    /** Wrong mobile password; the app shows the title only. */
    static final String WRONG_PASSWORD = "1010";
    /** An S_HASH call without a login session; the app shows the title only. */
    static final String NO_SESSION = "1005";
    static final String CAPTCHA_PATH = "/captcha/index/";

    public static final ObjectMapper JSON = new ObjectMapper();

    private final BankState state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Download> downloads = new HashMap<>();
    private SSLServerSocket server;
    private ExecutorService executor;

    public BankServer(BankState state) {
        this.state = state;
        post("/mobile/checkAppVer", this::checkAppVer);
        post("/register", this::register);
        post("/register/activate", this::activate);
        post("/mobile/login", this::login);
        post("/mobile/isOpenbankUser", this::isOpenbankUser);
        post("/mobile/firebaseInfo", this::firebaseInfo);
        post("/mobile/logout", this::logout);
        new AccountEndpoints(this).register();
        new HomeEndpoints(this).register();
        new StatementEndpoints(this).register();
        new MoreEndpoints(this).register();
        new BeneficiaryEndpoints(this).register();
        new TransferEndpoints(this).register();
        new CardTransferEndpoints(this).register();
        new CardEndpoints(this).register();
        new BillEndpoints(this).register();
        new ChequeEndpoints(this).register();
        new DigitalChequeEndpoints(this).register();
        new NotificationEndpoints(this).register();
        new GiftCardEndpoints(this).register();
        new LoanEndpoints(this).register();
        new SettingsEndpoints(this).register();
        new ServiceEndpoints(this).register();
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
        return "https://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        executor.shutdownNow();
    }

    /** The endpoint answering POST at path, or null. */
    Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** Adds the endpoint answering POST at path (e.g. "/mobile/accounts"). */
    public void post(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Adds the GET paths under prefix (e.g. "/images/"): the bytes that file gives for the rest of the path, or 404 for null. */
    public void get(String prefix, String type, Function<String, byte[]> file) {
        downloads.put(prefix, new Download(type, file));
    }

    private record Download(String type, Function<String, byte[]> file) {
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

        server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        server.setEnabledProtocols(new String[]{"TLSv1.2"});
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        executor.execute(this::accept);
    }

    /**
     * HTTP/1.1 with one request per connection, read here rather than by com.sun.net.httpserver: that server finds
     * no context for the app's "//register", whose path parses as empty.
     */
    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                executor.execute(() -> handle(client));
            } catch (IOException | RejectedExecutionException e) {
                // closed by stop()
            }
        }
    }

    private void handle(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            boolean chunked = false;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                String name = header.substring(0, Math.max(header.indexOf(':'), 0)).trim();
                String value = header.substring(header.indexOf(':') + 1).trim();
                if (name.equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(value);
                } else if (name.equalsIgnoreCase("Transfer-Encoding")) {
                    chunked = value.equalsIgnoreCase("chunked");
                }
            }
            byte[] body = chunked ? readChunks(in) : in.readNBytes(length);
            String method = requestLine[0];
            String path = path(URI.create(requestLine[1]));
            OutputStream out = client.getOutputStream();
            if ("POST".equals(method)) {
                send(out, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(answer(path, body)));
            } else if ("GET".equals(method) && path.equals(updatePath()) && state.updateFile != null) {
                send(out, 200, "application/vnd.android.package-archive", state.updateFile);
            } else if ("GET".equals(method) && path.startsWith(CAPTCHA_PATH)) {
                send(out, 200, "image/png", captcha(path.substring(CAPTCHA_PATH.length())));
            } else if (!("GET".equals(method) && download(out, path))) {
                send(out, 404, "text/plain;charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // a refused TLS handshake, a dropped connection or a malformed request: nothing to answer
        }
    }

    /** Sends what a GET path added by get(...) gives; false when none does. */
    private boolean download(OutputStream out, String path) throws IOException {
        for (Map.Entry<String, Download> prefix : downloads.entrySet()) {
            if (path.startsWith(prefix.getKey())) {
                byte[] bytes = prefix.getValue().file().apply(path.substring(prefix.getKey().length()));
                if (bytes != null) {
                    send(out, 200, prefix.getValue().type(), bytes);
                    return true;
                }
            }
        }
        return false;
    }

    /** One line of the request head, without its CR LF. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new EOFException();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** A chunked body (the app's RestTemplate streams its requests). */
    private static byte[] readChunks(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int size = chunkSize(readLine(in)); size > 0; size = chunkSize(readLine(in))) {
            body.write(in.readNBytes(size));
            readLine(in);
        }
        while (!readLine(in).isEmpty()) {
            // trailer
        }
        return body.toByteArray();
    }

    private static int chunkSize(String line) {
        int semicolon = line.indexOf(';');
        return Integer.parseInt((semicolon < 0 ? line : line.substring(0, semicolon)).trim(), 16);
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

    private static void send(OutputStream out, int status, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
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

    /** S2: a fresh captcha of digits for the uuid, as a PNG image. */
    private byte[] captcha(String uuid) throws IOException {
        String text = BankCrypto.digits(5);
        synchronized (state) {
            state.captchas.put(uuid, text);
        }
        BufferedImage image = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 150, 50);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 8; i++) {
            g.drawLine(BankCrypto.RANDOM.nextInt(150), BankCrypto.RANDOM.nextInt(50), BankCrypto.RANDOM.nextInt(150), BankCrypto.RANDOM.nextInt(50));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(BankCrypto.RANDOM.nextInt(128), BankCrypto.RANDOM.nextInt(128), BankCrypto.RANDOM.nextInt(128)));
            g.drawString(text.substring(i, i + 1), 12 + i * 26, 32 + BankCrypto.RANDOM.nextInt(10));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * S3: checks the captcha (used up either way) and the internet-bank user, then SMSes a new activation code and
     * answers a new device uuid and the server public key made for it, AES-encrypted with "%016d" of the code.
     */
    private Object register(JsonNode request) throws GeneralSecurityException {
        String uuid = request.path("uuid").asText();
        String captcha = state.captchas.remove(uuid);
        if (captcha == null || !captcha.equals(request.path("captcha").asText())) {
            throw new BankError(WRONG_CAPTCHA, "Wrong captcha; try the new one");
        }
        // The first /register of an install is unsigned; a key left in the app's memory signs a later one, and
        // the server has no key to check it against unless the uuid is a registered device.
        BankState.Device known = state.devices.get(uuid);
        if (known != null && !BankCrypto.signed(request, known.clientKey)) {
            throw new BankError(RESTART, "Request signature does not match");
        }
        BankState.Customer customer = state.customer(request.path("username").asText());
        if (customer == null || !BankCrypto.base64(BankCrypto.sha256(customer.password)).equals(request.path("password").asText())) {
            throw new BankError(RESTART, "Wrong internet-bank username or password");
        }
        BankState.Registration registration = new BankState.Registration();
        registration.customer = customer;
        registration.code = Integer.parseInt(BankCrypto.digits(6));
        registration.serverKeys = BankCrypto.rsaKeyPair();
        String device = UUID.randomUUID().toString();
        // A new registration makes the customer's earlier ones stale.
        state.registrations.values().removeIf(earlier -> earlier.customer == customer);
        state.registrations.put(device, registration);
        state.sendSms(customer.mobile, "Mobile bank activation code: " + registration.code);
        byte[] key = String.format(Locale.ROOT, "%016d", registration.code).getBytes(StandardCharsets.US_ASCII);
        ObjectNode out = JSON.createObjectNode();
        out.put("uuid", device);
        out.put("publickey", BankCrypto.base64(BankCrypto.aes(Cipher.ENCRYPT_MODE, key, registration.serverKeys.getPublic().getEncoded())));
        return out;
    }

    /**
     * S4: checks the SMS code, recovers the client public key from its two RSA blocks, checks the request signature
     * with it and keeps the device with its mobile password hash.
     */
    private Object activate(JsonNode request) {
        String uuid = request.path("uuid").asText();
        BankState.Registration registration = state.registrations.get(uuid);
        if (registration == null) {
            throw new BankError(RESTART, "No registration waits for this code; register again");
        }
        PrivateKey serverKey = registration.serverKeys.getPrivate();
        String code = BankCrypto.decryptText(serverKey, request.path("activationcode").asText());
        if (!sameCode(code, registration.code)) {
            throw new BankError(WRONG_CODE, "Wrong activation code");
        }
        PublicKey clientKey = clientKey(registration.serverKeys, request.path("publickey").asText());
        if (clientKey == null || !BankCrypto.signed(request, clientKey)) {
            throw new BankError(RESTART, "Request signature does not match; register again");
        }
        String localPass = BankCrypto.decryptText(serverKey, request.path("localPass").asText());
        if (localPass == null) {
            throw new BankError(RESTART, "Unreadable mobile password; register again");
        }
        BankState.Device device = new BankState.Device();
        device.customer = registration.customer;
        device.serverKeys = registration.serverKeys;
        device.clientKey = clientKey;
        device.localPass = localPass;
        device.otpKey = BankCrypto.base64(BankCrypto.randomBytes(12));
        state.devices.put(uuid, device);
        state.registrations.remove(uuid);
        return null;
    }

    /** Whether the decrypted code text is the number sent (the app sends the digits as typed). */
    private static boolean sameCode(String text, int code) {
        try {
            return text != null && Integer.parseInt(text.trim()) == code;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The client public key from the two concatenated Base64 RSA blocks of its X.509 encoding; null if unreadable. */
    private static PublicKey clientKey(KeyPair serverKeys, String blocks) {
        try {
            String text = blocks.replaceAll("\\s", "");
            int modulusBytes = (((RSAPublicKey) serverKeys.getPublic()).getModulus().bitLength() + 7) / 8;
            int blockChars = (modulusBytes + 2) / 3 * 4;
            byte[] first = BankCrypto.rsa(Cipher.DECRYPT_MODE, serverKeys.getPrivate(), BankCrypto.unbase64(text.substring(0, blockChars)));
            byte[] second = BankCrypto.rsa(Cipher.DECRYPT_MODE, serverKeys.getPrivate(), BankCrypto.unbase64(text.substring(blockChars)));
            byte[] encoded = new byte[first.length + second.length];
            System.arraycopy(first, 0, encoded, 0, first.length);
            System.arraycopy(second, 0, encoded, first.length, second.length);
            return BankCrypto.publicKey(encoded);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /**
     * S5: checks the device's signature and mobile password, then starts a session with a new AES key K, sent
     * RSA-encrypted with the client key; the customer number goes AES-encrypted with K.
     */
    private Object login(JsonNode request) throws GeneralSecurityException {
        BankState.Device device = state.devices.get(request.path("uuid").asText());
        if (device == null || !BankCrypto.signed(request, device.clientKey)) {
            throw new BankError(SECURITY, "This device is not registered; register again");
        }
        String localPass = BankCrypto.decryptText(device.serverKeys.getPrivate(), request.path("localPass").asText());
        if (!device.localPass.equals(localPass)) {
            throw new BankError(WRONG_PASSWORD, "Wrong mobile bank password");
        }
        device.sessionKey = BankCrypto.randomBytes(16);
        device.token = UUID.randomUUID().toString();
        ObjectNode out = JSON.createObjectNode();
        out.put("sessionkey", BankCrypto.base64(BankCrypto.rsa(Cipher.ENCRYPT_MODE, device.clientKey, device.sessionKey)));
        out.put("clientNo", BankCrypto.base64(BankCrypto.aes(Cipher.ENCRYPT_MODE, device.sessionKey, device.customer.customerNo.getBytes(StandardCharsets.UTF_8))));
        out.put("otpKey", device.otpKey);
        out.put("token", device.token);
        out.put("tranPass", device.customer.tranPass == null ? "" : device.customer.tranPass);
        return out;
    }

    /** The logged-in device of an S_HASH request whose hash matches its session key. */
    BankState.Device session(JsonNode request) {
        BankState.Device device = state.devices.get(request.path("uuid").asText());
        if (device == null || device.sessionKey == null) {
            throw new BankError(NO_SESSION, "Not logged in; log in again");
        }
        if (!BankCrypto.sessionHashed(request, device.sessionKey)) {
            throw new BankError(SECURITY, "Request hash does not match the session");
        }
        return device;
    }

    /** S6: whether the customer uses open banking (drafts). */
    private Object isOpenbankUser(JsonNode request) {
        ObjectNode out = JSON.createObjectNode();
        out.put("result", session(request).customer.openbankUser);
        return out;
    }

    /** S7: keeps the device's push token. */
    private Object firebaseInfo(JsonNode request) {
        session(request).firebaseToken = request.path("token").asText();
        return null;
    }

    /** Ends the device's session; its key no longer signs requests. */
    private Object logout(JsonNode request) {
        session(request).sessionKey = null;
        return null;
    }
}
