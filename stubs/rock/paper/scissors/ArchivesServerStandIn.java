// Stand-in for the archives (player mods) server, a server this project can't have: an HTTP
// server on 127.0.0.1 that answers from archives.json beside it. archives gives a game's archives
// in a category (all without category_id) whose names hold keyword, page by page;
// archives/categories its categories; archives/setting its settings (404 for a game it doesn't
// know); download/<id> the archive's bytes. The setting archivesUrl points the app at url().
package rock.paper.scissors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ArchivesServerStandIn {
    private final HttpServer server;
    private final JsonObject games;

    private ArchivesServerStandIn(HttpServer server, JsonObject games) {
        this.server = server;
        this.games = games;
    }

    public static ArchivesServerStandIn start() throws Exception {
        JsonObject games;
        try (InputStream in = ArchivesServerStandIn.class.getResourceAsStream("archives.json")) {
            games = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ArchivesServerStandIn standIn = new ArchivesServerStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), games);
        standIn.server.createContext("/", standIn::answer);
        standIn.server.start();
        return standIn;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        JsonObject game = games.getAsJsonObject(query.getOrDefault("game_id", ""));
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/archives/categories")) {
            body = (game == null ? new JsonArray() : game.getAsJsonArray("categories")).toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/archives/setting") && game != null) {
            body = game.getAsJsonObject("setting").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/archives")) {
            body = page(game, query).toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/download/")) {
            JsonObject archive = find(path.substring("/download/".length()));
            body = archive == null ? null : archive.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private JsonArray page(JsonObject game, Map<String, String> query) {
        JsonArray found = new JsonArray();
        JsonArray archives = game == null ? new JsonArray() : game.getAsJsonArray("archives");
        String category = query.getOrDefault("category_id", "");
        String keyword = query.getOrDefault("keyword", "");
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int skip = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        for (int i = 0; i < archives.size(); i++) {
            JsonObject archive = archives.get(i).getAsJsonObject();
            if ((category.isEmpty() || category.equals(archive.get("categoryId").getAsString()))
                    && archive.get("name").getAsString().contains(keyword) && skip-- <= 0 && found.size() < size) {
                JsonObject mod = new JsonObject();
                for (String field : new String[]{"id", "name", "version", "versionNote", "description"}) {
                    mod.add(field, archive.get(field));
                }
                mod.addProperty("downloadUrl", url() + "download/" + archive.get("id").getAsString());
                JsonObject time = new JsonObject();
                time.add("create", archive.get("create"));
                mod.add("time", time);
                found.add(mod);
            }
        }
        return found;
    }

    private JsonObject find(String id) {
        for (String name : games.keySet()) {
            JsonArray archives = games.getAsJsonObject(name).getAsJsonArray("archives");
            for (int i = 0; i < archives.size(); i++) {
                if (archives.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    return archives.get(i).getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The archivesUrl setting that reaches this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
