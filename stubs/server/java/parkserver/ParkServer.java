/*
 * Runs a loopback-only HTTP server whose single root context sends every request through one
 * synchronized handler, so the in-memory park status, account state and recorded geofence events
 * are touched by one request at a time, the same lock the synchronized setWait and geofenceEvents
 * take. Routing treats HEAD as GET and switches on the method and first path segment. Anything it
 * does not answer falls through to a fixed set of token-guarded calls, which need an
 * "Authorization: Bearer" header naming a live account. Templates and redirects are filled with
 * the request's Host header when it is present, so links point back at the address the client
 * used. Account rule failures come back as HTTP 200 error JSON and other runtime errors as HTTP
 * 500, and HEAD replies drop their body.
 */
package parkserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import static parkserver.Data.JSON;

/**
 * Stand-in for the park's server (the app's API host, config_api_host) and for the radio station lookup the music
 * player makes (config_station_host), neither of which can be had here. A small working HTTP server (JDK
 * com.sun.net.httpserver) serving exactly what the app calls, from the data files under resources/parkserver/
 * (index.json, status.json, accounts.json, rides.json, extras.json) and with the state it keeps in memory:
 * <ul>
 * <li>HEAD /splash (redirect to the splash image), /images/{name}, /tiles/.../{z}/{x}/{y}.png (a placeholder
 * tile), /out/{key} (redirect to a small page, /pages/{key}), /stations/{id}/live.m3u8 and its segments (a live
 * stream whose ID3 tags tell the song playing: Radio)</li>
 * <li>GET /index (the park: its show times today and hours for the coming days), GET /status (today's statuses and
 * waits), GET /api/v2/content/liveStations/{id}</li>
 * <li>the account calls (Accounts): user/login, register, password, user, update, logout, delete, stats, photos;
 * todo lists; wristband add, reassign, remove; seasonpass and summercard verify and wallet</li>
 * <li>GET /tickets?x=, /tickets/wallet?x=; POST /geofence, whose events it records ({@link #geofenceEvents})</li>
 * </ul>
 * Answers are JSON; a broken rule is a backend error {"status": "error", "title", "message"} (HTTP 200), a call
 * needing a signed-in user without a valid token is HTTP 401.
 * Start: {@code ParkServer.start(port)} (0 picks a free port), or main with the port (default 8787).
 */
public final class ParkServer {

    private final HttpServer http;
    private final JsonNode index = Data.load("index.json");
    private final JsonNode status = Data.load("status.json");
    private final JsonNode extras = Data.load("extras.json");
    private final Accounts accounts = new Accounts(index);
    private final List<Map<String, String>> geofenceEvents = new ArrayList<>();
    private final AtomicBoolean stopped = new AtomicBoolean();

    private ParkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static ParkServer start(int port) throws IOException {
        return new ParkServer(port);
    }

