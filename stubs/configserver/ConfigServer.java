/** Stand-in for the app's config server (not available): answers POST .../api/queryConfigByKey with configs/<key>.json. JDK only. */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    private static final String NO_CONFIG = "{\"code\":0,\"msg\":\"no config for key\",\"closeAd\":0,\"vacation\":0}";
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    /** args: port (default 8080), config folder (default stubs/configserver/configs). */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 1 ? args[1] : "stubs/configserver/configs");
        ConfigServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, folder);
        System.out.println("Config server listening on http://127.0.0.1:" + s.port() + "/ with configs from " + folder);
    }

    /** Port 0 takes any free port. */
    public static ConfigServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().endsWith("/api/queryConfigByKey")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String key = formField(ex, "key");
            File file = new File(folder, key + ".json");
            byte[] body = key != null && key.matches("[\\w.-]+") && file.isFile()
                    ? Files.readAllBytes(file.toPath()) : NO_CONFIG.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    private static String formField(HttpExchange ex, String name) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        return null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
