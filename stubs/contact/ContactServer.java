// Stand-in for the game's contact server (behind the checkContactPoint command; not here): answers
// GET /php/apps/contact/get.php?suid=ID on 127.0.0.1 from a table of suid to jewels given at its
// start. A suid it holds gets result=SUCCESS&point=N once, and point=0 after that; any other suid
// gets result=NOT_FOUND. Alone: java -cp target/classes contact.ContactServer PORT SUID=N ...
// The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
package contact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ContactServer {
    private final HttpServer server;
    private final Map<String, Integer> jewels;

    public ContactServer(int port, Map<String, Integer> jewels) throws IOException {
        this.jewels = new HashMap<String, Integer>(jewels);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/php/apps/contact/get.php", this::answer);
    }

    /** Starts serving and returns the port (useful when 0 was asked for). */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String suid = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("suid=")) {
                suid = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        String body;
        synchronized (jewels) {
            Integer points = jewels.get(suid);
            if (points == null) {
                body = "result=NOT_FOUND&point=0";
            } else {
                body = "result=SUCCESS&point=" + points;
                jewels.put(suid, 0);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Map<String, Integer> table = new HashMap<String, Integer>();
        for (int i = 1; i < args.length; i++) {
            String[] entry = args[i].split("=", 2);
            table.put(entry[0], Integer.parseInt(entry[1]));
        }
        int port = new ContactServer(Integer.parseInt(args[0]), table).start();
        System.out.println("contact server on 127.0.0.1:" + port);
    }
}
