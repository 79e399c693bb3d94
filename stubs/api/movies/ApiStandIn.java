// Stand-in for the movies web API (https://movies-api.example/), which can't be reached here: an
// HTTP server on a free port of 127.0.0.1 that computes its answers from stubs/api/movies.json.
package movies;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class ApiStandIn {
    /**
     * Starts the server and returns its base address, the value for the system property api.url.
     * Each endpoint takes one parameter, cat_id or search.
     */
    public static String start() throws IOException {
        JsonObject data;
        try (FileReader reader = new FileReader("stubs/api/movies.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonArray categories = data.getAsJsonArray("Categories");
        List<JsonObject> videos = new ArrayList<>();
        data.getAsJsonArray("Videos").forEach(v -> videos.add(v.getAsJsonObject()));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
            JsonObject answer = new JsonObject();
            switch (exchange.getRequestURI().getPath()) {
                case "/getCategories.php":
                    answer.add("Categories", categories);
                    break;
                case "/getCategoryDetail.php":
                    answer.add("CategoryVideos", categoryVideos(videos, value));
                    break;
                case "/searchVideos.php":
                    answer.add("SearchVideos", select(videos, v -> v.get("title").getAsString().toLowerCase().contains(value.toLowerCase()), null));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** "home" is every video, "latest" newest first, "trending" most viewed first, else one category's. */
    private static JsonArray categoryVideos(List<JsonObject> videos, String catId) {
        switch (catId) {
            case "home":
                return select(videos, v -> true, null);
            case "latest":
                return select(videos, v -> true, Comparator.comparing((JsonObject v) -> v.get("date").getAsString()).reversed());
            case "trending":
                return select(videos, v -> true, Comparator.comparing((JsonObject v) -> v.get("views").getAsLong()).reversed());
            default:
                return select(videos, v -> v.get("cat_id").getAsString().equals(catId), null);
        }
    }

    private static JsonArray select(List<JsonObject> videos, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        JsonArray selected = new JsonArray();
        videos.stream().filter(keep).sorted(order == null ? (a, b) -> 0 : order).forEach(selected::add);
        return selected;
    }
}
