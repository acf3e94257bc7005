// Stand-in server's view of one HTTP request: host, path, params from query/form/multipart/JSON, uploaded files, token.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class Request {
    final StubServer server;
    final String method, host, path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by part name, and their file names. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    /** The parsed body when it is JSON, else null. */
    JsonElement json;
    private final HttpExchange ex;

    Request(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath().substring(1);
        int slash = p.indexOf('/');
        host = slash < 0 ? p : p.substring(0, slash);
        path = slash < 0 ? "" : decode(p.substring(slash + 1));
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String type = rawType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e ->
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (type.startsWith("multipart/")) {
            multipart(body, rawType.replaceAll("(?i).*boundary=\"?([^\";]+).*", "$1"));
        }
    }

    /** The named parameter, or "" when absent. */
    String param(String name) { return params.getOrDefault(name, ""); }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** The session token: "Authorization: Bearer T", else a "token" header or parameter. */
    String token() {
        String a = header("Authorization");
        if (a != null && a.startsWith("Bearer ")) return a.substring(7).trim();
        String t = header("token");
        return t != null ? t : param("token");
    }

    /** The logged-in account, or null. */
    Accounts.User user() { return server.accounts.user(token()); }

    /** The address this server was reached at, e.g. http://127.0.0.1:PORT/ . */
    String base() { return "http://" + header("Host") + "/"; }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) params.put(decode(kv), "");
            else params.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
        }
    }

    private void multipart(byte[] body, String boundary) {
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, bytes);
                fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
