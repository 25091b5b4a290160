/*
 * Replacement for the app's server, for runs and tests on this machine. One loopback host:port
 * serves the REST routes under /api/, the position sockets under /ws/, uploaded avatars under
 * /media/ and the IP lookup at /json; users, tokens, trackers, codes, circles and positions are
 * kept in memory.
 */
package com.veltemex.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

/**
 * Start with {@link #start(int)} (0 = a free port), read {@link #host()} for the app's
 * "veltemex.server" and "veltemex.ipapi" settings, and {@link #stop()} when done.
 */
public final class LocatorBackend {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private static final Pattern SOCKET = Pattern.compile("/ws/(tracker|circle)/(\\d+)/");
    private static final Pattern TOGGLE = Pattern.compile("/api/trackers/(\\d+)/toggle/");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern EXTENSION = Pattern.compile("filename=\"[^\"]*(\\.[A-Za-z0-9]{1,8})\"");
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String BLANK = "This field may not be blank.";
    private static final Map<String, Map<String, Object>> IP_TABLE = loadIpTable();

    private static final class User {
        int id;
        String username, firstName, lastName, email, password, token, avatar, avatarFile;
        Tracker tracker;
    }

    private static final class Tracker {
        int id;
        User owner;
        Double lat, lng;
    }

    private static final class Circle {
        int id;
        User owner;
        String name;
    }

    /** A tracker shown to one viewer: created with a code, confirmed by the viewer into his circle. */
    private static final class Share {
        int id;
        Tracker tracker;
        String code, createdAt;
        User viewer;
        boolean enabled, confirmed;
        Circle circle, origin;
    }

    private record MediaFile(byte[] bytes, String type) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<Integer, Tracker> trackers = new LinkedHashMap<>();
    private final Map<Integer, Circle> circles = new LinkedHashMap<>();
    private final Map<Integer, Share> shares = new LinkedHashMap<>();
    private final Map<String, MediaFile> media = new LinkedHashMap<>();
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private int nextId = 1;

    private final NanoWSD server;

    private LocatorBackend(int port) {
        server = new NanoWSD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                if (isWebsocketRequested(session) && socketKey(session.getUri()) == null) return notFound();
                return super.serve(session);
            }

            @Override
            protected Response serveHttp(IHTTPSession session) {
                return handle(session);
            }

