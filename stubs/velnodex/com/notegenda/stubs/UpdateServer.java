/*
 * Stand-in for the update server, which cannot be had in this build. It serves over HTTP, on
 * 127.0.0.1, the notice text it is given, in the form the app's update check reads:
 * "N*url*notice" (N the notice number, url the link offered, notice the dialog's title).
 * Run: java velnodex.com.notegenda.stubs.UpdateServer PORT TEXT-OR-FILE
 * or, in a test, start(port, text) and stop().
 */
package velnodex.com.notegenda.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        // The second argument is a file holding the text, or the text itself.
        File file = new File(args[1]);
        String text = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : args[1];
        start(Integer.parseInt(args[0]), text);
    }

    /**
     * Serves text at every path of 127.0.0.1:port until stop().
     */
    public static void start(int port, String text) throws IOException {
        final byte[] body = text.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
