package com.tormetia.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend. It serves the endpoints of the app's Retrofit interfaces (the
 * paths below, under any /api/vN/ prefix, as the app's base URLs .../api/v1/, v2/, v3/ give them)
 * on 127.0.0.1 and answers from its {@link Store}: what the app uploads comes back in the
 * stream/updates/* pages and the lists. Upload URLs it hands out point at itself (POST /upload,
 * GET /blobs/...). Sign-in (vendor/connect/*) accepts the sign-in stand-in's code and opens a
 * session; billing reports no purchase.
 *
 * Usage: BackendServer [--port 8090] [--store backend-store.json]
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The stream kinds of stream/updates/{kind} and the item_types each one carries. */
    static final Map<String, List<String>> STREAMS = new LinkedHashMap<>();
    static {
        STREAMS.put("contacts", List.of("contact"));
        STREAMS.put("tasks", List.of("task"));
        STREAMS.put("notes", List.of("note"));
        STREAMS.put("files", List.of("file"));
        STREAMS.put("tags", List.of("tag_board_order", "tag_board_column"));
        STREAMS.put("tag-links", List.of("tag_board_item"));
        STREAMS.put("board-columns", List.of("board_order", "board_column"));
        STREAMS.put("board-items", List.of("board_item"));
        STREAMS.put("notifications", List.of("notification"));
        STREAMS.put("custom-fields", List.of("custom_field"));
        STREAMS.put("custom-field-values", List.of("custom_field_value"));
        STREAMS.put("price-proposals", List.of("price_proposal"));
        STREAMS.put("price-proposals-settings", List.of("price_proposal_settings"));
        STREAMS.put("proforma-invoices", List.of("proforma_invoice"));
    }

    private static final Set<String> WRITE = Set.of("POST", "PUT", "PATCH");

    /** Uploads of this many bytes or more are refused: the cap the app itself holds picked files to (FileUseCase). */
    private static final int MAX_UPLOAD_BYTES = 10_000_000;

    private final Store store;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    public BackendServer(int port, Path storeFile) throws IOException {
        this.store = Store.open(storeFile);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        defineRoutes();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        Path file = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--store") && i + 1 < args.length) file = Path.of(args[++i]);
        }
        BackendServer s = new BackendServer(port, file);
        s.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port() + "/"
                + (file != null ? " (store " + file.toAbsolutePath() + ")" : " (in memory)"));
    }

    // ---------------------------------------------------------------- request plumbing

    interface Handler {
        void handle(Call c) throws Exception;
    }

    private static class Route {
        final Set<String> methods;
        final String[] parts;
        final Handler handler;

        Route(Set<String> methods, String pattern, Handler handler) {
            this.methods = methods;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!methods.contains(method) || segs.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return vars;
        }
    }

    /** One request: its path variables, query, headers and body, and the answer. */
    final class Call {
        final HttpExchange ex;
        final Map<String, String> vars;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;

        Call(HttpExchange ex, Map<String, String> vars, byte[] body) {
            this.ex = ex;
            this.vars = vars;
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                else if (!kv.isEmpty()) query.put(dec(kv), "");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            if (body.length == 0) return JsonNull.INSTANCE;
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonArray array() {
            JsonElement e = json();
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (!e.isJsonNull()) a.add(e);
            return a;
        }

        JsonObject object() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        List<String> uuids() {
            List<String> out = new ArrayList<>();
            for (JsonElement e : array()) {
                if (e.isJsonPrimitive()) out.add(e.getAsString());
                else if (e.isJsonObject() && Store.uuidOf(e.getAsJsonObject()) != null) out.add(Store.uuidOf(e.getAsJsonObject()));
            }
            return out;
        }

        /** The account the Authorization value (else the email query) names: a session token, else an email, else itself. */
        Store.Account account() {
            String auth = header("Authorization");
            if (auth == null || auth.isBlank()) auth = query.get("email");
            if (auth == null || auth.isBlank()) auth = "anonymous";
            auth = auth.trim().replaceFirst("(?i)^(Bearer|Token|JWT)\\s+", "");
            String id = store.sessions.get(auth);
            if (id != null && store.accounts.containsKey(id)) return store.accounts.get(id);
            for (Store.Account a : store.accounts.values()) if (auth.equalsIgnoreCase(a.email)) return a;
            return accountFor(auth.contains("@") ? auth : null, auth);
        }

        /** The workspace named by x-syncai-workspace-id, else the account's own space. */
        String scope() {
            String ws = header("x-syncai-workspace-id");
            if (ws != null && !ws.isBlank()) return "ws:" + ws;
            return "acct:" + account().id;
        }

        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        }

        void send(int code, JsonElement e) throws IOException {
            byte[] b = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }

        void send(int code, String contentType, byte[] b) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }

        void ok(JsonElement e) throws IOException {
            send(200, e);
        }

        void noContent() throws IOException {
            ex.sendResponseHeaders(204, -1);
            ex.close();
        }

        void error(int code, String message) throws IOException {
            JsonObject o = new JsonObject();
            o.addProperty("status", code);
            o.addProperty("message", message);
            send(code, o);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("^api/v\\d+/", "");
            String[] segs = path.split("/", -1);
            if (segs.length > 1 && segs[segs.length - 1].isEmpty()) segs = Arrays.copyOf(segs, segs.length - 1);
            for (int i = 0; i < segs.length; i++) segs[i] = dec(segs[i]);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            for (Route r : routes) {
                Map<String, String> vars = r.match(method, segs);
                if (vars == null) continue;
                Call c = new Call(ex, vars, body);
                synchronized (store) {
                    r.handler.handle(c);
                    if (!method.equals("GET")) store.save();
                }
                return;
            }
            new Call(ex, Map.of(), body).error(404, "no endpoint " + method + " /" + path);
        } catch (Exception e) {
            try {
                new Call(ex, Map.of(), new byte[0]).error(500, String.valueOf(e));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void on(Set<String> methods, String pattern, Handler h) {
        routes.add(new Route(methods, pattern, h));
    }

    private void on(String method, String pattern, Handler h) {
        on(Set.of(method), pattern, h);
    }

    // ---------------------------------------------------------------- store helpers

    private Store.Account accountFor(String email, String key) {
        for (Store.Account a : store.accounts.values()) {
            if (email != null && email.equalsIgnoreCase(a.email)) return a;
            if (email == null && key.equals(a.id)) return a;
        }
        Store.Account a = new Store.Account();
        a.id = email == null ? key : UUID.randomUUID().toString();
        a.email = email;
        store.accounts.put(a.id, a);
        return a;
    }

    /** A batch upload: each object stored, answered as {item_uuid, status, message, result}. */
    /** A contact that names its workspace (workspace_id) is stored there: the app's personal sync sends every pending contact without the workspace header. */
    private String contactScope(Call c, JsonElement item) {
        String ws = item.isJsonObject() ? str(item.getAsJsonObject(), "workspace_id") : null;
        return ws != null && !ws.isBlank() ? "ws:" + ws : c.scope();
    }

    private JsonArray upsertAll(String scope, String type, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject r = new JsonObject();
            if (!e.isJsonObject()) {
                r.add("item_uuid", JsonNull.INSTANCE);
                r.addProperty("status", 400);
                r.addProperty("message", "not an object");
                r.add("result", JsonNull.INSTANCE);
            } else {
                Store.Rec rec = store.upsert(scope, type, e.getAsJsonObject());
                r.addProperty("item_uuid", Store.uuidOf(rec.item));
                r.addProperty("uuid", Store.uuidOf(rec.item)); // ContactRemoteResponseDTO's name for it
                r.addProperty("status", 200);
                r.add("message", JsonNull.INSTANCE);
                r.add("result", view(scope, type, rec.item));
            }
            out.add(r);
        }
        return out;
    }

    private int deleteAll(String scope, String type, List<String> uuids) {
        int n = 0;
        for (String u : uuids) if (store.delete(scope, type, u)) n++;
        return n;
    }

    /** An entity as the app reads it: a column carries the items that stand in it, in order. */
    private JsonObject view(String scope, String type, JsonObject item) {
        String itemType = type.equals("board_column") ? "board_item" : type.equals("tag_board_column") ? "tag_board_item" : null;
        if (itemType == null) return item;
        JsonObject v = item.deepCopy();
        v.add("items", columnItems(scope, itemType, Store.uuidOf(item)));
        return v;
    }

    private JsonArray columnItems(String scope, String itemType, String columnUuid) {
        List<Store.Rec> in = new ArrayList<>();
        for (Store.Rec r : store.liveAll(scope, itemType)) {
            if (columnUuid != null && columnUuid.equals(columnOf(r.item))) in.add(r);
        }
        JsonArray a = new JsonArray();
        for (Store.Rec r : chainOrder(in)) a.add(r.item);
        return a;
    }

    /** Orders records by their next_uuid links (the last has none); unlinked ones keep store order. */
    private static List<Store.Rec> chainOrder(List<Store.Rec> recs) {
        Map<String, Store.Rec> byUuid = new LinkedHashMap<>();
        for (Store.Rec r : recs) byUuid.put(Store.uuidOf(r.item), r);
        Map<String, String> prev = new HashMap<>();
        for (Store.Rec r : recs) {
            String n = nextOf(r.item);
            if (n != null && byUuid.containsKey(n)) prev.put(n, Store.uuidOf(r.item));
        }
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : recs) {
            if (prev.containsKey(Store.uuidOf(r.item))) continue;
            for (Store.Rec cur = r; cur != null && !out.contains(cur); ) {
                out.add(cur);
                String n = nextOf(cur.item);
                cur = n != null ? byUuid.get(n) : null;
            }
        }
        for (Store.Rec r : recs) if (!out.contains(r)) out.add(r);
        return out;
    }

    /** Sets next_uuid along [order] (and column_uuid when given), each a change in the stream. */
    private void applyOrder(String scope, String type, JsonArray order, String columnUuid) {
        List<String> uuids = new ArrayList<>();
        for (JsonElement e : order) {
            if (e.isJsonPrimitive()) uuids.add(e.getAsString());
            else if (e.isJsonObject() && Store.uuidOf(e.getAsJsonObject()) != null) uuids.add(Store.uuidOf(e.getAsJsonObject()));
        }
        for (int i = 0; i < uuids.size(); i++) {
            Store.Rec rec = store.live(scope, type, uuids.get(i));
            if (rec == null) continue;
            JsonObject item = rec.item.deepCopy();
            String nextKey = item.has("nextUuid") ? "nextUuid" : "next_uuid";
            if (i + 1 < uuids.size()) item.addProperty(nextKey, uuids.get(i + 1));
            else item.add(nextKey, JsonNull.INSTANCE);
            if (columnUuid != null) item.addProperty(item.has("columnUuid") ? "columnUuid" : item.has("tag_uuid") ? "tag_uuid" : "column_uuid", columnUuid);
            item.remove("updated_at");
            store.upsert(scope, type, item);
        }
    }

    /** Stores an order object ({order, updated_at}) as the single record of its type. */
    private JsonObject storeOrder(String scope, String type, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.addProperty("uuid", type);
        return store.upsert(scope, type, o).item;
    }

    /** A board order's answer (BoardResult): its update time and the columns in their new order, with their items. */
    private JsonObject boardResult(String scope, String columnType, JsonObject order) {
        JsonArray cols = new JsonArray();
        for (Store.Rec r : chainOrder(store.liveAll(scope, columnType))) cols.add(view(scope, columnType, r.item));
        JsonObject o = new JsonObject();
        o.add("board", order.get("updated_at"));
        o.add("items", cols);
        return o;
    }

    private JsonArray orderOf(JsonObject body) {
        JsonElement o = body.get("order");
        return o != null && o.isJsonArray() ? o.getAsJsonArray() : new JsonArray();
    }

    /** The first of [keys] the object carries as a value (the app's DTOs name some fields snake_case, some camelCase). */
    private static String strAny(JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k) != null) return str(o, k);
        return null;
    }

    private static String nextOf(JsonObject o) {
        return strAny(o, "next_uuid", "nextUuid");
    }

    private static String columnOf(JsonObject o) {
        return strAny(o, "column_uuid", "columnUuid", "tag_uuid");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String ext(String mime) {
        if (mime == null) return "";
        int i = mime.indexOf('/');
        String s = i >= 0 ? mime.substring(i + 1) : mime;
        s = s.replaceAll("[^A-Za-z0-9]", "");
        return s.isEmpty() ? "" : "." + (s.equals("jpeg") ? "jpg" : s);
    }

    private Store.Upload newUpload(Call c, String folder, String mime) {
        Store.Upload u = new Store.Upload();
        u.id = UUID.randomUUID().toString();
        u.filename = u.id + ext(mime);
        u.key = folder + "/" + u.filename;
        u.mimeType = mime;
        u.scope = c.scope();
        store.uploads.put(u.id, u);
        return u;
    }

    private Store.Upload findUpload(String id) {
        Store.Upload u = store.uploads.get(id);
        if (u != null) return u;
        for (Store.Upload x : store.uploads.values()) if (id.equals(x.filename) || id.equals(x.key)) return x;
        return null;
    }

    private void confirm(Call c, String id) throws IOException {
        Store.Upload u = findUpload(id);
        if (u == null) {
            c.error(404, "no upload " + id);
            return;
        }
        if (!store.blobs.containsKey(u.key)) {
            c.error(409, "nothing uploaded to " + u.key);
            return;
        }
        u.confirmed = true;
        c.noContent();
    }

    /** An image upload URL (GetUploadUrlResponse): a form POST to this server. */
    private JsonObject imageUploadUrl(Call c, String folder) {
        String mime = str(c.object(), "mime_type");
        Store.Upload u = newUpload(c, folder, mime);
        String expiration = java.time.Instant.now().plusSeconds(3600).toString();
        JsonObject params = new JsonObject();
        params.addProperty("key", u.key);
        params.addProperty("aws_key_id", "local");
        params.addProperty("acl", "public-read");
        params.addProperty("success_action_status", "201");
        params.addProperty("policy_base64", Base64.getEncoder().encodeToString(("{\"key\":\"" + u.key + "\"}").getBytes(StandardCharsets.UTF_8)));
        params.addProperty("x-amz-algorithm", "none");
        params.addProperty("x-amz-credential", "local");
        params.addProperty("x-amz-date", java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
        params.addProperty("x-amz-signature", u.id);
        JsonObject policy = new JsonObject();
        policy.addProperty("expiration", expiration);
        policy.add("conditions", new JsonArray());
        JsonObject post = new JsonObject();
        post.addProperty("endpoint_url", c.base() + "upload");
        post.add("params", params);
        post.add("policy", policy);
        JsonObject r = new JsonObject();
        r.addProperty("post_url", c.base() + "upload");
        r.add("post_params", post);
        r.addProperty("filename", u.filename);
        r.addProperty("photo_url", c.base() + "blobs/" + u.key);
        r.addProperty("photo_expiration", expiration);
        return r;
    }

    /** A file upload URL (GetUploadUrlFileResponse). */
    private JsonObject fileUploadUrl(Call c) {
        String mime = str(c.object(), "mime_type");
        Store.Upload u = newUpload(c, "files", mime);
        JsonObject params = new JsonObject();
        params.addProperty("key", u.key);
        params.addProperty("AWSAccessKeyId", "local");
        params.addProperty("policy", Base64.getEncoder().encodeToString(("{\"key\":\"" + u.key + "\"}").getBytes(StandardCharsets.UTF_8)));
        params.addProperty("signature", u.id);
        params.addProperty("acl", "private");
        params.addProperty("success_action_status", "201");
        params.addProperty("content", mime);
        JsonObject post = new JsonObject();
        post.addProperty("endpoint_url", c.base() + "upload");
        post.add("params", params);
        JsonObject r = new JsonObject();
        r.addProperty("uuid", u.id);
        r.addProperty("filename", u.filename);
        r.addProperty("post_url", c.base() + "upload");
        r.addProperty("file_url", c.base() + "blobs/" + u.key);
        r.add("post_params", post);
        return r;
    }

    private JsonObject session(Store.Account a, String vendor) {
        boolean isNew = a.vendor == null;
        a.vendor = vendor;
        String token = "tk_" + UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, a.id);
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", a.id);
        profile.addProperty("id", a.id);
        profile.addProperty("email", a.email);
        profile.addProperty("name", a.name);
        profile.addProperty("full_name", a.name);
        profile.addProperty("username", a.email);
        JsonArray platforms = new JsonArray();
        platforms.add(vendor);
        profile.add("platforms", platforms);
        JsonObject r = new JsonObject();
        r.addProperty("access_token", token);
        r.addProperty("id_token", token);
        r.addProperty("refresh_token", token);
        r.addProperty("connection_state", isNew ? "new" : "existing");
        r.add("profile", profile);
        r.add("local_profile", profile);
        return r;
    }

    private JsonObject cardView(String scope) {
        JsonObject card = store.businessCards.get(scope);
        return card == null ? null : card.deepCopy();
    }

    private JsonObject purchases(Store.Account a) {
        // Billing stand-in: nothing is ever bought here, whatever the app reports.
        JsonObject r = new JsonObject();
        r.add("purchases", new JsonArray());
        return r;
    }

    /** A workspace's roles (WorkspaceRoleDC) and their rights: an owner or admin manages the team and sees every contact. */
    private static final String ROLES = "[{\"name\":\"owner\",\"permissions\":[\"edit\",\"edit_members\",\"contact_all\"]},"
            + "{\"name\":\"admin\",\"permissions\":[\"edit\",\"edit_members\",\"contact_all\"]},{\"name\":\"team_member\",\"permissions\":[\"edit\"]}]";

    /** Where workspaces are kept: one store scope for all accounts. */
    private static final String WORKSPACES = "workspaces";

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static JsonObject member(JsonObject ws, String email) {
        JsonElement ms = ws.get("members");
        if (ms != null && ms.isJsonArray()) for (JsonElement m : ms.getAsJsonArray())
            if (m.isJsonObject() && email != null && email.equalsIgnoreCase(str(m.getAsJsonObject(), "email"))) return m.getAsJsonObject();
        return null;
    }

    /** A workspace (WorkspaceDC) the account owns; stored and returned. */
    private JsonObject newWorkspace(Store.Account a, JsonObject data, boolean personal) {
        JsonObject ws = data.deepCopy();
        ws.addProperty("is_personal", personal);
        ws.addProperty("member_access_all_contacts", true);
        JsonObject owner = new JsonObject();
        owner.addProperty("email", a.email != null ? a.email : a.id);
        owner.addProperty("role", "owner");
        owner.addProperty("full_name", a.name);
        owner.addProperty("display_name", a.name);
        owner.add("thumbnail", JsonNull.INSTANCE);
        owner.addProperty("invitation_status", "accepted");
        JsonArray members = new JsonArray();
        members.add(owner);
        ws.add("members", members);
        ws.add("roles", JsonParser.parseString(ROLES));
        return store.upsert(WORKSPACES, "workspace", ws).item;
    }

    /** The scopes whose contacts a caller lookup reads: the request's, the account's own and its workspaces'. */
    private List<String> callerScopes(Call c) {
        Store.Account a = c.account();
        java.util.LinkedHashSet<String> out = new java.util.LinkedHashSet<>(List.of(c.scope(), "acct:" + a.id));
        for (Store.Rec r : store.liveAll(WORKSPACES, "workspace"))
            if (member(r.item, a.email != null ? a.email : a.id) != null) out.add("ws:" + Store.uuidOf(r.item));
        return new ArrayList<>(out);
    }

    /**
     * Caller info (CallerInfoDC) of [phone]: the first stored contact in [scopes] that has the
     * number; spam counts the scopes whose contact with the number is marked a spammer. Null if none.
     */
    private JsonObject callerInfo(List<String> scopes, String phone) {
        String want = digits(phone);
        if (want.isEmpty()) return null;
        JsonObject info = null;
        int spam = 0;
        for (String scope : store.scopes.keySet()) {
            for (Store.Rec r : store.liveAll(scope, "contact")) {
                JsonElement ps = r.item.get("phones");
                boolean has = false;
                if (ps != null && ps.isJsonArray()) for (JsonElement p : ps.getAsJsonArray())
                    if (p.isJsonObject() && (want.equals(digits(str(p.getAsJsonObject(), "normalized_phone"))) || want.equals(digits(str(p.getAsJsonObject(), "phone"))))) has = true;
                if (!has) continue;
                boolean spammer = "true".equals(str(r.item, "is_spammer"));
                if (spammer) spam++;
                if (info != null || !scopes.contains(scope)) continue;
                info = new JsonObject();
                info.addProperty("id", Store.uuidOf(r.item));
                info.addProperty("phone", phone);
                for (String k : new String[]{"name", "job_title", "company", "thumbnail"}) info.add(k, r.item.has(k) ? r.item.get(k) : JsonNull.INSTANCE);
                info.add("picture", info.get("thumbnail"));
                info.addProperty("big_spammer", spammer);
            }
        }
        if (info != null) info.addProperty("spam", spam);
        return info;
    }

    /** The uuid of the tag board column titled like [tag] ({name, color}); made when there is none. */
    private String tagColumn(String scope, JsonObject tag) {
        String name = str(tag, "name");
        for (Store.Rec r : store.liveAll(scope, "tag_board_column"))
            if (name.equalsIgnoreCase(str(r.item, "title"))) return Store.uuidOf(r.item);
        JsonObject col = new JsonObject();
        col.add("next_uuid", JsonNull.INSTANCE);
        col.addProperty("title", name);
        col.add("color", tag.has("color") ? tag.get("color") : JsonNull.INSTANCE);
        return Store.uuidOf(store.upsert(scope, "tag_board_column", col).item);
    }

    // ---------------------------------------------------------------- multipart

    /** The parts of a multipart/form-data body: name, filename, content type and bytes. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    static List<Part> multipart(Call c) {
        List<Part> parts = new ArrayList<>();
        String ct = c.header("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return parts;
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = c.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String line : new String(b, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            p.data = Arrays.copyOfRange(b, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String partText(List<Part> parts, String name) {
        for (Part p : parts) if (name.equalsIgnoreCase(p.name) && p.filename == null) return new String(p.data, StandardCharsets.UTF_8);
        return null;
    }

    private static Part filePart(List<Part> parts) {
        for (Part p : parts) if (p.filename != null) return p;
        for (Part p : parts) if ("file".equals(p.name)) return p;
        return null;
    }

    private void putBlob(String key, String contentType, byte[] data) {
        Store.Blob blob = new Store.Blob();
        blob.contentType = contentType == null ? "application/octet-stream" : contentType;
        blob.base64 = Base64.getEncoder().encodeToString(data);
        store.blobs.put(key, blob);
    }

    // ---------------------------------------------------------------- CSV (contacts import / export)

    private static List<List<String>> csv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quoted) {
                if (ch == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') { cell.append('"'); i++; }
                else if (ch == '"') quoted = false;
                else cell.append(ch);
            } else if (ch == '"') quoted = true;
            else if (ch == ',') { row.add(cell.toString()); cell.setLength(0); }
            else if (ch == '\n' || ch == '\r') {
                if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(cell.toString()); cell.setLength(0);
                if (!(row.size() == 1 && row.get(0).isEmpty())) rows.add(row);
                row = new ArrayList<>();
            } else cell.append(ch);
        }
        row.add(cell.toString());
        if (!(row.size() == 1 && row.get(0).isEmpty())) rows.add(row);
        return rows;
    }

    private static String csvCell(String s) {
        if (s == null) return "";
        return s.contains(",") || s.contains("\"") || s.contains("\n") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    private static String joinField(JsonObject contact, String list, String field) {
        JsonElement e = contact.get(list);
        if (e == null || !e.isJsonArray()) return "";
        List<String> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject() && str(x.getAsJsonObject(), field) != null) out.add(str(x.getAsJsonObject(), field));
        return String.join(";", out);
    }

    /** The contact attributes (FieldTypeSource labels) an import fills. */
    private static final Set<String> CONTACT_ATTRS = Set.of("name", "company", "job_title", "phones", "emails", "urls", "addresses");

    /** The contact attribute a CSV column's header suggests, or null. */
    private static String contactField(String baseField) {
        if (baseField == null) return null;
        String f = baseField.toLowerCase(Locale.ROOT);
        if (f.contains("phone")) return "phones";
        if (f.contains("mail")) return "emails";
        if (f.contains("company") || f.contains("business")) return "company";
        if (f.contains("job") || f.contains("title")) return "job_title";
        if (f.contains("address")) return "addresses";
        if (f.contains("url") || f.contains("web")) return "urls";
        if (f.contains("name")) return "name";
        return null;
    }

    // ---------------------------------------------------------------- the endpoints

    private void defineRoutes() {
        // --- account and sign-in (AccountApi, AccountSettingsApi, PushTokenApi, BackupApi)
        on("PUT", "account/logout", c -> {
            // A session token ends that session; an email (as the app sends it) ends the account's sessions.
            String auth = c.header("Authorization");
            String token = auth == null ? "" : auth.trim().replaceFirst("(?i)^(Bearer|Token|JWT)\\s+", "");
            if (store.sessions.remove(token) == null) {
                String id = c.account().id;
                store.sessions.values().removeIf(id::equals);
            }
            c.noContent();
        });
        on("DELETE", "account", c -> {
            Store.Account a = c.account();
            store.accounts.remove(a.id);
            store.sessions.values().removeIf(a.id::equals);
            store.scopes.remove("acct:" + a.id);
            c.noContent();
        });
        on("PATCH", "account", c -> {
            Store.Account a = c.account();
            JsonObject o = c.object();
            String name = str(o, "name") != null ? str(o, "name") : str(o, "full_name");
            if (name != null) a.name = name;
            c.noContent();
        });
        on("POST", "vendor/connect/google_com", c -> {
            JsonObject o = c.object();
            String email = str(o, "email");
            String code = str(o, "code");
            if ((email == null || email.isBlank()) && (code == null || code.isBlank())) {
                c.error(400, "code or email required");
                return;
            }
            c.ok(session(accountFor(email == null || email.isBlank() ? null : email, "google:" + code), "google_com"));
        });
        on("POST", "vendor/connect/microsoft", c -> {
            JsonObject o = c.object();
            String email = str(o, "email");
            String code = str(o, "code");
            if ((email == null || email.isBlank()) && (code == null || code.isBlank())) {
                c.error(400, "code or email required");
                return;
            }
            c.ok(session(accountFor(email == null || email.isBlank() ? null : email, "microsoft:" + code), "microsoft"));
        });
        on("POST", "debug/delete_account", c -> {
            String email = str(c.object(), "email");
            Store.Account a = null;
            for (Store.Account x : store.accounts.values()) if (email != null && email.equalsIgnoreCase(x.email)) a = x;
            if (a == null) {
                c.error(404, "no account " + email);
                return;
            }
            store.accounts.remove(a.id);
            final String id = a.id;
            store.sessions.values().removeIf(id::equals);
            store.scopes.remove("acct:" + id);
            c.noContent();
        });
        // Answers 401 on purpose: the app calls it to try its unauthorized (logout) handling.
        on("GET", "debug/unauthorized", c -> c.error(401, "unauthorized"));
        on("POST", "account/settings", c -> {
            Store.Account a = c.account();
            for (Map.Entry<String, JsonElement> e : c.object().entrySet()) a.settings.add(e.getKey(), e.getValue());
            c.ok(a.settings);
        });
        on("GET", "account/settings", c -> c.ok(c.account().settings));
        on(WRITE, "account/push_token", c -> {
            Store.Account a = c.account();
            JsonObject t = c.object();
            a.pushTokens.removeIf(x -> String.valueOf(str(x, "token")).equals(str(t, "token")));
            a.pushTokens.add(t);
            c.noContent();
        });
        on("POST", "backup/device", c -> {
            Store.Account a = c.account();
            Part p = filePart(multipart(c));
            if (p == null) {
                c.error(400, "no file part");
                return;
            }
            String key = "backups/" + a.id + "/" + System.currentTimeMillis() + "-" + (p.filename != null ? p.filename : "backup");
            putBlob(key, p.contentType, p.data);
            a.backups.add(key);
            c.noContent();
        });

        // --- billing (BillingPurchasesApi): the request is kept, no purchase is reported
        on("POST", "billing/purchases", c -> {
            Store.Account a = c.account();
            a.purchaseRequests.add(c.json());
            c.ok(purchases(a));
        });
        on("GET", "billing/purchases/{platform_type}", c -> c.ok(purchases(c.account())));

        // --- the sync stream (SyncUpdatesApi)
        on("GET", "stream/version", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", store.seq);
            c.ok(o);
        });
        on("GET", "stream/updates/{kind}", c -> {
            List<String> types = STREAMS.get(c.vars.get("kind"));
            if (types == null) {
                c.error(404, "no stream " + c.vars.get("kind"));
                return;
            }
            String token = c.query.get("update_token");
            long since;
            try {
                since = token == null || token.isBlank() || token.equals("null") ? 0 : Long.parseLong(token);
            } catch (NumberFormatException e) {
                c.error(410, "unknown update_token");
                return;
            }
            if (since > store.seq) {
                c.error(410, "update_token from another store");
                return;
            }
            int length = 1000;
            try {
                if (c.query.containsKey("length")) length = Math.max(1, Integer.parseInt(c.query.get("length")));
            } catch (NumberFormatException ignored) {
                // keep the default page
            }
            String scope = c.scope();
            List<Object[]> changed = new ArrayList<>();
            for (String type : types) for (Store.Rec r : store.records(scope, type).values()) if (r.seq > since) changed.add(new Object[]{type, r});
            changed.sort(Comparator.comparingLong(x -> ((Store.Rec) x[1]).seq));
            JsonArray items = new JsonArray();
            long next = since;
            for (Object[] x : changed.subList(0, Math.min(length, changed.size()))) {
                Store.Rec r = (Store.Rec) x[1];
                JsonObject it = new JsonObject();
                it.addProperty("status", r.status);
                it.addProperty("item_type", (String) x[0]);
                it.addProperty("item_uuid", Store.uuidOf(r.item));
                it.add("item", view(scope, (String) x[0], r.item));
                items.add(it);
                next = r.seq;
            }
            if (changed.size() <= length) next = Math.max(next, store.seq);
            JsonObject o = new JsonObject();
            o.add("items", items);
            o.addProperty("update_token", String.valueOf(next));
            c.ok(o);
        });

        // --- contacts (ContactsApi, ContactApi, ContactImportApi)
        on(WRITE, "contacts", c -> {
            JsonElement body = c.json();
            if (body.isJsonObject()) c.ok(store.upsert(contactScope(c, body), "contact", body.getAsJsonObject()).item);
            else {
                JsonArray out = new JsonArray();
                for (JsonElement e : c.array()) {
                    JsonArray one = new JsonArray();
                    one.add(e);
                    out.addAll(upsertAll(contactScope(c, e), "contact", one));
                }
                c.ok(out);
            }
        });
        on("DELETE", "contacts/{contact_id}", c -> {
            if (store.delete(c.scope(), "contact", c.vars.get("contact_id"))) c.noContent();
            else c.error(404, "no contact " + c.vars.get("contact_id"));
        });
        on("DELETE", "contacts", c -> {
            String scope = c.scope();
            for (Store.Rec r : store.liveAll(scope, "contact")) store.delete(scope, "contact", Store.uuidOf(r.item));
            c.noContent();
        });
        on("GET", "contacts/export", c -> {
            StringBuilder sb = new StringBuilder("uuid,name,company,job_title,phones,emails\n");
            for (Store.Rec r : store.liveAll(c.scope(), "contact")) {
                JsonObject o = r.item;
                sb.append(csvCell(Store.uuidOf(o))).append(',').append(csvCell(str(o, "name"))).append(',')
                        .append(csvCell(str(o, "company"))).append(',').append(csvCell(str(o, "job_title"))).append(',')
                        .append(csvCell(joinField(o, "phones", "phone"))).append(',').append(csvCell(joinField(o, "emails", "email"))).append('\n');
            }
            c.send(200, "text/csv; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        });
        on(WRITE, "contacts/import", c -> {
            Part p = filePart(multipart(c));
            if (p == null) {
                c.error(400, "no file part");
                return;
            }
            String id = UUID.randomUUID().toString();
            putBlob("imports/" + id, p.contentType, p.data);
            List<List<String>> rows = csv(new String(p.data, StandardCharsets.UTF_8));
            JsonArray columns = new JsonArray();
            List<String> header = rows.isEmpty() ? List.of() : rows.get(0);
            for (int i = 0; i < header.size(); i++) {
                JsonObject f = new JsonObject();
                f.addProperty("index", i);
                f.addProperty("name", header.get(i));
                f.addProperty("example_value", rows.size() > 1 && rows.get(1).size() > i ? rows.get(1).get(i) : "");
                f.addProperty("contact_attr", contactField(header.get(i)));
                columns.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("file_id", id);
            o.add("columns", columns);
            c.ok(o);
        });
        on(WRITE, "contacts/import-confirm", c -> {
            JsonObject body = c.object();
            String scope = c.scope();
            String file = str(body, "file");
            Store.Blob blob = file == null ? null : store.blobs.get("imports/" + file);
            if (blob == null) {
                c.error(404, "no uploaded file " + file);
                return;
            }
            // The columns (ColumnDescriptor) mapped to a contact attribute (FieldTypeSource labels).
            Map<Integer, String> mapping = new HashMap<>();
            JsonElement cols = body.get("columns");
            if (cols != null && cols.isJsonArray()) for (JsonElement d : cols.getAsJsonArray()) {
                if (!d.isJsonObject()) continue;
                JsonElement idx = d.getAsJsonObject().get("index");
                String field = str(d.getAsJsonObject(), "contact_attr");
                if (idx != null && idx.isJsonPrimitive() && field != null && CONTACT_ATTRS.contains(field)) mapping.put(idx.getAsInt(), field);
            }
            JsonObject tagName = new JsonObject();
            tagName.addProperty("name", str(body, "tag_name"));
            String tag = str(body, "tag_name") == null || str(body, "tag_name").isBlank() ? null : tagColumn(scope, tagName);
            String boardColumn = str(body, "board_column_id");
            List<List<String>> rows = csv(new String(Base64.getDecoder().decode(blob.base64), StandardCharsets.UTF_8));
            int n = 0;
            for (List<String> row : rows.subList(Math.min(1, rows.size()), rows.size())) {
                JsonObject contact = new JsonObject();
                for (Map.Entry<Integer, String> m : mapping.entrySet()) {
                    if (m.getKey() >= row.size() || row.get(m.getKey()).isBlank()) continue;
                    String v = row.get(m.getKey()).trim();
                    switch (m.getValue()) {
                        case "phones", "emails", "urls", "addresses" -> {
                            String key = switch (m.getValue()) {
                                case "phones" -> "phone";
                                case "emails" -> "email";
                                case "urls" -> "url";
                                default -> "full_address";
                            };
                            JsonObject entry = new JsonObject();
                            entry.addProperty("type", "other");
                            entry.addProperty(key, v);
                            JsonArray list = contact.has(m.getValue()) ? contact.getAsJsonArray(m.getValue()) : new JsonArray();
                            list.add(entry);
                            contact.add(m.getValue(), list);
                        }
                        default -> contact.addProperty(m.getValue(), v);
                    }
                }
                if (contact.size() == 0) continue;
                String uuid = Store.uuidOf(store.upsert(scope, "contact", contact).item);
                // The file's contacts go under the tag and into the board column the app names.
                for (String[] link : new String[][]{{"tag_board_item", "tag_uuid", tag}, {"board_item", "column_uuid", boardColumn}}) {
                    if (link[2] == null) continue;
                    JsonObject item = new JsonObject();
                    item.add("next_uuid", JsonNull.INSTANCE);
                    item.addProperty("item_type", "contact");
                    item.addProperty("item_uuid", uuid);
                    item.addProperty(link[1], link[2]);
                    store.upsert(scope, link[0], item);
                }
                n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("length", n);
            o.addProperty("updated_at", System.currentTimeMillis() / 1000); // SendFieldsResponse reads an Int: seconds
            c.ok(o);
        });

        // --- tasks (TaskApi, TaskApi2)
        on(WRITE, "tasks", c -> c.ok(upsertAll(c.scope(), "task", c.array())));
        on(WRITE, "tasks/{task_id}", c -> {
            JsonObject t = c.object();
            t.addProperty("uuid", c.vars.get("task_id"));
            store.upsert(c.scope(), "task", t);
            c.noContent();
        });
        on("DELETE", "tasks/{task_id}", c -> {
            if (store.delete(c.scope(), "task", c.vars.get("task_id"))) c.noContent();
            else c.error(404, "no task " + c.vars.get("task_id"));
        });
        on("DELETE", "tasks", c -> {
            deleteAll(c.scope(), "task", c.uuids());
            c.noContent();
        });

        // --- notes (NoteApi, NotesApi)
        on("POST", "notes", c -> c.ok(upsertAll(c.scope(), "note", c.array())));
        on("DELETE", "notes/{id}", c -> {
            if (store.delete(c.scope(), "note", c.vars.get("id"))) c.noContent();
            else c.error(404, "no note " + c.vars.get("id"));
        });

        // --- tags (TagsApi): a tag is a tag board column (found by title, else made); a tag on an item is a tag board item
        on("PUT", "tags", c -> {
            String scope = c.scope();
            for (JsonElement e : c.array()) {
                JsonElement tags = e.isJsonObject() ? e.getAsJsonObject().get("tags") : null;
                String item = e.isJsonObject() ? str(e.getAsJsonObject(), "item_id") : null;
                if (tags == null || !tags.isJsonArray()) continue;
                for (JsonElement t : tags.getAsJsonArray()) {
                    if (!t.isJsonObject() || str(t.getAsJsonObject(), "name") == null) continue;
                    String tag = tagColumn(scope, t.getAsJsonObject());
                    boolean linked = false;
                    for (Store.Rec r : store.liveAll(scope, "tag_board_item"))
                        if (tag.equals(columnOf(r.item)) && item != null && item.equals(str(r.item, "item_uuid"))) linked = true;
                    if (item == null || linked) continue;
                    JsonObject link = new JsonObject();
                    link.add("next_uuid", JsonNull.INSTANCE);
                    link.addProperty("item_type", str(e.getAsJsonObject(), "item_type"));
                    link.addProperty("item_uuid", item);
                    link.addProperty("tag_uuid", tag);
                    store.upsert(scope, "tag_board_item", link);
                }
            }
            c.noContent();
        });
        on("DELETE", "tags/{tag}", c -> {
            String scope = c.scope();
            String tag = c.vars.get("tag");
            if (!store.delete(scope, "tag_board_column", tag)) {
                c.error(404, "no tag " + tag);
                return;
            }
            for (Store.Rec r : store.liveAll(scope, "tag_board_item"))
                if (tag.equals(columnOf(r.item))) store.delete(scope, "tag_board_item", Store.uuidOf(r.item));
            c.noContent();
        });
        on("DELETE", "tags/{tag}/contact/{callerId}", c -> {
            String scope = c.scope();
            int n = 0;
            for (Store.Rec r : store.liveAll(scope, "tag_board_item"))
                if (c.vars.get("tag").equals(columnOf(r.item)) && c.vars.get("callerId").equals(strAny(r.item, "item_uuid", "contactUuid", "contact_uuid")))
                    if (store.delete(scope, "tag_board_item", Store.uuidOf(r.item))) n++;
            if (n > 0) c.noContent();
            else c.error(404, "contact " + c.vars.get("callerId") + " has no tag " + c.vars.get("tag"));
        });

        // --- tag board (TagBoardApi)
        on(WRITE, "tag-board", c -> c.ok(upsertAll(c.scope(), "tag_board_column", c.array())));
        on("DELETE", "tag-board", c -> {
            deleteAll(c.scope(), "tag_board_column", c.uuids());
            c.noContent();
        });
        on(WRITE, "tag-board/items", c -> c.ok(upsertAll(c.scope(), "tag_board_item", c.array())));
        on("DELETE", "tag-board/items", c -> {
            deleteAll(c.scope(), "tag_board_item", c.uuids());
            c.noContent();
        });
        on(WRITE, "tag-board/order", c -> {
            JsonObject body = c.object();
            applyOrder(c.scope(), "tag_board_column", orderOf(body), null);
            c.ok(boardResult(c.scope(), "tag_board_column", storeOrder(c.scope(), "tag_board_order", body)));
        });
        on(WRITE, "tag-board/{board_column_uuid}/order", c -> {
            String col = c.vars.get("board_column_uuid");
            Store.Rec rec = store.live(c.scope(), "tag_board_column", col);
            if (rec == null) {
                c.error(404, "no column " + col);
                return;
            }
            applyOrder(c.scope(), "tag_board_item", orderOf(c.object()), col);
            c.ok(view(c.scope(), "tag_board_column", rec.item));
        });

        // --- board (BoardApi, BoardApi2, BoardSyncApi)
        on("PATCH", "board", c -> {
            Store.Account a = c.account();
            store.documents.put("board:" + a.id, c.object());
            c.noContent();
        });
        on("PATCH", "board/sync", c -> {
            Store.Account a = c.account();
            store.documents.put("board-settings:" + a.id, c.object());
            c.noContent();
        });
        on(Set.of("POST", "PUT"), "board", c -> c.ok(upsertAll(c.scope(), "board_column", c.array())));
        on("DELETE", "board", c -> {
            deleteAll(c.scope(), "board_column", c.uuids());
            c.noContent();
        });
        on(Set.of("POST", "PUT"), "board/items", c -> c.ok(upsertAll(c.scope(), "board_item", c.array())));
        on("DELETE", "board/items", c -> {
            deleteAll(c.scope(), "board_item", c.uuids());
            c.noContent();
        });
        on("PUT", "board/order", c -> {
            JsonObject body = c.object();
            applyOrder(c.scope(), "board_column", orderOf(body), null);
            c.ok(boardResult(c.scope(), "board_column", storeOrder(c.scope(), "board_order", body)));
        });
        on("PUT", "board/{columnUuid}/order", c -> {
            String col = c.vars.get("columnUuid");
            Store.Rec rec = store.live(c.scope(), "board_column", col);
            if (rec == null) {
                c.error(404, "no column " + col);
                return;
            }
            applyOrder(c.scope(), "board_item", orderOf(c.object()), col);
            c.ok(view(c.scope(), "board_column", rec.item));
        });

        // --- calls (CallsApi, CallbackApi)
        on("POST", "calls/sync", c -> {
            JsonObject body = c.object();
            String scope = c.scope();
            JsonElement feed = body.get("feed");
            if (feed != null && feed.isJsonArray()) upsertAll(scope, "call", feed.getAsJsonArray());
            long start = 0;
            JsonElement s = body.get("start");
            if (s != null && s.isJsonPrimitive() && s.getAsJsonPrimitive().isNumber()) start = s.getAsLong();
            JsonArray calls = new JsonArray();
            JsonObject callers = new JsonObject();
            List<String> scopes = callerScopes(c);
            for (Store.Rec r : store.liveAll(scope, "call")) {
                JsonElement at = r.item.get("updated_at");
                if (at != null && at.isJsonPrimitive() && at.getAsJsonPrimitive().isNumber() && at.getAsLong() < start) continue;
                calls.add(r.item);
                String phone = strAny(r.item, "normalized_phone", "phone_number");
                JsonObject info = phone == null || callers.has(phone) ? null : callerInfo(scopes, phone);
                if (info != null) callers.add(phone, info);
            }
            JsonArray contacts = new JsonArray();
            for (Store.Rec r : store.liveAll(scope, "contact")) contacts.add(r.item);
            JsonObject o = new JsonObject();
            o.add("feed", calls);
            o.add("callers", callers);
            o.add("contacts", contacts);
            c.ok(o);
        });
        on("DELETE", "calls", c -> {
            deleteAll(c.scope(), "call", c.uuids());
            c.noContent();
        });
        on(WRITE, "assistant/calls/callback", c -> {
            JsonObject req = c.object();
            String token = UUID.randomUUID().toString();
            req.addProperty("uuid", token);
            store.upsert(c.scope(), "callback", req);
            JsonObject o = new JsonObject();
            o.addProperty("callback_token", token);
            o.addProperty("ttl", 3600);
            c.ok(o);
        });

        // --- custom field values (CustomFieldValuesApi)
        on(WRITE, "custom-fields/values", c -> c.ok(upsertAll(c.scope(), "custom_field_value", c.array())));
        on("DELETE", "custom-fields/values", c -> {
            deleteAll(c.scope(), "custom_field_value", c.uuids());
            c.noContent();
        });

        // --- notifications (NotificationsApi): read marks, deletes
        on(WRITE, "notifications", c -> {
            String scope = c.scope();
            for (JsonElement e : c.array()) {
                if (!e.isJsonObject()) continue;
                Store.Rec rec = store.live(scope, "notification", Store.uuidOf(e.getAsJsonObject()));
                if (rec == null) continue;
                JsonObject n = rec.item.deepCopy();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) n.add(f.getKey(), f.getValue());
                n.remove("updated_at");
                store.upsert(scope, "notification", n);
            }
            c.noContent();
        });
        on("DELETE", "notifications", c -> {
            String scope = c.scope();
            if ("true".equalsIgnoreCase(c.query.get("clear_all"))) {
                for (Store.Rec r : store.liveAll(scope, "notification")) store.delete(scope, "notification", Store.uuidOf(r.item));
            } else deleteAll(scope, "notification", c.uuids());
            c.noContent();
        });

        // --- files (FileApi, MediaFileApi, UploadApi2)
        on("GET", "media/files", c -> {
            JsonArray a = new JsonArray();
            for (Store.Rec r : store.liveAll(c.scope(), "file")) a.add(r.item);
            c.ok(a);
        });
        on("POST", "media/files", c -> c.ok(upsertAll(c.scope(), "file", c.array())));
        on("DELETE", "media/files", c -> {
            deleteAll(c.scope(), "file", c.uuids());
            c.noContent();
        });
        on("POST", "media/files/download-links", c -> {
            JsonArray out = new JsonArray();
            for (String uuid : c.uuids()) {
                Store.Rec rec = store.live(c.scope(), "file", uuid);
                Store.Upload up = findUpload(uuid);
                String link = rec != null ? str(rec.item, "link") : null;
                if (link == null && up != null) link = c.base() + "blobs/" + up.key;
                if (link == null) continue;
                JsonObject l = new JsonObject();
                l.addProperty("uuid", uuid);
                l.addProperty("file_presigned_link", link);
                l.addProperty("thumbnail_presigned_link", rec != null ? str(rec.item, "thumbnail") : null);
                out.add(l);
            }
            c.ok(out);
        });
        on("POST", "media/file", c -> c.ok(fileUploadUrl(c)));
        on("POST", "media/upload", c -> c.ok(fileUploadUrl(c)));
        on("POST", "media/file/{uuid}/confirm", c -> confirm(c, c.vars.get("uuid")));

        // --- price proposals (PriceProposalApi, PriceProposalApi2)
        on(Set.of("POST", "PUT"), "price-proposal", c -> c.ok(upsertAll(c.scope(), "price_proposal", c.array())));
        on("DELETE", "price-proposal/{id}", c -> {
            if (store.delete(c.scope(), "price_proposal", c.vars.get("id"))) c.noContent();
            else c.error(404, "no proposal " + c.vars.get("id"));
        });
        on("GET", "price-proposal/{uuid}/generate-sign-link", c -> {
            String uuid = c.vars.get("uuid");
            boolean found = false;
            for (Map<String, Map<String, Store.Rec>> scope : store.scopes.values()) {
                Store.Rec r = scope.getOrDefault("price_proposal", Map.of()).get(uuid);
                if (r != null && !"deleted".equals(r.status)) found = true;
            }
            if (!found) {
                c.error(404, "no proposal " + uuid);
                return;
            }
            c.ok(new JsonPrimitive(c.base() + "sign/" + uuid));
        });
        on("GET", "sign/{uuid}", c -> {
            for (Map<String, Map<String, Store.Rec>> scope : store.scopes.values()) {
                Store.Rec r = scope.getOrDefault("price_proposal", Map.of()).get(c.vars.get("uuid"));
                if (r != null && !"deleted".equals(r.status)) {
                    c.ok(r.item);
                    return;
                }
            }
            c.error(404, "no proposal " + c.vars.get("uuid"));
        });
        on("POST", "price-proposal/images/upload-url", c -> c.ok(imageUploadUrl(c, "price-proposal")));
        on("POST", "price-proposal/images/{id}/upload-confirm", c -> confirm(c, c.vars.get("id")));

        // --- business card (BusinessCardApi, BusinessCardMessageApi)
        on(Set.of("POST", "PATCH"), "business-card", c -> {
            String scope = c.scope();
            JsonObject body = c.object();
            String slug = str(body, "slug");
            for (Map.Entry<String, JsonObject> e : store.businessCards.entrySet())
                if (!e.getKey().equals(scope) && slug != null && slug.equals(str(e.getValue(), "slug"))) {
                    c.error(409, "slug taken");
                    return;
                }
            JsonObject old = store.businessCards.get(scope);
            JsonObject card = old == null ? new JsonObject() : old;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) card.add(e.getKey(), e.getValue());
            if (!card.has("uuid")) card.addProperty("uuid", UUID.randomUUID().toString());
            if (!card.has("token")) card.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            if (!card.has("slug")) card.addProperty("slug", str(card, "uuid"));
            store.businessCards.put(scope, card);
            JsonObject o = new JsonObject();
            o.add("token", card.get("token"));
            o.add("slug", card.get("slug"));
            c.ok(o);
        });
        on("GET", "business-card", c -> {
            JsonObject card = cardView(c.scope());
            if (card == null) c.error(404, "no business card");
            else c.ok(card);
        });
        on("DELETE", "business-card", c -> {
            if (store.businessCards.remove(c.scope()) != null) c.noContent();
            else c.error(404, "no business card");
        });
        on("POST", "business-card/slug-availability", c -> {
            String slug = str(c.object(), "slug");
            String scope = c.scope();
            boolean available = slug != null && !slug.isBlank();
            for (Map.Entry<String, JsonObject> e : store.businessCards.entrySet())
                if (!e.getKey().equals(scope) && slug != null && slug.equals(str(e.getValue(), "slug"))) available = false;
            JsonObject o = new JsonObject();
            o.addProperty("available", available);
            c.ok(o);
        });
        on("POST", "business-card/images/upload-url", c -> c.ok(imageUploadUrl(c, "business-card")));
        on("POST", "business-card/images/{id}/upload-confirm", c -> confirm(c, c.vars.get("id")));
        on("POST", "calls/business-card/messages", c -> {
            JsonObject m = c.object();
            if (str(m, "id") == null) m.addProperty("id", UUID.randomUUID().toString());
            c.ok(store.upsert(c.scope(), "business_card_message", m).item);
        });
        on("GET", "calls/business-card/messages/length", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("length", store.records(c.scope(), "business_card_message").values().stream().filter(r -> !"deleted".equals(r.status)).count());
            c.ok(o);
        });
        on("GET", "calls/business-card/messages", c -> {
            List<Store.Rec> recs = new ArrayList<>(store.records(c.scope(), "business_card_message").values());
            recs.removeIf(r -> "deleted".equals(r.status));
            recs.sort(Comparator.comparingLong(r -> r.seq));
            int start = Math.max(0, Integer.parseInt(c.query.getOrDefault("start", "0")));
            int length = Math.max(0, Integer.parseInt(c.query.getOrDefault("length", "1000")));
            JsonArray page = new JsonArray();
            for (Store.Rec r : recs.subList(Math.min(start, recs.size()), Math.min(start + length, recs.size()))) page.add(r.item);
            c.ok(page);
        });
        on("DELETE", "calls/business-card/messages/{message_id}", c -> {
            if (store.delete(c.scope(), "business_card_message", c.vars.get("message_id"))) c.noContent();
            else c.error(404, "no message " + c.vars.get("message_id"));
        });

        // --- caller info (CallerApi): what the stored contacts say about a number
        on("GET", "callers", c -> {
            JsonObject info = callerInfo(callerScopes(c), c.query.get("phone"));
            if (info == null) c.error(404, "no caller info for the number");
            else c.ok(info);
        });
        on("POST", "callers", c -> {
            JsonObject out = new JsonObject();
            JsonElement phones = c.object().get("phones");
            List<String> scopes = callerScopes(c);
            if (phones != null && phones.isJsonArray()) for (JsonElement p : phones.getAsJsonArray()) {
                JsonObject info = p.isJsonPrimitive() ? callerInfo(scopes, p.getAsString()) : null;
                if (info != null) out.add(p.getAsString(), info);
            }
            c.ok(out);
        });

        // --- enrichment (EnrichmentApi): what the stored contacts say about a person (phone, email, person_uuid1)
        // or a company (its name as id, the contacts there as its key persons); data is null when nothing is known. Valid for a day.
        on("GET", "enrichment/person", c -> {
            String phone = digits(c.query.get("phone"));
            List<String> emails = new ArrayList<>();
            for (String e : c.query.getOrDefault("email", "").split(",")) if (!e.isBlank()) emails.add(e.trim().toLowerCase(Locale.ROOT));
            JsonObject data = null;
            for (String scope : callerScopes(c)) for (Store.Rec r : store.liveAll(scope, "contact")) {
                boolean hit = Store.uuidOf(r.item).equals(c.query.get("person_uuid1"));
                JsonArray phones = new JsonArray();
                JsonArray mails = new JsonArray();
                JsonElement ps = r.item.get("phones");
                if (ps != null && ps.isJsonArray()) for (JsonElement p : ps.getAsJsonArray()) if (p.isJsonObject()) {
                    JsonObject ph = new JsonObject();
                    ph.addProperty("number", strAny(p.getAsJsonObject(), "normalized_phone", "phone"));
                    ph.addProperty("type", str(p.getAsJsonObject(), "type"));
                    phones.add(ph);
                    hit |= !phone.isEmpty() && phone.equals(digits(strAny(p.getAsJsonObject(), "normalized_phone", "phone")));
                }
                JsonElement es = r.item.get("emails");
                if (es != null && es.isJsonArray()) for (JsonElement e : es.getAsJsonArray()) if (e.isJsonObject() && str(e.getAsJsonObject(), "email") != null) {
                    mails.add(str(e.getAsJsonObject(), "email"));
                    hit |= emails.contains(str(e.getAsJsonObject(), "email").toLowerCase(Locale.ROOT));
                }
                if (!hit || data != null) continue;
                data = new JsonObject();
                data.addProperty("name", str(r.item, "name") != null ? str(r.item, "name") : "");
                data.add("image", r.item.has("thumbnail") ? r.item.get("thumbnail") : JsonNull.INSTANCE);
                data.add("phones", phones);
                data.add("emails", mails);
                JsonArray jobs = new JsonArray();
                if (str(r.item, "company") != null || str(r.item, "job_title") != null) {
                    JsonObject job = new JsonObject();
                    job.addProperty("company_name", str(r.item, "company"));
                    job.addProperty("company_id", str(r.item, "company"));
                    job.addProperty("title", str(r.item, "job_title"));
                    jobs.add(job);
                }
                data.add("jobs", jobs);
                if (str(r.item, "company") != null && !str(r.item, "company").isBlank()) { // the company as the workplace, none without one
                    JsonObject workplace = new JsonObject();
                    workplace.addProperty("company_id", str(r.item, "company"));
                    workplace.addProperty("name", str(r.item, "company"));
                    workplace.addProperty("title", str(r.item, "job_title"));
                    workplace.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000L);
                    data.add("workplace", workplace);
                }
                data.addProperty("name_score", str(r.item, "name") != null ? 100 : 0);
            }
            JsonObject o = new JsonObject();
            o.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000L);
            o.add("data", data);
            c.ok(o);
        });
        on("GET", "enrichment/company", c -> {
            String company = c.query.get("company");
            JsonObject data = null;
            for (String scope : callerScopes(c)) for (Store.Rec r : store.liveAll(scope, "contact")) {
                if (company == null || !company.equalsIgnoreCase(str(r.item, "company"))) continue;
                if (data == null) {
                    data = new JsonObject();
                    data.addProperty("company_id", company);
                    data.addProperty("name", str(r.item, "company"));
                    data.add("key_persons", new JsonArray());
                }
                JsonObject m = new JsonObject();
                m.addProperty("type", "person");
                m.addProperty("uuid1", Store.uuidOf(r.item));
                m.addProperty("title", str(r.item, "job_title"));
                m.addProperty("name", str(r.item, "name"));
                m.add("image", r.item.has("thumbnail") ? r.item.get("thumbnail") : JsonNull.INSTANCE);
                data.getAsJsonArray("key_persons").add(m);
            }
            JsonObject o = new JsonObject();
            o.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000L);
            o.add("data", data);
            c.ok(o);
        });

        // --- personal notes (PersonalNoteApi): the account's (?email=) own notes
        on("POST", "calls/personal-notes", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.array()) {
                boolean ok = e.isJsonObject() && Store.uuidOf(e.getAsJsonObject()) != null;
                JsonObject r = new JsonObject();
                r.addProperty("status", ok ? 200 : 400);
                r.add("error_message", ok ? JsonNull.INSTANCE : new JsonPrimitive("a note needs a uuid"));
                r.add("result", ok ? store.upsert(c.scope(), "personal_note", e.getAsJsonObject()).item : JsonNull.INSTANCE);
                out.add(r);
            }
            c.ok(out);
        });
        on("GET", "calls/personal-notes", c -> {
            JsonArray a = new JsonArray();
            for (Store.Rec r : store.liveAll(c.scope(), "personal_note")) a.add(r.item);
            c.ok(a);
        });
        on("DELETE", "calls/personal-notes/{uuid}", c -> {
            if (store.delete(c.scope(), "personal_note", c.vars.get("uuid"))) c.noContent();
            else c.error(404, "no note " + c.vars.get("uuid"));
        });

        // --- price proposal settings (ProposalSettingsApi): stored as the stream's price_proposal_settings
        on(Set.of("POST", "PUT"), "price-proposals-settings", c -> c.ok(store.upsert(c.scope(), "price_proposal_settings", c.object()).item));

        // --- proforma invoices (ProformaInvoiceApi): the URL of a stored invoice's PDF (blobs/proforma-invoices/<uuid>.pdf)
        on("GET", "proforma-invoices/{invoiceId}", c -> {
            String id = c.vars.get("invoiceId");
            for (Map<String, Map<String, Store.Rec>> scope : store.scopes.values())
                for (Store.Rec r : scope.getOrDefault("proforma_invoice", Map.of()).values()) {
                    String key = "proforma-invoices/" + Store.uuidOf(r.item) + ".pdf";
                    if (!"deleted".equals(r.status) && (id.equals(Store.uuidOf(r.item)) || id.equals(str(r.item, "invoice_id"))) && store.blobs.containsKey(key)) {
                        c.ok(new JsonPrimitive(c.base() + "blobs/" + key));
                        return;
                    }
                }
            c.error(404, "no invoice PDF for " + id);
        });

        // --- what the real backend makes on its own (a proforma invoice, a notification; the app makes none):
        // the body is put into the request's workspace as a stream item of the path's item_type
        on("POST", "stand-in/made/{item_type}", c -> c.ok(store.upsert(c.scope(), c.vars.get("item_type"), c.object()).item));
        // --- what the real backend keeps for itself: the push tokens of the account (PushTokenApi's account/push_token)
        on("GET", "stand-in/push_tokens", c -> c.ok(GSON.toJsonTree(c.account().pushTokens)));

        // --- workspaces (WorkspaceApi): an account's workspaces are those that list it as a member;
        // its first request makes its personal one.
        on("GET", "workspaces", c -> {
            Store.Account a = c.account();
            String email = a.email != null ? a.email : a.id;
            JsonArray out = new JsonArray();
            for (Store.Rec r : store.liveAll(WORKSPACES, "workspace")) if (member(r.item, email) != null) out.add(r.item);
            if (out.isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("uuid", UUID.randomUUID().toString());
                data.addProperty("name", a.name);
                out.add(newWorkspace(a, data, true));
                store.save();
            }
            c.ok(out);
        });
        on("POST", "workspaces", c -> {
            Store.Account a = c.account();
            JsonObject data = c.object();
            Store.Rec rec = store.live(WORKSPACES, "workspace", Store.uuidOf(data));
            if (rec == null) {
                c.ok(newWorkspace(a, data, false));
                return;
            }
            if (member(rec.item, a.email != null ? a.email : a.id) == null) {
                c.error(403, "not a member of workspace " + Store.uuidOf(data));
                return;
            }
            JsonObject ws = rec.item.deepCopy();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) ws.add(e.getKey(), e.getValue());
            c.ok(store.upsert(WORKSPACES, "workspace", ws).item);
        });
        on("PUT", "workspaces/{documentId}/members", c -> {
            Store.Rec rec = store.live(WORKSPACES, "workspace", c.vars.get("documentId"));
            JsonObject m = c.object();
            if (rec == null || str(m, "email") == null) {
                c.error(404, "no workspace " + c.vars.get("documentId"));
                return;
            }
            JsonObject ws = rec.item.deepCopy();
            JsonObject old = member(ws, str(m, "email"));
            if (old != null) ws.getAsJsonArray("members").remove(old);
            if ("true".equalsIgnoreCase(c.query.get("invitation_pending"))) m.addProperty("invitation_status", "pending");
            ws.getAsJsonArray("members").add(m);
            ws.remove("updated_at");
            store.upsert(WORKSPACES, "workspace", ws);
            c.noContent();
        });
        // Removes the members; what was assigned to each in the workspace goes to its reassign_to.
        on("DELETE", "workspaces/{documentId}/members", c -> {
            String uuid = c.vars.get("documentId");
            Store.Rec rec = store.live(WORKSPACES, "workspace", uuid);
            if (rec == null) {
                c.error(404, "no workspace " + uuid);
                return;
            }
            JsonObject ws = rec.item.deepCopy();
            for (JsonElement e : c.array()) {
                String email = e.isJsonObject() ? str(e.getAsJsonObject(), "email") : null;
                JsonObject old = member(ws, email);
                if (old == null) continue;
                ws.getAsJsonArray("members").remove(old);
                String to = str(e.getAsJsonObject(), "reassign_to");
                for (Map.Entry<String, Map<String, Store.Rec>> t : store.scopes.getOrDefault("ws:" + uuid, Map.of()).entrySet())
                    for (Store.Rec r : new ArrayList<>(t.getValue().values())) {
                        if ("deleted".equals(r.status) || !email.equalsIgnoreCase(str(r.item, "assigned_to"))) continue;
                        JsonObject item = r.item.deepCopy();
                        item.addProperty("assigned_to", to);
                        item.remove("updated_at");
                        store.upsert("ws:" + uuid, t.getKey(), item);
                    }
            }
            ws.remove("updated_at");
            store.upsert(WORKSPACES, "workspace", ws);
            c.noContent();
        });

        // --- uploads by URL (UploadApi, S3UploadService post S3-style forms here) and their bytes
        on("POST", "upload", c -> {
            List<Part> parts = multipart(c);
            String key = partText(parts, "key");
            Part file = filePart(parts);
            if (key == null || file == null) {
                c.error(400, "key and file parts required");
                return;
            }
            if (file.data.length >= MAX_UPLOAD_BYTES) { // as S3 refuses a POST beyond its policy's content-length-range
                c.error(400, "EntityTooLarge");
                return;
            }
            String type = partText(parts, "Content-Type");
            if (type == null) type = partText(parts, "content-type");
            putBlob(key, type != null ? type : file.contentType, file.data);
            c.send(201, "application/xml", ("<PostResponse><Key>" + key + "</Key></PostResponse>").getBytes(StandardCharsets.UTF_8));
        });
        routes.add(new Route(Set.of("GET"), "blobs", this::blob) {
            @Override
            Map<String, String> match(String method, String[] segs) {
                if (!method.equals("GET") || segs.length < 2 || !segs[0].equals("blobs")) return null;
                return Map.of("key", String.join("/", Arrays.copyOfRange(segs, 1, segs.length)));
            }
        });
    }

    private void blob(Call c) throws IOException {
        Store.Blob b = store.blobs.get(c.vars.get("key"));
        if (b == null) c.error(404, "no blob " + c.vars.get("key"));
        else c.send(200, b.contentType, Base64.getDecoder().decode(b.base64));
    }
}
