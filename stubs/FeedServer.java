/*
 * Stand-in for the rail advisories feed server, which can't be reached from here. It serves the
 * RSS file it is given, read afresh at each request, at the feed's path, and answers 404 elsewhere.
 * The app keeps the feed's URL and reaches this server as its HTTP proxy, through the JVM's own
 * settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 *
 *   java stubs/FeedServer.java PORT FILE
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path feed = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A proxied request names the whole URL; the server matches its path.
        server.createContext("/rss/RailAdvisories_feed.xml", exchange -> {
            byte[] body = Files.readAllBytes(feed);
            exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("FeedServer serving " + feed + " on 127.0.0.1:" + port);
    }
}
