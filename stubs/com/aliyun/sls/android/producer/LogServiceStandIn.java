// Stand-in for the Aliyun log service itself, a server this project cannot have: an HTTPS server
// on 127.0.0.1 that keeps every log the SDK stand-in sends it. It serves LoopbackTls's
// certificate, which this process trusts as devices trust the real service's.
package com.aliyun.sls.android.producer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rock.paper.scissors.LoopbackTls;

public final class LogServiceStandIn {
    /** The logs received, oldest first, each a map of its contents. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    private LogServiceStandIn(HttpsServer server) {
        this.server = server;
    }

    public static LogServiceStandIn start() throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(LoopbackTls.serverContext()));
        LogServiceStandIn standIn = new LogServiceStandIn(server);
        server.createContext("/logstores/", exchange -> {
            try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, String>>> request =
                        new Gson().fromJson(body, new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
                standIn.received.addAll(request.get("__logs__"));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return standIn;
    }

    /** The endpoint setting that reaches this server. */
    public String endpoint() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
