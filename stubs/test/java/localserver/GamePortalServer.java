/*
 * Stands in for the game portal (https://core.gameportal.example, mapped to 127.0.0.1 by the hosts
 * file in surefire's argLine) on 127.0.0.1:443 with the certificate in target/portal.p12. It serves
 * GET /api/game-users/<id>/packs?session_key=<key>: the key must be "<nonce>.<hex HMAC-SHA256 over
 * id + "." + nonce keyed with client_key>", as the TortaFen sign-in issues it, else 401 with a JSON
 * {code, message}; a valid key gets that player's packs from stubs/data/portal.json as a JSON array.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GamePortalServer {
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/portal.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/game-users/", GamePortalServer::packs);
        server.start();
    }

    private static void packs(HttpExchange exchange) throws java.io.IOException {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/portal.json")), StandardCharsets.UTF_8));
            String[] path = exchange.getRequestURI().getPath().split("/");
            String query = exchange.getRequestURI().getQuery();
            String key = query != null && query.startsWith("session_key=") ? query.substring(12) : "";
            int dot = key.indexOf('.');
            if (path.length != 5 || !path[4].equals("packs") || dot < 0
                    || !MessageDigest.isEqual(key.substring(dot + 1).getBytes(StandardCharsets.UTF_8),
                    hmac(data.getString("client_key"), path[3] + "." + key.substring(0, dot)).getBytes(StandardCharsets.UTF_8))) {
                send(exchange, 401, "{\"code\":401,\"message\":\"session_key is not valid\"}");
                return;
            }
            JSONArray packs = data.getJSONObject("players").optJSONArray(path[3]);
            if (packs == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"no such game user\"}");
            } else {
                send(exchange, 200, packs.toString());
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"message\":" + JSONObject.quote(e.toString()) + "}");
        }
    }

    private static String hmac(String clientKey, String message) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(clientKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
