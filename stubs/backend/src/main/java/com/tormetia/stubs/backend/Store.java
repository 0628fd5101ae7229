package com.tormetia.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in backend keeps: accounts and their sessions, and per scope (a workspace, or an
 * account's personal space; the workspaces themselves under "workspaces") the synced entities by item_type and uuid, each with the stream
 * sequence number of its last change. Uploaded bytes are kept by key. Kept in memory; saved as
 * one JSON file after each change when a file is given.
 */
final class Store {

    /** One stored entity: its JSON as the app sent it, its stream status and change number. */
    static final class Rec {
        long seq;
        String status;
        JsonObject item;
    }

    static final class Account {
        String id;
        String email;
        String name;
        String vendor;
        JsonObject settings = new JsonObject();
        List<JsonObject> pushTokens = new ArrayList<>();
        List<JsonElement> purchaseRequests = new ArrayList<>();
        List<String> backups = new ArrayList<>();
    }

    /** An upload URL handed out: the key the bytes go to, and whether the app confirmed it. */
    static final class Upload {
        String id;
        String filename;
        String key;
        String mimeType;
        String scope;
        boolean confirmed;
    }

    static final class Blob {
        String contentType;
        String base64;
    }

    long seq;
    Map<String, Account> accounts = new LinkedHashMap<>();
    Map<String, String> sessions = new LinkedHashMap<>();
    Map<String, Map<String, Map<String, Rec>>> scopes = new LinkedHashMap<>();
    Map<String, JsonObject> businessCards = new LinkedHashMap<>();
    Map<String, JsonObject> documents = new LinkedHashMap<>();
    Map<String, Upload> uploads = new LinkedHashMap<>();
    Map<String, Blob> blobs = new LinkedHashMap<>();

    private transient Path file;
    private static final Gson GSON = new GsonBuilder().create();

    static Store open(Path file) throws IOException {
        Store s = null;
        if (file != null && Files.exists(file)) {
            s = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), Store.class);
        }
        if (s == null) s = new Store();
        s.file = file;
        return s;
    }

    synchronized void save() throws IOException {
        if (file == null) return;
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(tmp, GSON.toJson(this), StandardCharsets.UTF_8);
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
    }

    Map<String, Rec> records(String scope, String type) {
        return scopes.computeIfAbsent(scope, k -> new LinkedHashMap<>())
                .computeIfAbsent(type, k -> new LinkedHashMap<>());
    }

    /**
     * Stores [item] as the newest state of its entity: the uuid comes from "uuid" (or "id"), or is
     * made; created_at stays from the first version; updated_at is the sender's or now.
     */
    Rec upsert(String scope, String type, JsonObject item) {
        String uuid = uuidOf(item);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            item.addProperty("uuid", uuid);
        }
        Map<String, Rec> recs = records(scope, type);
        Rec old = recs.get(uuid);
        long now = System.currentTimeMillis();
        if (old != null && old.item.has("created_at") && !old.item.get("created_at").isJsonNull()) {
            item.add("created_at", old.item.get("created_at"));
        } else if (!item.has("created_at") || item.get("created_at").isJsonNull()) {
            item.addProperty("created_at", now);
        }
        if (!item.has("updated_at") || item.get("updated_at").isJsonNull()) {
            item.addProperty("updated_at", now);
        }
        Rec rec = new Rec();
        rec.seq = ++seq;
        rec.status = "updated";
        rec.item = item;
        recs.put(uuid, rec);
        return rec;
    }

    /** Marks the entity deleted; the stream then reports it as deleted. False if it isn't there. */
    boolean delete(String scope, String type, String uuid) {
        Rec rec = records(scope, type).get(uuid);
        if (rec == null || "deleted".equals(rec.status)) return false;
        rec.seq = ++seq;
        rec.status = "deleted";
        rec.item.addProperty("updated_at", System.currentTimeMillis());
        return true;
    }

    Rec live(String scope, String type, String uuid) {
        Rec rec = uuid == null ? null : records(scope, type).get(uuid);
        return rec == null || "deleted".equals(rec.status) ? null : rec;
    }

    List<Rec> liveAll(String scope, String type) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : records(scope, type).values()) if (!"deleted".equals(r.status)) out.add(r);
        return out;
    }

    static String uuidOf(JsonObject item) {
        for (String k : new String[]{"uuid", "id"}) {
            JsonElement e = item.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }
}
