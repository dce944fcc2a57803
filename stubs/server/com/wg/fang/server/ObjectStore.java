// Part of the replacement for the app's backend (FangServer): the Aliyun OSS image store that
// utils/upload/AliUploadUtils uploads to through the OSS SDK, with the STS credentials it hands out.
package com.wg.fang.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ObjectStore {
    static final String BUCKET = "fang";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String baseUrl;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    /** accessKeyId → securityToken of every STS credential handed out. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    ObjectStore(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The OSS endpoint given to the app; the SDK uses only its host and port. */
    String endpoint() {
        return baseUrl + "oss";
    }

    /** Public address of a stored key: endpoint/bucket/key. */
    String prefix() {
        return endpoint() + "/" + BUCKET + "/";
    }

    /** api/storage/sts: temporary credentials for the bucket, for a signed-in user. */
    JsonObject sts(JsonObject user) {
        String id = "STS." + random(16);
        String token = random(48);
        tokens.put(id, token);
        System.out.println("[FangServer] STS " + id + " for user " + user.get("id"));
        JsonObject d = new JsonObject();
        d.addProperty("accessKeyId", id);
        d.addProperty("accessKeySecret", random(30));
        d.addProperty("securityToken", token);
        d.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        d.addProperty("bucket", BUCKET);
        d.addProperty("endpoint", endpoint());
        d.addProperty("domain", prefix());
        return d;
    }

    /** Stores bytes under a key and gives their public address. */
    String put(String key, byte[] bytes, String type) {
        objects.put(key, bytes);
        types.put(key, type == null ? "application/octet-stream" : type);
        return prefix() + key;
    }

    /** Stores a generated picture for a seed image address of this store. */
    void seedImage(String url) {
        if (url.startsWith(prefix()) && !objects.containsKey(url.substring(prefix().length()))) {
            put(url.substring(prefix().length()), png(url.hashCode()), "image/png");
        }
    }

    Set<String> keys() {
        return new TreeSet<>(objects.keySet());
    }

    /**
     * An object request: PUT (signed by the OSS SDK with STS credentials; the signature itself is
     * not checked) or GET/HEAD. Path style /bucket/key (IP endpoints), /oss/bucket/key (the public
     * address) and /key on a bucket.host virtual host are all accepted.
     * Returns {status, content type, body}.
     */
    Object[] handle(String method, String rawPath, Headers h, byte[] body) {
        String key = key(rawPath, h.getFirst("Host"));
        if (key.isEmpty()) return error(400, "InvalidObjectName", "The object key is empty.");
        if (method.equals("PUT")) {
            String auth = h.getFirst("Authorization");
            String id = auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : null;
            if (id == null || !tokens.containsKey(id)) return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.");
            if (!tokens.get(id).equals(h.getFirst("x-oss-security-token"))) return error(403, "InvalidSecurityToken", "The security token you provided is invalid.");
            put(key, body, h.getFirst("Content-Type"));
            System.out.println("[FangServer] OSS stored " + key + " (" + body.length + " bytes)");
            return new Object[]{200, null, new byte[0], md5(body)};
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            byte[] b = objects.get(key);
            if (b == null) return error(404, "NoSuchKey", "The specified key does not exist.");
            return new Object[]{200, types.get(key), b, md5(b)};
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static String key(String rawPath, String host) {
        String p = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        if (p.startsWith("/oss/")) p = p.substring(4);
        boolean virtualHost = host != null && host.startsWith(BUCKET + ".");
        if (!virtualHost && p.startsWith("/" + BUCKET + "/")) p = p.substring(BUCKET.length() + 1);
        return p.replaceFirst("^/+", "");
    }

    private static Object[] error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>" + BUCKET + "</HostId></Error>";
        return new Object[]{status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), null};
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", x));
            return s.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return s.toString();
    }

    /** A small plain-coloured PNG (RGB, 64x48), the colour taken from the seed. */
    static byte[] png(int seed) {
        int[] palette = {0xE8B4A0, 0xA8D5BA, 0x9DC3E6, 0xF4D58D, 0xC9B6E4, 0xF2A7B8};
        int w = 64, hgt = 48, rgb = palette[Math.floorMod(seed, palette.length)];
        byte[] raw = new byte[hgt * (1 + w * 3)];
        for (int y = 0, i = 0; y < hgt; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(hgt).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
