/*
 * Stand-in for the app's payment server, which can't be had here: a JDK HttpServer on the loopback
 * address that serves the three calls the app makes, for the merchants in merchants.json beside
 * this file. The tests and the README's start command run it in-process; the app finds it through
 * baseUrl in its config.properties. It checks signatures itself, and encrypts with the app's own
 * AES classes, as the keys and the codec are what the app and its server share.
 */
package payserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import wellefen.com.merchant.Utils.AesEncryption;
import wellefen.com.merchant.Utils.AesEncryptionv2;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PaymentServerStub {

    public static class Terminal {
        public String iv;
        public String key;
    }

    public static class Merchant {
        public String signatureKey;
        public String username;
        public List<Map<String, String>> services;
        public HashMap<String, Terminal> terminals = new HashMap<>();
    }

    private static final Type MERCHANTS = new TypeToken<HashMap<String, Merchant>>() {}.getType();
    private static final Type FIELDS = new TypeToken<HashMap<String, String>>() {}.getType();

    /** The merchants as read from merchants.json; a test may change them. */
    public final Map<String, Merchant> merchants;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public PaymentServerStub(int port) throws IOException {
        byte[] data = Files.readAllBytes(Paths.get("stubs/payserver/merchants.json"));
        merchants = gson.fromJson(new String(data, StandardCharsets.UTF_8), MERCHANTS);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/services/list", exchange -> {
            try {
                reply(exchange, gson.toJson(services(read(exchange))));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/pg/fetchKeys", exchange -> reply(exchange, AesEncryption.encrypt(gson.toJson(fetchKeys(read(exchange))))));
        server.createContext("/pg/pwaToken", exchange -> reply(exchange, gson.toJson(pwaToken(read(exchange)))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The merchant's services, for a request signed with its key: HmacSHA256 over "mId|userId". */
    private Map<String, Object> services(Map<String, String> request) throws GeneralSecurityException {
        Merchant merchant = merchants.get(request.get("mId"));
        if (merchant == null || merchant.signatureKey == null) {
            return answer(404, "Merchant not found");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(merchant.signatureKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signed = mac.doFinal((request.get("mId") + "|" + request.get("userId")).getBytes(StandardCharsets.UTF_8));
        if (!Base64.getEncoder().encodeToString(signed).equals(request.get("signature"))) {
            return answer(401, "Invalid signature");
        }
        Map<String, Object> response = answer(200, "Services found");
        response.put("services", merchant.services);
        return response;
    }

    /** The terminal's iv and key, for a request encrypted with the app-wide key. */
    private Map<String, Object> fetchKeys(Map<String, String> request) {
        String req = AesEncryption.decrypt(request.get("req"));
        Map<String, String> inner = req == null ? null : gson.fromJson(req, FIELDS);
        Terminal terminal = inner == null ? null : terminal(inner.get("mid"), inner.get("terminalId"));
        if (terminal == null) {
            return answer(0, "Terminal not registered");
        }
        Map<String, Object> response = answer(1, "Keys fetched");
        response.put("merchantKeys", terminal);
        return response;
    }

    /** A fresh token, for a request of the merchant's user encrypted with the terminal's keys. */
    private Map<String, Object> pwaToken(Map<String, String> request) {
        String mid = request.get("mid");
        String terminalId = request.get("terminalId");
        Terminal terminal = terminal(mid, terminalId);
        String req = terminal == null ? null : AesEncryptionv2.decrypt2(terminal.iv, terminal.key, request.get("req"));
        Map<String, String> inner = req == null ? null : gson.fromJson(req, FIELDS);
        if (inner == null || !mid.equals(inner.get("mid")) || !terminalId.equals(inner.get("terminalId"))
                || !Objects.equals(merchants.get(mid).username, inner.get("username"))) {
            return answer("FAILED", "Token refused");
        }
        String token = gson.toJson(Collections.singletonMap("pwaToken", UUID.randomUUID().toString()));
        Map<String, Object> response = answer("SUCCESS", "Token issued");
        response.put("response", AesEncryptionv2.encrypt2(terminal.iv, terminal.key, token));
        return response;
    }

    private Terminal terminal(String mid, String terminalId) {
        Merchant merchant = merchants.get(mid);
        return merchant == null ? null : merchant.terminals.get(terminalId);
    }

    private static Map<String, Object> answer(Object status, String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", status);
        response.put("message", message);
        return response;
    }

    private Map<String, String> read(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), FIELDS);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