    public static void main(String[] args) throws IOException {
        ParkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Park server (stand-in) at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops it (again: nothing). */
    public void stop() {
        if (!stopped.getAndSet(true)) {
            http.stop(0);
        }
    }

    /** The geofence events received so far: region, event, session, uid. */
    public synchronized List<Map<String, String>> geofenceEvents() {
        return new ArrayList<>(geofenceEvents);
    }

    /** Stand-in only: a wait the park reports from now on (GET /status), as when a line grows or shrinks. */
    public synchronized void setWait(String type, int id, int minutes) {
        for (JsonNode entry : status) {
            if (entry.path("type").asText().equals(type) && entry.path("id").asInt() == id) {
                ((ObjectNode) entry).put("wait", minutes);
            }
        }
    }

    /** An answer: status, content type, body and, for a redirect, its location. */
    private record Reply(int status, String type, byte[] body, String location) {
        static Reply json(JsonNode node) {
            return new Reply(200, "application/json", node.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], location);
        }

        static Reply status(int status, String message) {
            ObjectNode body = JSON.createObjectNode().put("status", "error").put("title", "HTTP " + status).put("message", message);
            return new Reply(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (Accounts.Failure failure) {
            reply = Reply.json(JSON.createObjectNode().put("status", "error").put("title", failure.title)
                    .put("message", failure.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) {
            exchange.getResponseHeaders().set("Location", reply.location());
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status(), head || reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body());
            }
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().equals("HEAD") ? "GET" : exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = method.equals("POST")
                ? form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : url();
        String[] parts = path.substring(1).split("/");

        switch (method + " " + parts[0]) {
            case "GET splash":
                return Reply.redirect(base + "/images/splash.png");
            case "GET images":
                return png(Data.bytes("images/" + parts[parts.length - 1]));
            case "GET tiles":
                return png(Data.bytes("images/placeholder.png"));
            case "GET out":
                return extras.path("pages").has(last(parts)) ? Reply.redirect(base + "/pages/" + last(parts)) : notFound();
            case "GET pages":
                return page(last(parts));
            case "GET index":
                return Reply.json(index(base));
            case "GET status":
                return Reply.json(Data.render(status, base));
            case "GET api":
                if (path.startsWith("/api/v2/content/liveStations/")) {
                    return station(last(parts), base);
                }
                break;
            case "GET stations":
                return stream(parts, base);
            case "GET tickets":
                return tickets(path.endsWith("/wallet"), query.getOrDefault("x", ""), base);
            case "POST geofence":
                return geofence(form);
            case "POST user":
                if (path.equals("/user/login")) {
                    return Reply.json(accounts.login(form, base));
                } else if (path.equals("/user/register")) {
                    return Reply.json(accounts.register(form, base));
                } else if (path.equals("/user/password")) {
                    return Reply.json(accounts.forgotPassword(form));
                }
                break;
            default:
                break;
        }
        return signedIn(exchange, method, path, form, base);
    }

    /** The calls that need a signed-in user's token. */
    private Reply signedIn(HttpExchange exchange, String method, String path, Map<String, String> form, String base) {
        String call = method + " " + path;
        if (!Set.of("GET /user", "POST /user/update", "POST /user/logout", "POST /user/delete", "GET /user/stats",
                "GET /user/photos", "GET /todo", "POST /todo/create", "POST /todo/delete", "POST /todo/add",
                "POST /todo/item/done", "POST /todo/item/delete", "POST /seasonpass/verify", "POST /summercard/verify",
                "GET /seasonpass/wallet", "GET /summercard/wallet", "POST /wristband/add", "POST /wristband/reassign",
                "POST /wristband/remove").contains(call)) {
            return notFound();
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        ObjectNode account = accounts.account(token);
        if (account == null) {
            return Reply.status(401, "Sign in again.");
        }
        JsonNode success = JSON.createObjectNode().put("status", "success");
        switch (call) {
            case "GET /user":
                return Reply.json(accounts.user(account, token, base));
            case "POST /user/update":
                return Reply.json(accounts.update(account, token, form, base));
            case "POST /user/logout":
                accounts.logout(token);
                return Reply.json(success);
            case "POST /user/delete":
                accounts.delete(account, form);
                return Reply.json(success);
            case "GET /user/stats":
                return Reply.json(accounts.stats(account, base));
            case "GET /user/photos":
                return Reply.json(accounts.photos(account, base));
            case "GET /todo":
                return Reply.json(accounts.lists(account, base));
            case "POST /todo/create":
                return Reply.json(accounts.createList(account, form, base));
            case "POST /todo/delete":
                return Reply.json(accounts.deleteList(account, form, base));
            case "POST /todo/add":
                return Reply.json(accounts.listItem(account, "add", form, base));
            case "POST /todo/item/done":
                return Reply.json(accounts.listItem(account, "done", form, base));
            case "POST /todo/item/delete":
                return Reply.json(accounts.listItem(account, "delete", form, base));
            case "POST /seasonpass/verify":
            case "POST /summercard/verify":
                return Reply.json(accounts.verify(account, path.startsWith("/summercard"), form));
            case "GET /seasonpass/wallet":
            case "GET /summercard/wallet":
                return Reply.json(accounts.walletPasses(account, path.startsWith("/summercard")));
            case "POST /wristband/add":
            case "POST /wristband/reassign":
                return Reply.json(accounts.addBand(account, form, path.endsWith("reassign"), base));
            default:
                accounts.removeBand(account, form);
                return Reply.json(success);
        }
    }

    /** The index with its templates filled, and the explore areas' hours from today for the days it names. */
    private JsonNode index(String base) {
        ObjectNode rendered = (ObjectNode) Data.render(index, base);
        JsonNode template = rendered.remove("exploreHours");
        int days = template.path("days").asInt();
        ObjectNode hours = rendered.putObject("exploreHours");
        for (int day = 0; day < days; day++) {
            LocalDate date = Data.today().plusDays(day);
            ObjectNode open = JSON.createObjectNode();
            template.path("areas").fields().forEachRemaining(area -> {
                JsonNode weekdays = area.getValue().path("days");
                if (weekdays.isMissingNode() || weekdays.toString().contains("\"" + date.getDayOfWeek() + "\"")) {
                    open.set(area.getKey(), area.getValue().path("hours"));
                }
            });
            hours.set(date.toString(), open);
        }
        ((ObjectNode) rendered.path("config")).put("maxDateForHours", Data.time(days - 1, 0, 0));
        return rendered;
    }

    private Reply station(String id, String base) {
        JsonNode station = extras.path("stations").path(id);
        ArrayNode hits = JSON.createArrayNode();
        if (!station.isMissingNode()) {
            hits.add(Data.render(station, base));
        }
        ObjectNode answer = JSON.createObjectNode();
        answer.set("hits", hits);
        return station.isMissingNode() ? new Reply(404, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8), null)
                : Reply.json(answer);
    }

    /** A station's live stream (Radio): /stations/{id}/live.m3u8 and its segments /stations/{id}/{n}.ts. */
    private Reply stream(String[] parts, String base) {
        JsonNode station = extras.path("stations").path(parts.length == 3 ? parts[1] : "");
        if (station.isMissingNode()) {
            return notFound();
        }
        if (parts[2].equals("live.m3u8")) {
            return new Reply(200, "application/vnd.apple.mpegurl", Radio.playlist(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8), null);
        }
        byte[] segment = parts[2].matches("\\d+\\.ts") ? Radio.segment(Data.render(station, base), Long.parseLong(parts[2].replace(".ts", ""))) : null;
        return segment == null ? notFound() : new Reply(200, "video/mp2t", segment, null);
    }

    private Reply tickets(boolean wallet, String key, String base) {
        JsonNode tickets = extras.path("tickets").path(key);
        if (tickets.isMissingNode()) {
            throw new Accounts.Failure("Tickets Not Found", "We couldn't find tickets for this link.");
        }
        if (!wallet) {
            return Reply.json(Data.render(tickets, base));
        }
        ArrayNode objects = JSON.createArrayNode();
        for (JsonNode ticket : Data.render(tickets, base)) {
            objects.addObject().put("id", ticket.path("id").asText()).put("cardTitle", ticket.path("ticketName").asText())
                    .put("header", ticket.path("guestName").asText())
                    .putObject("barcode").put("type", "QR_CODE").put("value", ticket.path("id").asText());
        }
        return Reply.json(JSON.createObjectNode().put("jwt", Accounts.walletJwt(objects)));
    }

    /** Records an event for one of the index's geofences (region: its id). */
    private Reply geofence(Map<String, String> form) {
        String region = form.getOrDefault("region", "");
        boolean known = false;
        for (JsonNode geofence : index.path("geofences")) {
            known |= region.equals(geofence.path("id").asText());
        }
        if (!known || !Set.of("enter", "dwell", "exit").contains(form.getOrDefault("event", ""))) {
            throw new Accounts.Failure("Unknown Geofence Event", "No geofence " + region + " or event " + form.get("event") + ".");
        }
        Map<String, String> event = new HashMap<>();
        for (String field : new String[]{"region", "event", "session", "uid"}) {
            event.put(field, form.getOrDefault(field, ""));
        }
        geofenceEvents.add(event);
        return Reply.json(JSON.createObjectNode().put("status", "success"));
    }

    private Reply page(String key) {
        JsonNode title = extras.path("pages").path(key);
        if (title.isMissingNode()) {
            return notFound();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.asText() + "</title></head>"
                + "<body><h1>" + title.asText() + "</h1><p>A page of the stand-in park server.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply png(byte[] bytes) {
        return bytes == null ? notFound() : new Reply(200, "image/png", bytes, null);
    }

    private static Reply notFound() {
        return Reply.status(404, "Not found.");
    }

    private static String last(String[] parts) {
        return parts[parts.length - 1];
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
