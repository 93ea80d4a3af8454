/*
 * Stand-in for the media SDK's games back ends, for runs and tests under Robolectric. Not the real back ends:
 * StandInServer hands it every request whose Host is one of HOSTS (the hosts the SDK's code names; the run's host routes
 * them to StandInServer), and it answers them from the games of stubs/server/data/games.json, each with its variants and
 * their publications (a playable edition of the game). The games destination back end (its BFF) answers a game's details
 * and a publication by their ids, in its envelope (statusCode, response, result), and keeps the logs the SDK posts; the
 * legacy games API answers a game (a publication, by its id) and a genre's games, newest first, up to the asked limit.
 * An unknown id gets 404.
 */
package stubs.server;

import static stubs.server.StandInServer.intOf;
import static stubs.server.StandInServer.query;
import static stubs.server.StandInServer.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class GamesStandIn {
    /** The games destination's BFF (AmaliaGamesDestinationBffEnvironment) and the legacy games API (EnvironmentProvider.getMcGames). */
    static final List<String> HOSTS = List.of("entertainment-bff.api.example", "mcgames.api.example");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonArray games;
    /** The logs the SDK posted, oldest first. */
    private final List<JsonElement> logs = new ArrayList<>();

    public GamesStandIn(File dataDir) throws IOException {
        games = read(dataDir, "games.json").getAsJsonObject().getAsJsonArray("games");
    }

    /** Whether the request is for a games host. */
    public boolean handles(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && HOSTS.contains(host.replaceFirst(":\\d+$", "").toLowerCase());
    }

    /** The game of the id (its data entry), else null. */
    public JsonObject game(String id) {
        for (JsonElement g : games) if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        return null;
    }

    /** Answers the request; {base} in the data becomes the server's address. */
    public void handle(HttpExchange ex, String base) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String[] p = path.replaceAll("^/|/$", "").split("/");
        Object body;
        synchronized (this) {
            body = route(ex.getRequestMethod(), path, p, query(ex.getRequestURI().getRawQuery()), ex);
        }
        boolean bff = path.startsWith("/api/games/");
        int status = body == null ? 404 : 200;
        if (bff) body = body == null ? obj("statusCode", 404, "response", "Error", "message", "not found") : obj("statusCode", 200, "response", "Success", "result", body);
        else if (body == null) body = obj("error", "not found");
        byte[] bytes = gson.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, String[] p, Map<String, String> q, HttpExchange ex) throws IOException {
        if (method.equals("POST") && path.equals("/api/games/v1/logs")) {
            logs.add(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            return JsonParser.parseString("null");
        }
        if (!method.equals("GET")) return null;
        // The games destination's BFF: a game's details, a publication.
        if (p.length == 6 && path.startsWith("/api/games/v1/destination/details/")) return details(game(p[5]));
        if (p.length == 5 && path.startsWith("/api/games/v1/publication/")) return publication(p[4]);
        // The legacy games API: a game by its (publication) id, a genre's games.
        if (p.length == 3 && path.startsWith("/v1/games/")) {
            JsonObject[] found = find(p[2]);
            return found == null ? null : obj("game", legacyGame(found[0], found[2]));
        }
        if (p.length == 4 && path.startsWith("/v1/genres/") && p[3].equals("games")) return genreGames(p[2], intOf(q.get("limit"), Integer.MAX_VALUE));
        return null;
    }

    private JsonObject details(JsonObject game) {
        if (game == null) return null;
        JsonArray variants = new JsonArray();
        for (JsonElement v : game.getAsJsonArray("variants")) {
            JsonArray publications = new JsonArray();
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("publications")) {
                JsonObject pub = e.getAsJsonObject();
                publications.add(obj("publicationId", pub.get("id"), "name", pub.get("name"), "icon", icon(game), "largeIcon", icon(game),
                        "displayOptions", obj("showGameState", false, "completedGameStateText", "", "showPremiumLabel", false)));
            }
            variants.add(obj("variantId", v.getAsJsonObject().get("id"), "name", v.getAsJsonObject().get("name"), "publications", publications));
        }
        return obj("gameId", game.get("id"), "gameUrn", game.get("urn"),
                "info", obj("title", game.get("title"), "introduction", game.get("introduction"), "icon", icon(game)),
                "displayOptions", obj("selectedGameVariantIndex", 0, "isPushNotificationsSupported", false), "variants", variants);
    }

    private JsonObject publication(String id) {
        JsonObject[] found = find(id);
        if (found == null) return null;
        JsonObject game = found[0], variant = found[1], pub = found[2];
        return obj("info", obj("publicationId", id, "gameVariantId", variant.get("id"), "gameId", game.get("id"), "title", game.get("title"),
                        "icon", icon(game), "displayOptions", obj("showPremiumLabel", false)),
                "share", obj("url", pub.get("share")),
                "playable", obj("startParams", obj("json", pub.get("startParams")), "uri", pub.get("uri"),
                        "features", obj("orientation", pub.get("orientation"), "isLegacyCompletedSuccessEnabled", false, "isGameStateSupported", false)),
                "advertising", obj("enabledAds", new JsonArray(), "adtagVariables", obj("gamePublisher", game.get("publisher"))),
                "tracking", obj("gameId", game.get("id"), "gameVariantId", variant.get("id"), "gamePublicationId", id));
    }

    /** A publication as the legacy API has it: a game of its own. */
    private JsonObject legacyGame(JsonObject game, JsonObject pub) {
        String icon = game.get("icon").getAsString();
        JsonObject genre = game.getAsJsonObject("genre");
        return obj("id", pub.get("id"), "start_params", pub.get("startParams"), "uri", pub.get("uri"), "title", game.get("title"),
                "genre", obj("id", genre.get("id"), "identifier", genre.get("name"), "key", genre.get("slug")),
                "origin", game.get("publisher"), "display_ad", false,
                "thumbnail_img", obj("base_url", icon.substring(0, icon.lastIndexOf('/') + 1), "src", icon.substring(icon.lastIndexOf('/') + 1)),
                "landscape", pub.get("orientation").getAsString().equals("Landscape"),
                "social_data", obj("title", game.get("title"), "path", pub.get("share")), "type", "puzzle", "game_status", "published");
    }

    private JsonObject genreGames(String genreId, int limit) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonElement g : games) {
            if (!g.getAsJsonObject().getAsJsonObject("genre").get("id").getAsString().equals(genreId)) continue;
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("variants")) {
                for (JsonElement pub : v.getAsJsonObject().getAsJsonArray("publications")) found.add(new JsonObject[] {g.getAsJsonObject(), pub.getAsJsonObject()});
            }
        }
        if (found.isEmpty()) return null;
        found.sort(Comparator.comparing((JsonObject[] f) -> f[1].get("publishedAt").getAsString()).reversed());
        JsonArray out = new JsonArray();
        found.stream().limit(limit).forEach(f -> out.add(legacyGame(f[0], f[1])));
        return obj("games", out);
    }

    /** The game, variant and publication of a publication id, else null. */
    private JsonObject[] find(String publicationId) {
        for (JsonElement g : games) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("variants")) {
                for (JsonElement pub : v.getAsJsonObject().getAsJsonArray("publications")) {
                    if (pub.getAsJsonObject().get("id").getAsString().equals(publicationId)) {
                        return new JsonObject[] {g.getAsJsonObject(), v.getAsJsonObject(), pub.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private JsonObject icon(JsonObject game) {
        return obj("src", game.get("icon"), "alt", game.get("title"));
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }
}