            @Override
            protected WebSocket openWebSocket(IHTTPSession session) {
                return socket(session);
            }
        };
    }

    /** Starts a backend on 127.0.0.1 at port, or at a free port when port is 0. */
    public static LocatorBackend start(int port) throws IOException {
        LocatorBackend backend = new LocatorBackend(port);
        backend.server.start(0, true);
        return backend;
    }

    /** Starts a backend on a free port. */
    public static LocatorBackend start() throws IOException {
        return start(0);
    }

    /** The host:port the app's settings take. */
    public String host() {
        return "127.0.0.1:" + server.getListeningPort();
    }

    public void stop() {
        server.stop();
    }

    /** Starts on the port given as the first argument (0 or none: a free port) and prints host:port. */
    public static void main(String[] args) throws Exception {
        LocatorBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.host());
        Thread.currentThread().join();
    }

    // region HTTP

    private Response handle(IHTTPSession session) {
        String path = session.getUri();
        Method method = session.getMethod();
        Map<String, String> headers = session.getHeaders();
        try {
            String length = headers.get("content-length");
            byte[] body = length == null ? new byte[0] : session.getInputStream().readNBytes(Integer.parseInt(length.trim()));
            if (method == Method.GET && path.equals("/json")) return ipLookup(session.getRemoteIpAddress());
            synchronized (this) {
                if (method == Method.GET && path.startsWith("/media/")) return mediaFile(path.substring("/media/".length()));
                if (method == Method.POST && path.equals("/api/auth/sign-up/")) return signUp(object(body));
                if (method == Method.POST && path.equals("/api/auth/login/")) return login(object(body));
                if (!path.startsWith("/api/")) return notFound();
                String authorization = headers.get("authorization");
                User me = authorization != null && authorization.startsWith("Token ")
                        ? tokens.get(authorization.substring("Token ".length()).trim()) : null;
                if (me == null) return json(Status.UNAUTHORIZED, obj("detail", "Invalid token."));
                switch (method + " " + path.substring("/api/".length())) {
                    case "GET profile/": return json(Status.OK, userJson(me));
                    case "POST profile/avatar/": return avatar(me, headers, body, Status.CREATED);
                    case "PUT profile/avatar/": return avatar(me, headers, body, Status.OK);
                    case "GET trackers/my/": return myTrackers(me);
                    case "POST trackers/share/": return share(me, object(body));
                    case "PUT trackers/confirm/": return confirm(me, object(body));
                    case "GET circles/": return myCircles(me);
                    case "GET trackers/shared/": return sharedWithMe(me);
                    default: break;
                }
                Matcher toggle = TOGGLE.matcher(path);
                if (method == Method.PATCH && toggle.matches()) return toggle(me, Integer.parseInt(toggle.group(1)), object(body));
                return notFound();
            }
        } catch (IOException | JsonDataException e) {
            return json(Status.BAD_REQUEST, obj("detail", "Malformed request: " + e.getMessage()));
        }
    }

    private Response signUp(Map<String, Object> body) {
        String password = text(body, "password1");
        Map<String, Object> errors = new LinkedHashMap<>();
        checkUser(text(body, "username"), text(body, "email"), errors);
        if (password == null || password.isEmpty()) errors.put("password", List.of(BLANK));
        if (!errors.isEmpty()) return json(Status.BAD_REQUEST, errors);
        User user = new User();
        user.id = nextId++;
        user.username = text(body, "username");
        user.email = text(body, "email");
        user.firstName = orEmpty(text(body, "first_name"));
        user.lastName = orEmpty(text(body, "last_name"));
        user.password = password;
        byte[] token = new byte[20];
        random.nextBytes(token);
        user.token = HexFormat.of().formatHex(token);
        user.tracker = new Tracker();
        user.tracker.id = nextId++;
        user.tracker.owner = user;
        Circle circle = new Circle();
        circle.id = nextId++;
        circle.owner = user;
        circle.name = "My circle";
        users.put(user.id, user);
        tokens.put(user.token, user);
        trackers.put(user.tracker.id, user.tracker);
        circles.put(circle.id, circle);
        return json(Status.CREATED, obj("token", user.token, "user", userJson(user)));
    }

    private Response login(Map<String, Object> body) {
        String username = text(body, "username");
        String password = text(body, "password");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (username == null || username.isEmpty()) errors.put("username", List.of(BLANK));
        if (password == null || password.isEmpty()) errors.put("password", List.of(BLANK));
        if (!errors.isEmpty()) return json(Status.BAD_REQUEST, errors);
        User user = users.values().stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
        if (user == null || !user.password.equals(password)) {
            return json(Status.BAD_REQUEST, obj("non_field_errors", List.of("Unable to log in with provided credentials.")));
        }
        return json(Status.OK, obj("token", user.token, "user", userJson(user)));
    }

    /** Adds SignUpError's messages for a taken or blank username and a bad email to errors. */
    private void checkUser(String username, String email, Map<String, Object> errors) {
        if (username == null || username.isEmpty()) {
            errors.put("username", List.of(BLANK));
        } else if (users.values().stream().anyMatch(u -> u.username.equals(username))) {
            errors.put("username", List.of("A user with that username already exists."));
        }
        if (email == null || !EMAIL.matcher(email).matches()) errors.put("email", List.of("Enter a valid email address."));
    }

    /** Keeps the multipart part "avatar" as the user's avatar, served back at /media/. */
    private Response avatar(User me, Map<String, String> headers, byte[] body, Status status) throws IOException {
        String contentType = headers.get("content-type");
        MediaFile file = null;
        String extension = "";
        try (MultipartReader reader = new MultipartReader(
                ResponseBody.create(body, contentType == null ? null : MediaType.parse(contentType)))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Matcher name = PART_NAME.matcher(disposition);
                if (name.find() && name.group(1).equals("avatar")) {
                    String type = part.headers().get("Content-Type");
                    file = new MediaFile(part.body().readByteArray(), type == null ? "application/octet-stream" : type);
                    Matcher ext = EXTENSION.matcher(disposition);
                    extension = ext.find() ? ext.group(1) : "";
                }
            }
        }
        if (file == null) return json(Status.BAD_REQUEST, obj("avatar", List.of("No file was submitted.")));
        if (me.avatarFile != null) media.remove(me.avatarFile);
        me.avatarFile = "avatar-" + me.id + "-" + (nextId++) + extension;
        me.avatar = "http://" + headers.get("host") + "/media/" + me.avatarFile;
        media.put(me.avatarFile, file);
        return json(status, obj("avatar", me.avatar));
    }

    private Response mediaFile(String name) {
        MediaFile file = media.get(name);
        if (file == null) return notFound();
        return NanoHTTPD.newFixedLengthResponse(Status.OK, file.type(), new ByteArrayInputStream(file.bytes()), file.bytes().length);
    }

    private Response myTrackers(User me) {
        List<Object> results = new ArrayList<>();
        for (Share share : shares.values()) {
            if (share.tracker.owner == me) results.add(obj("id", share.id, "code", share.code, "user", userJson(share.viewer), "enabled", share.enabled));
        }
        return json(Status.OK, page(results));
    }

    /** A new share of the caller's tracker under a fresh code, for the caller's circle. */
    private Response share(User me, Map<String, Object> body) {
        Circle origin = circleOf(me, number(body, "circle"));
        if (origin == null) return json(Status.BAD_REQUEST, obj("detail", "Unknown circle."));
        Share share = newShare(me.tracker, null, flag(body, "enabled", true), false, null);
        share.origin = origin;
        return json(Status.CREATED, obj("id", share.id, "code", share.code, "user", null, "enabled", share.enabled));
    }

    /** The caller takes someone's code into his circle, and with share_back shares his own tracker back. */
    private Response confirm(User me, Map<String, Object> body) {
        String code = text(body, "code");
        if (code == null || code.isEmpty()) return json(Status.BAD_REQUEST, obj("code", BLANK));
        Share share = shares.values().stream().filter(s -> s.code.equals(code)).findFirst().orElse(null);
        if (share == null) return json(Status.NOT_FOUND, obj("detail", "No tracker has this code."));
        if (share.tracker.owner == me) return json(Status.BAD_REQUEST, obj("code", "This is your own code."));
        if (share.confirmed) return json(Status.BAD_REQUEST, obj("code", "This code has already been used."));
        Circle circle = circleOf(me, number(body, "circle"));
        if (circle == null) return json(Status.BAD_REQUEST, obj("detail", "Unknown circle."));
        share.viewer = me;
        share.confirmed = true;
        share.circle = circle;
        User owner = share.tracker.owner;
        boolean sharedBack = shares.values().stream()
                .anyMatch(s -> s.tracker == me.tracker && s.viewer == owner && s.circle == share.origin);
        if (flag(body, "share_back", false) && !sharedBack) newShare(me.tracker, owner, true, true, share.origin);
        return json(Status.OK, shareTrackerJson(share));
    }

    private Response myCircles(User me) {
        List<Object> result = new ArrayList<>();
        for (Circle circle : circles.values()) {
            if (circle.owner != me) continue;
            List<Object> shared = new ArrayList<>();
            for (Share share : shares.values()) {
                if (share.confirmed && share.circle == circle) shared.add(publicJson(share));
            }
            result.add(obj("id", circle.id, "name", circle.name, "shared_trackers", shared));
        }
        return json(Status.OK, result);
    }

    private Response sharedWithMe(User me) {
        List<Object> results = new ArrayList<>();
        for (Share share : shares.values()) {
            if (share.confirmed && share.viewer == me) results.add(publicJson(share));
        }
        return json(Status.OK, page(results));
    }

    private Response toggle(User me, int id, Map<String, Object> body) {
        Share share = shares.get(id);
        if (share == null) return notFound();
        if (share.tracker.owner != me) return json(Status.FORBIDDEN, obj("detail", "You do not have permission to perform this action."));
        share.enabled = flag(body, "enabled", share.enabled);
        return json(Status.OK, shareTrackerJson(share));
    }

    private Response ipLookup(String address) {
        Map<String, Object> entry = IP_TABLE.get(address);
        if (entry == null) return json(Status.OK, obj("status", "fail", "message", "no entry for this address", "query", address));
        return json(Status.OK, entry);
    }

    // endregion

    // region sockets

    /** "tracker/ID" or "circle/ID" for a socket path of a known tracker or circle, else null. */
    private synchronized String socketKey(String path) {
        Matcher matcher = SOCKET.matcher(path);
        if (!matcher.matches()) return null;
        int id = Integer.parseInt(matcher.group(2));
        boolean known = matcher.group(1).equals("tracker") ? trackers.containsKey(id) : circles.containsKey(id);
        return known ? matcher.group(1) + "/" + id : null;
    }

    private WebSocket socket(IHTTPSession session) {
        String key = socketKey(session.getUri());
        return new WebSocket(session) {
            @Override
            protected void onOpen() {
                sockets.computeIfAbsent(key, k -> new CopyOnWriteArraySet<>()).add(this);
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                drop(key, this);
            }

            @Override
            protected void onMessage(WebSocketFrame message) {
                if (key.startsWith("tracker/")) position(Integer.parseInt(key.substring("tracker/".length())), this, message.getTextPayload());
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
                drop(key, this);
            }
        };
    }

    /**
     * Keeps a position sent on a tracker's socket as its last one, and passes it to the tracker's
     * other clients and, with tracker_id, to the circles that hold the tracker through an enabled share.
     */
    private void position(int trackerId, WebSocket sender, String message) {
        Map<String, Object> position;
        try {
            position = object(message.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JsonDataException e) {
            return;
        }
        Double lat = number(position, "lat");
        Double lng = number(position, "lng");
        if (lat == null || lng == null) return;
        Set<Integer> circleIds = new LinkedHashSet<>();
        synchronized (this) {
            Tracker tracker = trackers.get(trackerId);
            tracker.lat = lat;
            tracker.lng = lng;
            for (Share share : shares.values()) {
                if (share.tracker == tracker && share.confirmed && share.enabled) circleIds.add(share.circle.id);
            }
        }
        send("tracker/" + trackerId, sender, JSON.toJson(obj("lat", lat, "lng", lng)));
        String circleMessage = JSON.toJson(obj("lat", lat, "lng", lng, "tracker_id", trackerId));
        for (int circleId : circleIds) send("circle/" + circleId, null, circleMessage);
    }

    private void send(String key, WebSocket sender, String message) {
        for (WebSocket socket : sockets.getOrDefault(key, Set.of())) {
            if (socket == sender) continue;
            try {
                socket.send(message);
            } catch (IOException e) {
                drop(key, socket);
            }
        }
    }

    private void drop(String key, WebSocket socket) {
        Set<WebSocket> open = sockets.get(key);
        if (open != null) open.remove(socket);
    }

    // endregion

    // region state and JSON

    private Share newShare(Tracker tracker, User viewer, boolean enabled, boolean confirmed, Circle circle) {
        Share share = new Share();
        share.id = nextId++;
        share.tracker = tracker;
        share.code = freshCode();
        share.viewer = viewer;
        share.enabled = enabled;
        share.confirmed = confirmed;
        share.circle = circle;
        share.createdAt = Instant.now().toString();
        shares.put(share.id, share);
        return share;
    }

    private String freshCode() {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            if (shares.values().stream().noneMatch(s -> s.code.contentEquals(code))) return code.toString();
        }
    }

    /** The caller's circle with this id, or his first circle when id is null; null when not his. */
    private Circle circleOf(User me, Double id) {
        for (Circle circle : circles.values()) {
            if (circle.owner == me && (id == null || circle.id == id)) return circle;
        }
        return null;
    }

    private static Map<String, Object> userJson(User user) {
        if (user == null) return null;
        return obj("id", user.id, "username", user.username, "first_name", user.firstName, "last_name", user.lastName,
                "email", user.email, "avatar", user.avatar, "tracker_id", user.tracker.id);
    }

    /** ShareTrackerPublic: the tracker's owner, and its last position while the share is enabled. */
    private static Map<String, Object> publicJson(Share share) {
        Tracker tracker = share.tracker;
        Object position = share.enabled && tracker.lat != null ? obj("lat", tracker.lat, "lng", tracker.lng) : null;
        return obj("id", share.id, "tracker_id", tracker.id, "user", userJson(tracker.owner), "last_position", position,
                "enabled", share.enabled, "confirmed", share.confirmed);
    }

    private static Map<String, Object> shareTrackerJson(Share share) {
        Tracker tracker = share.tracker;
        String position = share.enabled && tracker.lat != null ? tracker.lat + "," + tracker.lng : "";
        return obj("id", share.id, "code", share.code, "confirmed", share.confirmed, "enabled", share.enabled,
                "created_at", share.createdAt, "tracker", String.valueOf(tracker.id), "user", userJson(share.viewer),
                "last_position", position);
    }

    private static Map<String, Object> page(List<Object> results) {
        return obj("count", results.size(), "next", null, "previous", null, "results", results);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(byte[] body) throws IOException {
        Object value = JSON.fromJson(new String(body, StandardCharsets.UTF_8));
        if (!(value instanceof Map)) throw new JsonDataException("a JSON object was expected");
        return (Map<String, Object>) value;
    }

    private static String text(Map<String, Object> body, String key) {
        return body.get(key) instanceof String value ? value : null;
    }

    private static Double number(Map<String, Object> body, String key) {
        return body.get(key) instanceof Number value ? value.doubleValue() : null;
    }

    private static boolean flag(Map<String, Object> body, String key, boolean absent) {
        return body.get(key) instanceof Boolean value ? value : absent;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static Response json(Status status, Object body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", JSON.toJson(body));
    }

    private static Response notFound() {
        return json(Status.NOT_FOUND, obj("detail", "Not found."));
    }

    /** Reads ip-locations.csv beside this class: a header row, then one row per address. */
    private static Map<String, Map<String, Object>> loadIpTable() {
        Map<String, Map<String, Object>> table = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                LocatorBackend.class.getResourceAsStream("ip-locations.csv"), StandardCharsets.UTF_8))) {
            String[] header = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] cells = line.split(",", -1);
                if (header == null) {
                    header = cells;
                    continue;
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    boolean coordinate = header[i].equals("lat") || header[i].equals("lon");
                    entry.put(header[i], coordinate ? (Object) Double.valueOf(cells[i]) : cells[i]);
                }
                table.put((String) entry.get("query"), entry);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return table;
    }

    // endregion
}
