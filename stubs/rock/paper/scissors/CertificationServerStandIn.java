// Stand-in for the real-name certification server, a server this project can't have: an HTTPS
// server on 127.0.0.1 (LoopbackTls) that takes the form POST of name and id and answers
// {"code":0} when the name is Chinese characters (two runs joined by one · at most) and the id is
// a resident ID of the right form (17 digits and a check character that fits them, with a real
// birth date), and {"code":1} otherwise. The setting certificationUrl points the app at url().
package rock.paper.scissors;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CertificationServerStandIn {
    /** The forms received, oldest first. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    private CertificationServerStandIn(HttpsServer server) {
        this.server = server;
    }

    public static CertificationServerStandIn start() throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(LoopbackTls.serverContext()));
        CertificationServerStandIn standIn = new CertificationServerStandIn(server);
        server.createContext("/v1d0/certification", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
            standIn.received.add(form);
            byte[] answer = ("{\"code\":" + (accepts(form.get("name"), form.get("id")) ? 0 : 1) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return standIn;
    }

    static boolean accepts(String name, String id) {
        if (name == null || id == null || !name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)?")
                || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return false;
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The certificationUrl setting that reaches this server. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/v1d0/certification?version=1.0";
    }

    public void stop() {
        server.stop(0);
    }
}
