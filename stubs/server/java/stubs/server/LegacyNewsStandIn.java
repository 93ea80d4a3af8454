/*
 * Stand-in for the older news app's back end (be.pellatix.android.news), for runs and tests under Robolectric. Not the
 * real back end: StandInServer hands it every request whose Host is HOST (the app's base URL strings name that
 * placeholder host; the run's host sends the JVM's HTTP traffic to StandInServer), and it does the work of each request
 * from the small data set in stubs/server/data/legacy, in the JSON (and, for push channels, XML) its parsers read:
 * settings, geo channels and the version check; the start page (categories, carousel, buttons, photo teasers) with the
 * live sport events; articles with their components, related articles and comments (a signed-in reader's comments are
 * kept); the top news and the news of the last 24 hours per channel (publication dates are set relative to now from
 * "hours_ago"); regional sites with their news and reader photos (UGC) per category; photo albums; the push channels;
 * the start page's web page; and a PNG for every image, button and icon path.
 * Push registration: a device posts its registration id and the channels it receives; they are kept per device.
 * Reader photos: the signed-in reader's likes are kept (a DELETE takes one back) and counted in the photo's likes, and
 * a photo the reader uploads (multipart: the createUgcDto JSON and the picture) is kept with its title and picture
 * among its site's reader photos.
 * Sign-in is a plain stand-in for one reader account (account.json): the app's SSO page signs the reader in at once and
 * sends the browser back to the app's scheme with the tokens in a cookie on the access-token path, as the app reads
 * them; the access-token check answers NOT_GRANTED with the login page until a token it made is sent, the refresh
 * trades a refresh token for new tokens, and the logout page ends the session. The edition's OpenID sign-in stand-in
 * can't serve this: the older app expects no code exchange but a cookie with the tokens.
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
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class LegacyNewsStandIn {
    /** The placeholder host of the older app's base URL strings (src/main/res/values/legacy-news.xml). */
    public static final String HOST = "news.legacy.example";
    /** The app's applicationIdV2: every API path starts with /api/{APP}. */
    private static final String API = "/api/news";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final int TOP_NEWS = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject settings;
    private final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    private final JsonObject startpage;
    private final JsonArray sites;
    private final JsonArray albums;
    private final JsonObject ugc;
    private final JsonArray events;
    private final JsonArray pushChannels;
    private final JsonObject account;
    /** Comments that readers posted, per article, oldest first. */
    private final Map<Long, List<JsonObject>> postedComments = new HashMap<>();
    /** Access and refresh tokens this stand-in made, each to its session; live sessions. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Push registrations as devices posted them, per device id: its registration id and the keys of its channels. */
    private final Map<String, JsonObject> pushRegistrations = new HashMap<>();

    public LegacyNewsStandIn(File dataDir) throws IOException {
        File dir = new File(dataDir, "legacy");
        settings = read(dir, "settings.json").getAsJsonObject();
        for (JsonElement a : read(dir, "articles.json").getAsJsonArray()) articles.put(a.getAsJsonObject().get("id").getAsLong(), a.getAsJsonObject());
        startpage = read(dir, "startpage.json").getAsJsonObject();
        sites = read(dir, "sites.json").getAsJsonArray();
        albums = read(dir, "photoalbums.json").getAsJsonArray();
        ugc = read(dir, "ugc.json").getAsJsonObject();
        events = read(dir, "events.json").getAsJsonArray();
        pushChannels = read(dir, "push-channels.json").getAsJsonArray();
        account = read(dir, "account.json").getAsJsonObject();
    }

    /** Whether the request is one of the older app's: its Host is the placeholder host. */
    public boolean handles(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && host.replaceFirst(":\\d+$", "").equalsIgnoreCase(HOST);
    }

    public void handle(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("x-pellatix-access-token");
            Object body = route(ex.getRequestMethod(), path, q, token, ex, base);
            if (body == null) {
                send(ex, 404, "application/json", "{\"error\":\"not found\"}");
            } else if (body instanceof Answer) {
                Answer a = (Answer) body;
                a.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                send(ex, a.status, a.type, a.body);
            } else if (body instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) body);
            } else {
                send(ex, 200, "application/json", (body instanceof String ? (String) body : gson.toJson(body)).replace("{base}", base));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", gson.toJson(Map.of("error", String.valueOf(e))));
        }
    }

    private synchronized Object route(String method, String path, Map<String, String> q, String token, HttpExchange ex, String base) throws IOException {
        String[] p = path.replaceAll("^/|/$", "").split("/");
        if (path.startsWith("/static/")) {
            if (path.equals("/static/about.html")) {
                return new Answer(200, "text/html; charset=utf-8", "<html><body><h1>Over Het Nieuws</h1><p>Het Nieuws brengt het nieuws van vandaag, "
                        + "uit uw regio en uit de sport.</p></body></html>");
            }
            if (uploadedPictures.containsKey(path)) return uploadedPictures.get(path);
            return path.matches("/static/(images|buttons|icons)/.+") ? png(path) : null;
        }
        if (path.startsWith("/sso/")) return sso(path, q, base);
        if (path.endsWith("/push/pag/channel_list.jsp")) return new Answer(200, "text/xml; charset=utf-8", channelsXml());
        if (path.endsWith("/push/pag/registration.jsp")) return pushRegistration(method, q, ex);
        if (!path.startsWith(API + "/")) return null;
        String api = path.substring(API.length());
        String[] a = api.replaceAll("^/", "").split("/");
        if (method.equals("GET")) {
            switch (api) {
                case "/config/settings": return settingsJson();
                case "/config/geo": return settings.get("geo_channels");
                case "/config/mobile": return obj("version", settings.get("version"));
                case "/startpages/root": return startpage();
                case "/events": return liveEvents();
                case "/articles/top": return topNews();
                case "/articles/24h": return news24(longOf(q.get("navigationId"), rootNavigation()), intOf(q.get("offset"), 0), intOf(q.get("limit"), 20));
                case "/regio/sites": return sites;
                case "/regio/categories": return ugcCategories();
                case "/regio/ugc": return ugcPhotos(q);
                case "/photoalbums": return photoAlbums(q);
                case "/user": return signedIn(token) ? account : new Answer(401, "application/json", notGranted(base));
                case "/user/accesstoken": return signedIn(token) ? obj("status", "OK") : new Answer(401, "application/json", notGranted(base));
                default: break;
            }
            if (a.length == 2 && a[0].equals("articles")) return article(Long.parseLong(a[1]));
            if (a.length == 3 && a[0].equals("articles") && a[2].equals("comments")) {
                return comments(Long.parseLong(a[1]), intOf(q.get("offset"), 0), intOf(q.get("limit"), 20));
            }
            if (a.length == 4 && api.startsWith("/regio/sites/") && a[3].equals("news")) {
                return regionNews(Long.parseLong(a[2]), intOf(q.get("offset"), 0), intOf(q.get("limit"), 20));
            }
            if (a.length == 3 && api.startsWith("/regio/ugc/")) return ugcPhoto(Long.parseLong(a[2]));
            if (a.length == 2 && a[0].equals("photoalbums")) return photoAlbum(Long.parseLong(a[1]));
            return null;
        }
        if (a.length >= 2 && a[0].equals("regio") && a[1].equals("ugc")) return readerPhotos(method, a, token, ex, base);
        if (method.equals("POST") && a.length == 3 && a[0].equals("articles") && a[2].equals("comments")) {
            if (!signedIn(token)) return new Answer(401, "application/json", notGranted(base));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty() || !articles.containsKey(Long.parseLong(a[1]))) return new Answer(400, "application/json", "{\"error\":\"no comment\"}");
            JsonObject profile = account.getAsJsonObject("profile");
            postedComments.computeIfAbsent(Long.parseLong(a[1]), k -> new ArrayList<>()).add(obj("name",
                    profile.get("first_name").getAsString() + " " + profile.get("last_name").getAsString(), "comment", text, "timestamp", date(0)));
            return "{}";
        }
        if (method.equals("POST") && api.equals("/user/accesstoken")) {
            String refresh = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("refresh_token");
            String session = refresh == null ? null : refreshTokens.remove(refresh);
            if (session == null || !sessions.containsKey(session)) return new Answer(401, "application/json", notGranted(base));
            return tokens(session);
        }
        return null;
    }

    // Settings, start page and articles.

    private JsonObject settingsJson() {
        JsonObject s = settings.deepCopy();
        s.remove("geo_channels");
        s.remove("version");
        return s;
    }

    private long rootNavigation() {
        return startpage.get("navigation_id").getAsLong();
    }

    private JsonObject startpage() {
        JsonObject s = startpage.deepCopy();
        s.add("carousel_articles", teasers(startpage.getAsJsonArray("carousel_articles")));
        JsonArray categories = new JsonArray();
        for (JsonElement c : startpage.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.add("articles", teasers(c.getAsJsonObject().getAsJsonArray("articles")));
            categories.add(category);
        }
        s.add("categories", categories);
        JsonArray photoTeasers = new JsonArray();
        for (JsonElement id : startpage.getAsJsonArray("photo_teasers")) {
            JsonObject album = find(albums, id.getAsLong());
            photoTeasers.add(obj("id", album.get("id"), "navigation_id", album.get("navigation_id"), "title", album.get("title"),
                    "uri", album.getAsJsonArray("photos").get(0).getAsJsonObject().get("uri")));
        }
        s.add("photo_teasers", photoTeasers);
        s.addProperty("events_present", events.size() > 0);
        return s;
    }

    private JsonArray teasers(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) list.add(teaser(articles.get(id.getAsLong())));
        return list;
    }

    /** An article as lists show it (a start page article, a 24-hour or region news item). */
    private JsonObject teaser(JsonObject a) {
        JsonObject t = obj("id", a.get("id"), "title", a.get("title"), "category", a.get("category"), "label", a.get("label"), "type", "ARTICLE",
                "nr_of_comments", String.valueOf(commentCount(a)), "photo_uri", a.get("photo_uri"), "publication_date", date(hoursAgo(a)),
                "category_id", a.get("channel"), "regional", a.has("site"));
        if (a.has("big_photo_uri")) t.add("big_photo_uri", a.get("big_photo_uri"));
        return t;
    }

    private JsonObject article(long id) {
        JsonObject a = articles.get(id);
        if (a == null) return null;
        JsonObject detail = teaser(a);
        JsonArray components = new JsonArray();
        components.add(component("SUPER_TITLE", "category", a.get("category"), "subtitle", a.get("label")));
        components.add(component("TITLE", "title", a.get("title")));
        components.add(component("INTRO", "intro", a.get("intro")));
        JsonArray photos = a.has("photos") ? a.getAsJsonArray("photos") : new JsonArray();
        for (JsonElement ph : photos) components.add(component("PHOTO", photoVars(ph.getAsJsonObject(), "resized_photo_uri")));
        for (JsonElement text : a.getAsJsonArray("paragraphs")) components.add(component("PARAGRAPH", "text", text));
        detail.add("components", components);
        detail.addProperty("share_uri", "{base}/artikel/" + id);
        JsonArray related = new JsonArray();
        for (JsonObject other : newest(o -> o != a && o.get("channel").equals(a.get("channel")))) related.add(teaser(other));
        detail.add("related_articles", related);
        return detail;
    }

    private static JsonObject component(String type, Object... vars) {
        return obj("type", type, "vars", vars.length == 1 ? vars[0] : obj(vars));
    }

    /** A photo's addresses are whole URLs on the static host: an article's photo view loads its address as it is. */
    private static JsonObject photoVars(JsonObject photo, String uriKey) {
        String uri = "{base}/static/images" + photo.get("uri").getAsString();
        return obj("id", photo.get("id"), uriKey, uri, "full_photo_uri", uri, "caption", photo.get("caption"),
                "credit", photo.get("credit"));
    }

    private JsonArray topNews() {
        JsonArray list = new JsonArray();
        for (JsonObject a : newest(a -> true)) if (list.size() < TOP_NEWS) list.add(teaser(a));
        return list;
    }

    /** The news of the last 24 hours in a channel and its sub channels (the root navigation: all channels), newest first. */
    private JsonObject news24(long navigationId, int offset, int limit) {
        JsonObject channel = channel(settings.getAsJsonArray("channels"), navigationId);
        List<Long> ids = new ArrayList<>();
        if (channel != null) {
            ids.add(navigationId);
            if (channel.has("sub_channels")) for (JsonElement c : channel.getAsJsonArray("sub_channels")) ids.add(c.getAsJsonObject().get("id").getAsLong());
        }
        boolean all = navigationId == rootNavigation();
        return obj("navigation", channel == null ? null : channel.get("name"), "navigation_id", navigationId,
                "articles", page(newest(a -> hoursAgo(a) <= 24 && (all || ids.contains(a.get("channel").getAsLong()))), offset, limit));
    }

    private JsonObject regionNews(long siteId, int offset, int limit) {
        if (find(sites, siteId) == null) return null;
        return obj("articles", page(newest(a -> a.has("site") && a.get("site").getAsLong() == siteId), offset, limit));
    }

    private JsonArray page(List<JsonObject> list, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) page.add(teaser(list.get(i)));
        return page;
    }

    private List<JsonObject> newest(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) if (filter.test(a)) list.add(a);
        list.sort(Comparator.comparingDouble(LegacyNewsStandIn::hoursAgo));
        return list;
    }

    private static JsonObject channel(JsonArray channels, long id) {
        for (JsonElement c : channels) {
            JsonObject channel = c.getAsJsonObject();
            if (channel.get("id").getAsLong() == id) return channel;
            if (channel.has("sub_channels")) {
                JsonObject sub = channel(channel.getAsJsonArray("sub_channels"), id);
                if (sub != null) return sub;
            }
        }
        return null;
    }

    // Comments: the data set's, then those readers posted; newest first.

    private int commentCount(JsonObject a) {
        return a.getAsJsonArray("comments").size() + postedComments.getOrDefault(a.get("id").getAsLong(), List.of()).size();
    }

    private JsonObject comments(long articleId, int offset, int limit) {
        JsonObject a = articles.get(articleId);
        if (a == null) return null;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : a.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            all.add(obj("name", comment.get("name"), "comment", comment.get("comment"), "timestamp", date(comment.get("hours_ago").getAsDouble())));
        }
        all.addAll(postedComments.getOrDefault(articleId, List.of()));
        all.sort(Comparator.comparing((JsonObject c) -> ZonedDateTime.parse(c.get("timestamp").getAsString(), DATE)).reversed());
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return obj("article_id", articleId, "title", a.get("title"), "comments", page);
    }

    // Live sport: the events by sport, with their start set relative to now.

    private JsonArray liveEvents() {
        JsonArray types = new JsonArray();
        for (JsonElement t : events) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            for (JsonElement e : type.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                event.addProperty("start_date", date(event.remove("start_minutes_ago").getAsDouble() / 60));
            }
            types.add(type);
        }
        return types;
    }

    // Photo albums, newest first, filtered by navigation (the root navigation: all).

    private JsonObject photoAlbums(Map<String, String> q) {
        long navigationId = longOf(q.get("navigationId"), rootNavigation());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : albums) {
            JsonObject album = e.getAsJsonObject();
            if (navigationId == rootNavigation() || album.get("navigation_id").getAsLong() == navigationId) list.add(album);
        }
        list.sort(Comparator.comparingDouble(LegacyNewsStandIn::hoursAgo));
        JsonArray page = new JsonArray();
        int offset = intOf(q.get("offset"), 0), limit = intOf(q.get("limit"), 20);
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            JsonObject album = list.get(i);
            page.add(obj("id", album.get("id"), "title", album.get("title"), "label", album.get("label"), "publication_date", date(hoursAgo(album)),
                    "photo_uri", album.getAsJsonArray("photos").get(0).getAsJsonObject().get("uri")));
        }
        JsonObject channel = channel(settings.getAsJsonArray("channels"), navigationId);
        return obj("navigation", channel == null ? null : channel.get("name"), "navigation_id", navigationId, "albums", page);
    }

    private JsonObject photoAlbum(long id) {
        JsonObject album = find(albums, id);
        if (album == null) return null;
        JsonArray photos = new JsonArray();
        for (JsonElement ph : album.getAsJsonArray("photos")) photos.add(photoVars(ph.getAsJsonObject(), "uri"));
        return obj("id", id, "title", album.get("title"), "photos", photos);
    }

    // Reader photos (UGC): categories, and a category's photos of a site or an author, newest first.

    private JsonArray ugcCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement c : ugc.getAsJsonArray("categories")) list.add(obj("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name")));
        return list;
    }

    private JsonObject ugcPhotos(Map<String, String> q) {
        long category = longOf(q.get("categoryId"), -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : ugc.getAsJsonArray("photos")) {
            JsonObject photo = e.getAsJsonObject();
            if (photo.get("category").getAsLong() != category) continue;
            if (q.containsKey("siteId") && photo.get("site").getAsLong() != longOf(q.get("siteId"), -1)) continue;
            if (q.containsKey("userId") && photo.getAsJsonObject("author").get("id").getAsLong() != longOf(q.get("userId"), -1)) continue;
            list.add(photo);
        }
        list.sort(Comparator.comparingDouble(LegacyNewsStandIn::hoursAgo));
        JsonArray page = new JsonArray();
        int offset = intOf(q.get("offset"), 0), limit = intOf(q.get("limit"), 20);
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) page.add(ugcJson(list.get(i)));
        return obj("ugcs", page);
    }

    private JsonObject ugcPhoto(long id) {
        for (JsonElement e : ugc.getAsJsonArray("photos")) if (e.getAsJsonObject().get("id").getAsLong() == id) return ugcJson(e.getAsJsonObject());
        return null;
    }

    private JsonObject ugcJson(JsonObject photo) {
        JsonObject site = find(sites, photo.get("site").getAsLong());
        return obj("id", photo.get("id"), "title", photo.get("title"), "text", photo.get("text"), "site", site == null ? null : site.get("name"),
                "author", photo.get("author"), "photo_uri", photo.get("photo_uri"), "publication_date", date(hoursAgo(photo)), "likes", photo.get("likes"),
                "like_names", photo.get("like_names"));
    }

    // Reader photos: the signed-in reader likes a photo (POST) or takes the like back (DELETE), and uploads one.

    /** The photos the signed-in reader likes; the pictures readers uploaded, by their image path. */
    private final Set<Long> likedUgcs = new HashSet<>();
    private final Map<String, Answer> uploadedPictures = new HashMap<>();

    private Object readerPhotos(String method, String[] a, String token, HttpExchange ex, String base) throws IOException {
        if (a.length == 4 && a[3].equals("likes") && (method.equals("POST") || method.equals("DELETE"))) {
            if (!signedIn(token)) return new Answer(401, "application/json", notGranted(base));
            long id = Long.parseLong(a[2]);
            JsonObject photo = find(ugc.getAsJsonArray("photos"), id);
            if (photo == null) return null;
            JsonArray names = new JsonArray();
            if (method.equals("POST") && likedUgcs.add(id)) {
                names.add(readerName());
                names.addAll(photo.getAsJsonArray("like_names"));
                photo.add("like_names", names);
                photo.addProperty("likes", photo.get("likes").getAsInt() + 1);
            } else if (method.equals("DELETE") && likedUgcs.remove(id)) {
                photo.getAsJsonArray("like_names").remove(new JsonPrimitive(readerName()));
                photo.addProperty("likes", Math.max(0, photo.get("likes").getAsInt() - 1));
            }
            return "{}";
        }
        if (a.length == 2 && method.equals("POST")) return upload(token, ex);
        return null;
    }

    /** A photo and its title, text, site and category as the app posts them; kept among the site's reader photos. */
    private Answer upload(String token, HttpExchange ex) throws IOException {
        if (!signedIn(token)) return uploadError(401, "Meld je aan om een foto te sturen.");
        Map<String, Answer> parts = parts(ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"));
        Answer dtoPart = parts.get("createUgcDto"), picture = parts.get("photo");
        if (dtoPart == null || picture == null || picture.body.length == 0) return uploadError(400, "Er is geen foto meegestuurd.");
        JsonObject dto = gson.fromJson(new String(dtoPart.body, StandardCharsets.UTF_8), JsonObject.class);
        if (!dto.has("site_id") || find(sites, dto.get("site_id").getAsLong()) == null
                || !dto.has("category_id") || find(ugc.getAsJsonArray("categories"), dto.get("category_id").getAsLong()) == null) {
            return uploadError(400, "Onbekende regio of categorie.");
        }
        long id = 0;
        for (JsonElement e : ugc.getAsJsonArray("photos")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        id++;
        String uri = "/lezer-" + id + ".jpg";
        uploadedPictures.put("/static/images" + uri, picture);
        ugc.getAsJsonArray("photos").add(obj("id", id, "category", dto.get("category_id"), "site", dto.get("site_id"), "uploaded", System.currentTimeMillis(),
                "title", dto.has("title") ? dto.get("title") : "", "text", dto.has("text") ? dto.get("text") : "", "author", account.get("author"),
                "photo_uri", uri, "likes", 0, "like_names", new JsonArray()));
        return new Answer(200, "application/json", gson.toJson(obj("id", id, "photo_uri", uri)));
    }

    private Answer uploadError(int status, String message) {
        return new Answer(status, "application/json", gson.toJson(obj("code", status, "message", message)));
    }

    private String readerName() {
        JsonObject profile = account.getAsJsonObject("profile");
        return profile.get("first_name").getAsString() + " " + profile.get("last_name").getAsString();
    }

    /** The parts of a multipart/form-data body by name, each with its type and bytes. */
    private static Map<String, Answer> parts(byte[] body, String contentType) {
        Map<String, Answer> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) return parts;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^;\\r\\n]+)").matcher(head);
            if (!name.find()) continue;
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new Answer(200, type.find() ? type.group(1).trim() : "application/octet-stream",
                    content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    // Push channels, as the XML the app's SAX handler reads.

    private String channelsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><channels>");
        channelsXml(pushChannels, xml);
        return xml.append("</channels>").toString();
    }

    private static void channelsXml(JsonArray channels, StringBuilder xml) {
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            xml.append("<channel><id>").append(escape(c.get("id").getAsString())).append("</id><key>").append(escape(c.get("key").getAsString()))
                    .append("</key><name>").append(escape(c.get("name").getAsString())).append("</name>");
            if (c.has("children")) {
                xml.append("<subchannels>");
                channelsXml(c.getAsJsonArray("children"), xml);
                xml.append("</subchannels>");
            }
            xml.append("</channel>");
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // Push registration: a device posts its registration (XML) with the channels it receives, which replaces what it posted
    // before; a GET with a deviceId answers what is kept for that device.

    private Object pushRegistration(String method, Map<String, String> q, HttpExchange ex) throws IOException {
        if (method.equals("GET")) return pushRegistrations.get(q.get("deviceId"));
        if (!method.equals("POST")) return null;
        Element registration;
        try {
            registration = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            return new Answer(400, "text/xml", "<error>no registration</error>");
        }
        String device = text(registration, "deviceId"), token = text(registration, "deviceToken");
        if (device.isEmpty() || token.isEmpty()) return new Answer(400, "text/xml", "<error>no device</error>");
        JsonArray channels = new JsonArray();
        NodeList keys = registration.getElementsByTagName("pubKey");
        for (int i = 0; i < keys.getLength(); i++) channels.add(keys.item(i).getTextContent());
        pushRegistrations.put(device, obj("device_id", device, "device_token", token, "channels", channels));
        System.out.println("stand-in: push channels of device " + device + ": " + channels);
        return new Answer(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>OK</result>");
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    // Sign-in: the SSO pages and the tokens.

    private Answer sso(String path, Map<String, String> q, String base) {
        String service = q.get("service");
        if (path.equals("/sso/index.html") && service != null) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, account.get("id").getAsString());
            JsonObject tokens = tokens(session);
            // The tokens go to the app in a cookie on the access-token URL (base_access_token_url/sso/{app}/getAccessToken).
            String cookie = "sso_tokens=\"" + gson.toJson(tokens).replace("\"", "\\\"") + "\"; Path=/sso/news/getAccessToken";
            return new Answer(302, "text/html", "").header("Set-Cookie", cookie).header("Location", service);
        }
        if (path.equals("/sso/logout.html") && service != null) {
            sessions.clear();
            accessTokens.clear();
            refreshTokens.clear();
            return new Answer(302, "text/html", "").header("Set-Cookie", "sso_tokens=; Path=/sso/news/getAccessToken; Max-Age=0")
                    .header("Location", service + "?logout=true");
        }
        return null;
    }

    private JsonObject tokens(String session) {
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, session);
        refreshTokens.put(refresh, session);
        return obj("access_token", access, "refresh_token", refresh);
    }

    private boolean signedIn(String token) {
        return token != null && sessions.containsKey(accessTokens.get(token));
    }

    private String notGranted(String base) {
        return gson.toJson(obj("status", "NOT_GRANTED", "login_url", base + "/sso/index.html?client_id=legacy-news&service="
                + URLEncoder.encode("legacynews://auth/login", StandardCharsets.UTF_8)));
    }

    // Images: a solid picture per path, its colour taken from the name, so pictures tell items apart; a start page
    // button's picture carries its title, as the app shows the button's picture alone.

    private byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        String title = null;
        for (JsonElement b : startpage.getAsJsonArray("buttons")) {
            if (path.equals("/static/buttons" + b.getAsJsonObject().get("icon").getAsString())) title = b.getAsJsonObject().get("title").getAsString();
        }
        if (title != null) {
            try {
                g.setColor(Color.WHITE);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
                FontMetrics m = g.getFontMetrics();
                g.drawString(title, (image.getWidth() - m.stringWidth(title)) / 2, (image.getHeight() + m.getAscent() - m.getDescent()) / 2);
            } catch (Throwable noFonts) {
                // a machine without fonts: the plain picture
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // Helpers.

    private static double hoursAgo(JsonObject o) {
        if (o.has("uploaded")) return (System.currentTimeMillis() - o.get("uploaded").getAsLong()) / 3_600_000d;
        return o.get("hours_ago").getAsDouble();
    }

    private static String date(double hoursAgo) {
        return ZonedDateTime.now().minusSeconds((long) (hoursAgo * 3600)).withNano(0).format(DATE);
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }


    private static long longOf(String s, long fallback) {
        return s == null || s.isEmpty() || s.equals("null") ? fallback : Long.parseLong(s);
    }

    private static JsonObject obj(Object... kv) {
        Gson g = new Gson();
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : g.toJsonTree(v));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.equals("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** An answer with its own status, type and headers. */
    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
