/*
 * Stands in for the data platform's log center (log.gameportal.example:18081, mapped to loopback by
 * stubs/hosts): RDataLogAnalytics posts each tracked event to /log as one JSON object. It keeps every
 * posted body, in the order received, for tests to read, and answers 200.
 */
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LogCenterServer {
    private static final List<String> POSTED = new ArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18081), 0);
        server.createContext("/log", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (LogCenterServer.class) {
                POSTED.add(body);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The bodies posted so far (JSON text), oldest first. */
    public static synchronized List<String> posted() {
        return new ArrayList<>(POSTED);
    }
}
