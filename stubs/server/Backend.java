/*
 * Replacement of the app's backend for tests and local runs (not the real server): the API that
 * the app calls, on 127.0.0.1 over the JDK's HttpServer, with users, sessions, chats, stories, files,
 * GIFs and songs held in memory and every answer computed from them. Push messages cannot reach
 * FCM: they are kept per recipient (see pushes/takePushes).
 * Start in a test: Backend server = Backend.start(8090); ... server.stop();
 * Start from the shell: java -cp target/classes server.Backend 8090
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend: routes each path of the API to a handler working on the in-memory state, serves
 * the media URLs (profile photos and thumbs, story images, chat media, GIFs, songs) and offers the
 * few hooks that only an admin could use (premium, verified, bans, admin notices, story removal).
 */
public final class Backend {
    /** Seconds a story stays in the feed. */
    static final long STORY_LIFE_S = 86400;
    /** Seconds the app keeps a device ban (BannedActivity lifts it after this). */
    static final long DEVICE_BAN_S = 259200;
    private static final String ALNUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]+)\"");

    /** One account. */
    static final class User {
        String id, key, email, password, alias, gender, wants, bio = "", photo = "N", tags = "", lang = "en",
                appType = "", secure, premium = "N", mailing = "Y", verified = "N", pushToken;
        int age, views;
        long created, lastSeen, bannedUntil;
        boolean deleted;
        byte[] picture, thumb;
        final Set<String> subscribers = new LinkedHashSet<>();
        /** Users this one reported: their pushes to this user are no longer relayed. */
        final Set<String> reported = new HashSet<>();
    }

    /** One published story. */
    static final class Story {
        String id, owner, camera, songTitle, songArtist, songCover, songUrl;
        long time;
        boolean deleted;
        byte[] image, thumb;
        final Set<String> viewers = new HashSet<>();
    }

    /** One item sent in a chat (text, sticker, photo, video, audio, reaction). */
    static final class Message {
        String from, to, uid, type, payload, ref, mediaKey;
        long time;
        boolean seen;
    }

    /** An HTTP answer. */
    record Reply(int code, String type, byte[] body) {
    }

    private interface Route {
        Reply handle(Form f, User me);
    }

    private record Entry(boolean keyed, Route route) {
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Entry> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Story> stories = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    /** Chat media (photos, videos, voice notes, their thumbs) by key. */
    private final Map<String, byte[]> media = new HashMap<>();
    /** Banned device ids (ANDROID_ID) and the ban start, epoch seconds. */
    private final Map<String, Long> bannedDevices = new HashMap<>();
    /** Reports: reporter, kind (U user / S story), reported id, reason. */
    private final List<List<String>> reports = new ArrayList<>();
    /** Suggestions: user id, text. */
    private final List<List<String>> suggestions = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    private final Samples samples = new Samples();
    private int nextUserId = 1000;

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.http.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend listening on " + b.base());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value of R.string.site_domain. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ admin and test hooks

    /** Creates a signed-in account as /usuario/n would (for chat partners in tests; key: keyOf); returns its id. */
    public synchronized String createUser(String alias, String email, String password, String gender, int age) {
        User u = newUser(alias, gender, "A", age);
        u.email = email == null ? null : email.trim().toLowerCase(Locale.ROOT);
        u.password = password;
        u.key = newKey(32);
        u.lastSeen = now();
        return u.id;
    }

    /** The current session key of a user (null when closed or unknown). */
    public synchronized String keyOf(String userId) {
        User u = users.get(userId);
        return u == null ? null : u.key;
    }

    /** The id of the account with this e-mail, or null. */
    public synchronized String idOfEmail(String email) {
        User u = byEmail(email);
        return u == null ? null : u.id;
    }

    public synchronized void setPremium(String userId, boolean premium) {
        user(userId).premium = premium ? "Y" : "N";
    }

    public synchronized void setVerified(String userId, boolean verified) {
        user(userId).verified = verified ? "Y" : "N";
    }

    /**
     * Bans a user until the given time: keyed calls answer 403, their device can't sign up, push 54.
     * A time already past lifts the ban (and the device ban).
     */
    public synchronized void ban(String userId, long untilMillis) {
        User u = user(userId);
        u.bannedUntil = untilMillis;
        if (untilMillis <= System.currentTimeMillis()) {
            if (u.secure != null) bannedDevices.remove(u.secure);
            return;
        }
        if (u.secure != null) bannedDevices.put(u.secure, untilMillis / 1000 - DEVICE_BAN_S);
        adminPush(userId, 54, "BAN");
    }

    /** Hard ban: push 54 "HARDBAN" (the app then reports its device on /usuario/hb) and no more calls. */
    public synchronized void hardBan(String userId) {
        user(userId).bannedUntil = Long.MAX_VALUE;
        adminPush(userId, 54, "HARDBAN");
    }

    /** Removes a reported story and tells its owner (push 63). */
    public synchronized void removeStory(String storyId) {
        Story s = stories.get(storyId);
        if (s == null) return;
        s.deleted = true;
        adminPush(s.owner, 63, storyId);
    }

    /** Sends an admin notice (s 50-55, 62) from the support chat "admin". */
    public synchronized void adminPush(String userId, int code, String text) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("i", "admin");
        data.put("a", "Admin");
        data.put("g", "H");
        data.put("p", "N");
        deliver(userId, code, text, data);
    }

    /** A copy of the pushes queued for a user (each the FCM data map). */
    public synchronized List<Map<String, String>> pushes(String userId) {
        return new ArrayList<>(outbox.getOrDefault(userId, List.of()));
    }

    /** The pushes queued for a user, removed from the queue. */
    public synchronized List<Map<String, String>> takePushes(String userId) {
        List<Map<String, String>> list = outbox.remove(userId);
        return list == null ? new ArrayList<>() : list;
    }

    /** Reports received so far: [reporter, U|S, reported id, reason]. */
    public synchronized List<List<String>> reports() {
        return new ArrayList<>(reports);
    }

    /** Suggestions received so far: [user id, text]. */
    public synchronized List<List<String>> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** A user's public field as the API names it (alias, edad, genero, busca, foto, tags, bio, idioma, mailing, premium, token). */
    public synchronized String field(String userId, String name) {
        User u = user(userId);
        return switch (name) {
            case "alias" -> u.alias;
            case "edad" -> String.valueOf(u.age);
            case "genero" -> u.gender;
            case "busca" -> u.wants;
            case "foto" -> u.photo;
            case "tags" -> u.tags;
            case "bio" -> u.bio;
            case "idioma" -> u.lang;
            case "mailing" -> u.mailing;
            case "premium" -> u.premium;
            case "token" -> u.pushToken;
            default -> throw new IllegalArgumentException(name);
        };
    }

    /** A Google ID token (unsigned JWT) carrying the e-mail, as the sign-in stand-in can hand it. */
    public static String googleToken(String email) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(("{\"email\":" + Json.quote(email) + "}").getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Form f = Form.read(ex);
            synchronized (this) {
                r = dispatch(ex.getRequestURI().getPath(), f);
            }
        } catch (RuntimeException e) {
            r = text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.code(), head || r.body().length == 0 ? -1 : r.body().length);
        if (!head && r.body().length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body());
            }
        }
        ex.close();
    }

    private Reply dispatch(String path, Form f) {
        Entry e = routes.get(path);
        if (e != null) {
            User me = null;
            if (e.keyed()) {
                me = session(f.get("i"), f.get("k"));
                if (me == null) return text(401, "bad session");
                if (me.bannedUntil > System.currentTimeMillis()) return text(403, "banned");
            }
            return e.route().handle(f, me);
        }
        if (path.startsWith("/media/thumbs/") && path.endsWith("_thumb.webp")) {
            User u = users.get(path.substring(14, path.length() - 11));
            return file(u == null || u.deleted ? null : u.thumb, "image/webp");
        }
        if (path.startsWith("/media/profiles/") && path.endsWith(".webp")) {
            User u = users.get(path.substring(16, path.length() - 5));
            return file(u == null || u.deleted ? null : u.picture, "image/webp");
        }
        if (path.startsWith("/media/stories/") && path.endsWith(".webp")) {
            Story s = stories.get(path.substring(15, path.length() - 5));
            return file(s == null || s.deleted ? null : s.image, "image/webp");
        }
        if (path.startsWith("/chats/media/")) return file(media.get(path.substring(13)), "application/octet-stream");
        if (path.equals("/tenor/v2/featured") || path.equals("/tenor/v2/search")) {
            String term = path.endsWith("search") ? f.get("q", "") : null;
            return json(200, samples.tenor(base(), term, number(f.get("limit"), 1, 50, 12)));
        }
        if (path.startsWith("/tenor/media/")) {
            for (Samples.Gif g : samples.gifs) if (path.equals("/tenor/media/" + g.id() + ".gif")) return file(g.data(), "image/gif");
        }
        if (path.equals("/deezer/search")) return json(200, samples.deezer(base(), f.get("q", "")).text());
        if (path.equals("/deezer/chart")) return json(200, Json.obj("tracks", samples.deezer(base(), null)).text());
        if (path.startsWith("/music/")) {
            for (Samples.Track t : samples.tracks) {
                if (path.equals("/music/" + t.id() + ".wav")) return file(t.preview(), "audio/wav");
                if (path.equals("/music/" + t.id() + ".png")) return file(t.cover(), "image/png");
            }
        }
        return text(404, "not found");
    }

    private void on(String path, boolean keyed, Route route) {
        routes.put(path, new Entry(keyed, route));
    }

    private static Reply text(int code, String body) {
        return new Reply(code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int code, String body) {
        return new Reply(code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok() {
        return text(200, "ok");
    }

    /** A JSON string reply ("value" with its quotes), the form the app strips or compares. */
    private static Reply quoted(String value) {
        return json(200, Json.quote(value));
    }

    private static Reply file(byte[] data, String type) {
        return data == null ? text(404, "not found") : new Reply(200, type, data);
    }

    // ------------------------------------------------------------------ routes: accounts

    private void routes() {
        on("/usuario/n", false, this::register);
        on("/usuario/l", false, this::login);
        on("/usuario/oauth", false, this::oauth);
        on("/usuario/hb", false, (f, me) -> {
            String secure = f.get("secure", "");
            if (secure.isEmpty()) return text(400, "no device");
            bannedDevices.put(secure, now());
            return ok();
        });
        on("/usuario/cc", true, (f, me) -> {
            String p = f.get("p", "");
            if (p.length() < 6) return text(400, "short password");
            me.password = p;
            return ok();
        });
        on("/usuario/bc", true, (f, me) -> {
            me.key = null;
            return ok();
        });
        on("/usuario/ec", true, (f, me) -> {
            me.deleted = true;
            me.key = null;
            me.picture = me.thumb = null;
            for (Story s : stories.values()) if (s.owner.equals(me.id)) s.deleted = true;
            return ok();
        });
        on("/usuario/firebase", true, (f, me) -> {
            String token = f.get("tkn", "");
            if (token.isEmpty()) return text(400, "no token");
            me.pushToken = token;
            me.appType = f.get("a", me.appType);
            return ok();
        });
        on("/usuario/sp", false, (f, me) -> {
            User u = users.get(f.get("i", ""));
            return u == null || u.deleted ? text(404, "not found") : quoted(u.premium);
        });
        on("/usuario/sugerencia", false, (f, me) -> {
            User u = users.get(f.get("i", ""));
            String s = f.get("s", "").trim();
            if (u == null || u.deleted) return text(404, "not found");
            if (s.isEmpty()) return text(400, "empty");
            suggestions.add(List.of(u.id, s));
            return ok();
        });
        profileRoutes();
        chatRoutes();
        storyRoutes();
    }

    private Reply register(Form f, User me) {
        String secure = f.get("secure");
        Long banStart = secure == null ? null : bannedDevices.get(secure);
        if (banStart != null && (banStart == 0 || now() < banStart + DEVICE_BAN_S)) {
            return json(200, Json.obj("status", 2, "left", banStart).text());
        }
        int age = number(f.get("ag"), 13, 99, -1);
        String gender = f.get("s", ""), wants = f.get("sb", "");
        if (age < 0 || !gender.matches("[HM]") || !wants.matches("[HMA]")) return text(400, "bad profile");
        String mail = f.get("m");
        String password = f.get("p");
        if (mail != null) mail = mail.trim().toLowerCase(Locale.ROOT);
        if (password != null && (mail == null || password.length() < 6)) return text(400, "bad password");
        if (mail != null && byEmail(mail) != null) return json(200, Json.obj("status", 0).text());
        String alias = f.get("al", "").trim();
        User u = newUser(alias.length() > 2 ? alias : null, gender, wants, age);
        u.email = mail;
        u.password = password;
        u.secure = secure;
        u.appType = f.get("a", "");
        u.lang = language(f.get("i"));
        u.bio = f.get("b", "").trim();
        u.key = newKey(32);
        u.lastSeen = now();
        for (User other : users.values()) {
            if (other != u && !other.deleted) deliver(other.id, 57, u.alias, from(u, "age", String.valueOf(u.age)));
        }
        return json(200, Json.obj("status", 1, "identificador", u.id, "alias", u.alias, "clave", u.key).text());
    }

    private Reply login(Form f, User me) {
        User u = byEmail(f.get("m", ""));
        if (u == null) return text(404, "user not found");
        if (u.password == null || !u.password.equals(f.get("p"))) return json(200, Json.obj("valid", 0).text());
        if (u.bannedUntil > System.currentTimeMillis()) return text(403, "banned");
        u.key = newKey(32);
        u.lastSeen = now();
        announceLogin(u);
        return json(200, Json.obj("valid", 1, "identificador", u.id, "alias", u.alias, "clave", u.key,
                "edad", u.age, "genero", u.gender, "buscagenero", u.wants, "bio", emptyToNull(u.bio), "p", u.photo).text());
    }

    private Reply oauth(Form f, User me) {
        String mail = tokenEmail(f.get("token", ""));
        if (mail == null) return text(400, "bad token");
        User u = byEmail(mail);
        if (u == null) return json(200, Json.obj("status", 1, "correo", mail).text());
        if (u.bannedUntil > System.currentTimeMillis()) return text(403, "banned");
        String k = f.get("k", "");
        u.key = k.length() >= 16 ? k : newKey(32);
        u.lastSeen = now();
        announceLogin(u);
        return json(200, Json.obj("status", 0, "identificador", u.id, "alias", u.alias, "correo", u.email,
                "clave", u.key, "g", u.gender, "bg", u.wants, "a", u.age, "b", emptyToNull(u.bio), "p", u.photo).text());
    }

    private void announceLogin(User u) {
        for (User other : users.values()) {
            if (other != u && !other.deleted) deliver(other.id, 58, u.alias, from(u, "age", String.valueOf(u.age)));
        }
    }

    // ------------------------------------------------------------------ routes: profile, feed, search

    private void profileRoutes() {
        on("/usuario/aa", true, (f, me) -> {
            String a = f.get("a", "").trim();
            if (a.length() < 3 || a.length() > 30) return text(400, "bad alias");
            me.alias = a;
            return ok();
        });
        on("/usuario/ab", true, (f, me) -> {
            String b = f.get("b");
            if (b == null || b.length() > 500) return text(400, "bad bio");
            me.bio = b.trim();
            return ok();
        });
        on("/usuario/ae", true, (f, me) -> {
            int age = number(f.get("e"), 13, 99, -1);
            if (age < 0) return text(400, "bad age");
            me.age = age;
            return ok();
        });
        on("/usuario/aps", true, (f, me) -> {
            String g = f.get("g", "");
            if (!g.matches("[HMA]")) return text(400, "bad gender");
            me.wants = g;
            return ok();
        });
        on("/usuario/mailing", true, (f, me) -> {
            String m = f.get("m", "");
            if (!m.matches("[YN]")) return text(400, "bad value");
            me.mailing = m;
            return ok();
        });
        on("/usuario/idioma", true, (f, me) -> {
            String l = f.get("l", "");
            if (!l.matches("en|es|pt|ru|hi")) return text(400, "bad language");
            me.lang = l;
            return ok();
        });
        on("/usuario/tags", true, (f, me) -> {
            List<String> tags = new ArrayList<>();
            for (String t : f.get("t", "").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
            if (tags.size() > 5) return text(400, "too many tags");
            me.tags = String.join(",", tags);
            return ok();
        });
        on("/usuario/af", true, (f, me) -> {
            String c = f.get("c", "").replace("#", "");
            byte[] p = f.files.get("p"), t = f.files.get("t");
            if (p == null || t == null || !c.matches("[0-9A-Fa-f]{6}")) return text(400, "bad photo");
            me.picture = p;
            me.thumb = t;
            me.photo = c;
            return ok();
        });
        // Photo state: the photo buttons are usable for a valid session.
        on("/usuario/bf", true, (f, me) -> ok());
        // Delete the profile photo.
        on("/usuario/fbc", true, (f, me) -> {
            me.picture = me.thumb = null;
            me.photo = "N";
            return ok();
        });
        on("/usuario/s", true, (f, me) -> {
            User d = live(f.get("d"));
            if (d == null || d == me) return text(404, "not found");
            // Subscribes, or unsubscribes when already subscribed; replies the new state.
            if (d.subscribers.remove(me.id)) return quoted("N");
            d.subscribers.add(me.id);
            return quoted("Y");
        });
        on("/usuario/r", true, (f, me) -> {
            String r = f.get("r", "");
            User d = live(f.get("d"));
            if (d == null) return text(404, "not found");
            if (!r.matches("[SPL]")) return text(400, "bad reason");
            reports.add(List.of(me.id, "U", d.id, r));
            me.reported.add(d.id);
            return ok();
        });
        on("/usuario/u", true, this::feed);
        on("/usuario/b", false, (f, me) -> {
            User viewer = live(f.get("id"));
            String word = f.get("a", "").trim().toLowerCase(Locale.ROOT);
            if (viewer == null) return text(401, "bad session");
            if (word.length() < 3) return text(400, "short keyword");
            List<Json.Raw> found = new ArrayList<>();
            for (User u : sortedUsers()) {
                if (u != viewer && visible(u) && (u.alias.toLowerCase(Locale.ROOT).contains(word)
                        || u.tags.toLowerCase(Locale.ROOT).contains(word))) found.add(userJson(u));
            }
            return found.isEmpty() ? text(404, "not found") : json(200, Json.arr(found).text());
        });
        on("/usuario/i", false, (f, me) -> {
            User viewer = session(f.get("i"), f.get("l"));
            if (viewer == null) return text(401, "bad session");
            User u = live(f.get("id"));
            if (u == null) return text(404, "not found");
            if ("Y".equals(f.get("s")) && u != viewer) u.views++;
            int received = 0, reactions = 0;
            for (Message m : messages) {
                if (!m.to.equals(u.id)) continue;
                if (m.type.equals("reaction")) reactions++;
                else received++;
            }
            List<Json.Raw> list = new ArrayList<>();
            for (Story s : liveStories()) {
                if (!s.owner.equals(u.id)) continue;
                list.add(Json.obj("id", s.id, "fecha", s.time, "camera", s.camera, "verified", u.verified,
                        "songTitle", s.songTitle, "songArtist", s.songArtist, "songCover", s.songCover, "songUrl", s.songUrl));
            }
            return json(200, Json.obj("identificador", u.id, "alias", u.alias, "edad", u.age, "genero", u.gender,
                    "busca", u.wants, "ultvez", u.lastSeen, "foto", u.photo, "tags", u.tags, "bio", emptyToNull(u.bio),
                    "mensajes", received, "reacciones", reactions, "visitas", u.views, "verificado", u.verified,
                    "suscrito", u.subscribers.contains(viewer.id) ? "Y" : "N", "historias", Json.arr(list)).text());
        });
    }

    /** Users to discover (wanted gender g H/M/A, ages a1..a2, most recently seen first), then live stories. */
    private Reply feed(Form f, User me) {
        String g = f.get("g", "A");
        int min = number(f.get("a1"), 0, 200, 0), max = number(f.get("a2"), 0, 200, 200);
        List<Json.Raw> list = new ArrayList<>();
        for (User u : sortedUsers()) {
            if (list.size() >= 60) break;
            if (u == me || !visible(u) || u.age < min || u.age > max) continue;
            if (!g.equals("A") && !g.equals(u.gender)) continue;
            list.add(userJson(u));
        }
        for (Story s : liveStories()) {
            User o = users.get(s.owner);
            list.add(Json.obj("id", s.id, "origen", o.id, "alias", o.alias, "pic", o.photo, "genero", o.gender,
                    "fecha", s.time, "camera", s.camera, "songTitle", s.songTitle, "songArtist", s.songArtist,
                    "songCover", s.songCover, "songUrl", s.songUrl, "verified", o.verified));
        }
        return json(200, Json.arr(list).text());
    }

    private Json.Raw userJson(User u) {
        return Json.obj("identificador", u.id, "alias", u.alias, "edad", u.age, "genero", u.gender,
                "ultvez", u.lastSeen, "foto", u.photo, "tags", u.tags, "bio", emptyToNull(u.bio));
    }

    // ------------------------------------------------------------------ routes: chats

    private void chatRoutes() {
        on("/chats/ec", true, (f, me) -> chat(f, me, "text", 2, f.get("m", ""), f.get("r", "")));
        on("/chats/es", true, (f, me) -> chat(f, me, "sticker", 59, f.get("m", ""), ""));
        on("/chats/er", true, (f, me) -> chat(f, me, "reaction", 35, f.get("r", ""), ""));
        on("/chats/em", true, (f, me) -> sendMedia(f, me, "photo", "photos/", "p", 3));
        on("/chats/ev", true, (f, me) -> sendMedia(f, me, "video", "videos/", "v", 9));
        on("/chats/ea", true, (f, me) -> {
            byte[] audio = f.files.get("a");
            if (audio == null) return text(400, "no file");
            String key = "audio" + newKey(16);
            Message m = send(me, f.get("d"), "audio", 21, key, f.get("uid", ""), f.get("r", ""), time(f.get("t")),
                    "al", f.get("l", "0"));
            if (m == null) return text(404, "not found");
            m.mediaKey = key;
            media.put(key, audio);
            return quoted(key);
        });
        on("/chats/cv", true, (f, me) -> {
            User d = live(f.get("d"));
            if (d == null) return text(404, "not found");
            for (Message m : messages) if (m.from.equals(d.id) && m.to.equals(me.id)) m.seen = true;
            deliver(d.id, 1, "seen", from(me));
            return ok();
        });
        on("/chats/esc", true, (f, me) -> notice(f, me, 11, "typing"));
        on("/chats/ssm", true, (f, me) -> notice(f, me, 17, "screenshot"));
        on("/chats/ssc", true, (f, me) -> notice(f, me, 4, "screenshot"));
        // A received photo, video or voice note was opened: tells its sender (7, 10, 20).
        on("/chats/ms", true, (f, me) -> {
            User d = live(f.get("d"));
            if (d == null) return text(404, "not found");
            for (String word : f.get("m", "").split(" ")) {
                for (Message m : messages) {
                    if (m.mediaKey == null || !m.from.equals(d.id) || !m.to.equals(me.id)) continue;
                    if (!word.equals(m.payload) && !word.equals(m.mediaKey)) continue;
                    m.seen = true;
                    int code = m.type.equals("photo") ? 7 : m.type.equals("video") ? 10 : 20;
                    deliver(d.id, code, m.payload, from(me, "uid", m.uid));
                    return ok();
                }
            }
            return text(404, "no such media");
        });
    }

    /** A text, sticker or reaction from me to d. */
    private Reply chat(Form f, User me, String type, int code, String payload, String ref) {
        if (payload.isEmpty()) return text(400, "empty");
        Message m = send(me, f.get("d"), type, code, payload, f.get("uid", ""), ref, time(f.get("t")));
        return m == null ? text(404, "not found") : ok();
    }

    /** A photo or video with its thumb: replies the media reference "<prefix><key><timer digit>". */
    private Reply sendMedia(Form f, User me, String type, String prefix, String filePart, int code) {
        byte[] file = f.files.get(filePart), thumb = f.files.get("thumb");
        if (file == null || thumb == null) return text(400, "no file");
        String timer = f.get("t", "0");
        String digit = timer.matches("[0-9]") ? timer : "0";
        String key = newKey(16);
        String ref = prefix + key + digit;
        Message m = send(me, f.get("d"), type, code, ref, f.get("uid", ""), "thumbs/" + key + "t" + digit, time(f.get("t2")));
        if (m == null) return text(404, "not found");
        m.mediaKey = key;
        media.put(key, file);
        media.put(key + "t", thumb);
        return quoted(ref);
    }

    /** Stores a chat item from me to user `to` and pushes it (code, payload); null when that account is gone. */
    private Message send(User me, String to, String type, int code, String payload, String uid, String ref, long time,
                         String... extra) {
        User d = live(to);
        if (d == null) return null;
        Message m = new Message();
        m.from = me.id;
        m.to = d.id;
        m.uid = uid;
        m.type = type;
        m.payload = payload;
        m.ref = ref;
        m.time = time;
        messages.add(m);
        Map<String, String> data = from(me, "uid", uid, "r", ref, "t2", String.valueOf(time));
        for (int i = 0; i + 1 < extra.length; i += 2) data.put(extra[i], extra[i + 1]);
        deliver(d.id, code, payload, data);
        return m;
    }

    /** A push-only notice (typing, screenshot) to d. */
    private Reply notice(Form f, User me, int code, String text) {
        User d = live(f.get("d"));
        if (d == null) return text(404, "not found");
        deliver(d.id, code, text, from(me));
        return ok();
    }

    // ------------------------------------------------------------------ routes: stories

    private void storyRoutes() {
        on("/chats/ch", true, (f, me) -> {
            byte[] image = f.files.get("p");
            if (image == null) return text(400, "no file");
            Story s = new Story();
            s.id = newKey(21);
            s.owner = me.id;
            s.time = now();
            s.camera = "Y".equals(f.get("c")) ? "Y" : "N";
            s.songTitle = f.get("songTitle", "");
            s.songArtist = f.get("songArtist", "");
            s.songCover = f.get("songCover", "");
            s.songUrl = f.get("songUrl", "");
            s.image = image;
            s.thumb = f.files.get("thumb");
            stories.put(s.id, s);
            for (String sub : me.subscribers) deliver(sub, 15, s.id, from(me));
            return quoted(s.id);
        });
        on("/chats/bh", true, (f, me) -> {
            Story s = stories.get(f.get("sid", ""));
            if (s == null || s.deleted || !s.owner.equals(me.id)) return text(404, "not found");
            s.deleted = true;
            return ok();
        });
        on("/chats/vh", true, (f, me) -> {
            Story s = stories.get(f.get("sid", ""));
            if (s == null || s.deleted) return text(404, "not found");
            if (!s.owner.equals(me.id)) s.viewers.add(me.id);
            return ok();
        });
        on("/chats/lh", true, (f, me) -> {
            List<Json.Raw> list = new ArrayList<>();
            for (Story s : liveStories()) {
                if (s.owner.equals(me.id)) list.add(Json.obj("id", s.id, "fecha", s.time, "visitas", s.viewers.size()));
            }
            return json(200, Json.arr(list).text());
        });
        on("/chats/rs", true, (f, me) -> {
            Story s = stories.get(f.get("sid", ""));
            String r = f.get("r", "");
            if (s == null || s.deleted) return text(404, "not found");
            if (!r.matches("[VDNSO]")) return text(400, "bad reason");
            reports.add(List.of(me.id, "S", s.id, r));
            return ok();
        });
    }

    /** Live stories (not deleted, younger than a day, owner still there), newest first. */
    private List<Story> liveStories() {
        List<Story> list = new ArrayList<>();
        long now = now();
        for (Story s : stories.values()) {
            if (!s.deleted && now - s.time < STORY_LIFE_S && visible(users.get(s.owner))) list.add(s);
        }
        list.sort(Comparator.comparingLong((Story s) -> s.time).reversed());
        return list;
    }

    // ------------------------------------------------------------------ state helpers

    private User newUser(String alias, String gender, String wants, int age) {
        User u = new User();
        u.id = String.valueOf(++nextUserId);
        u.alias = alias == null ? "User" + u.id : alias;
        u.gender = gender;
        u.wants = wants;
        u.age = age;
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    /** The account of (id, key) when the key is its current one and the account exists. */
    private User session(String id, String key) {
        User u = id == null ? null : users.get(id);
        if (u == null || u.deleted || u.key == null || !u.key.equals(key)) return null;
        u.lastSeen = now();
        return u;
    }

    private User live(String id) {
        User u = id == null ? null : users.get(id);
        return u == null || u.deleted ? null : u;
    }

    private User byEmail(String mail) {
        String m = mail == null ? "" : mail.trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) if (!u.deleted && m.equals(u.email)) return u;
        return null;
    }

    private boolean visible(User u) {
        return u != null && !u.deleted && u.bannedUntil <= System.currentTimeMillis();
    }

    private List<User> sortedUsers() {
        List<User> list = new ArrayList<>(users.values());
        list.sort(Comparator.comparingLong((User u) -> u.lastSeen).reversed());
        return list;
    }

    /** A client timestamp in epoch seconds, or now when absent or unreadable. */
    private static long time(String text) {
        return number(text, 1, Long.MAX_VALUE, now());
    }

    /** The sender's keys of a push (i, a, g, p and t when it has tags) plus extra key/value pairs. */
    private static Map<String, String> from(User u, String... extra) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("i", u.id);
        data.put("a", u.alias);
        data.put("g", u.gender);
        data.put("p", u.photo);
        if (!u.tags.isEmpty()) data.put("t", u.tags);
        for (int i = 0; i + 1 < extra.length; i += 2) data.put(extra[i], extra[i + 1]);
        return data;
    }

    /** Queues push s with payload m for a recipient, unless it is gone or reported the sender. */
    private void deliver(String to, int s, String m, Map<String, String> data) {
        User u = users.get(to);
        if (u == null || u.deleted || u.reported.contains(data.get("i"))) return;
        Map<String, String> push = new LinkedHashMap<>(data);
        push.put("s", String.valueOf(s));
        push.put("m", m);
        push.putIfAbsent("t2", String.valueOf(now()));
        push.put("epoch", "0"); // the offset the app adds to t2: the backend and the app share one clock
        outbox.computeIfAbsent(to, k -> new ArrayList<>()).add(Collections.unmodifiableMap(push));
    }

    private String newKey(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return sb.toString();
    }

    /** The e-mail in the payload of a JWT (not verified: the sign-in is a stand-in too). */
    private static String tokenEmail(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            Matcher m = EMAIL.matcher(payload);
            return m.find() ? m.group(1).trim().toLowerCase(Locale.ROOT) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String language(String l) {
        return l != null && l.matches("en|es|pt|ru|hi") ? l : "en";
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static int number(String text, int min, int max, int def) {
        return (int) number(text, min, (long) max, def);
    }

    private static long number(String text, long min, long max, long def) {
        try {
            long v = Long.parseLong(text.trim());
            return v < min || v > max ? def : v;
        } catch (RuntimeException e) {
            return def;
        }
    }
}
