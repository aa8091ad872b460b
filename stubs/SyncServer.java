// Stand-in for the sync server, which cannot be had here: run with `java stubs/SyncServer.java PORT DIR`.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers POST api/method/frappe.integrations.custom_api.unicef_integrated_api as the app sends it:
 * a multipart body whose "data" part is a JSON object and whose file parts are named by the
 * record's timestamp. Stores the data and every file under DIR and answers 200 with a JSON message
 * naming what it stored; anything else gets a 4xx.
 */
public class SyncServer {
    static final String PATH = "/api/method/frappe.integrations.custom_api.unicef_integrated_api";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]);
        Files.createDirectories(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"exc\": " + quote(e.getMessage()) + "}");
            }
        });
        server.start();
        System.out.println("SyncServer listening on http://127.0.0.1:" + port + "/, storing under " + dir);
    }

    static void handle(HttpExchange exchange, Path dir) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(PATH)) {
            reply(exchange, 404, "{\"exc\": \"not found\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 405, "{\"exc\": \"POST only\"}");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            throw new IllegalArgumentException("multipart/form-data expected");
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        List<Part> parts = parse(exchange.getRequestBody().readAllBytes(), boundary);
        Part data = null;
        List<Part> files = new ArrayList<>();
        for (Part part : parts) {
            if (part.fileName != null) files.add(part);
            else if (part.name.equals("data")) data = part;
        }
        if (data == null) throw new IllegalArgumentException("no data part");
        String json = new String(data.body, StandardCharsets.UTF_8).trim();
        new Json(json).object();
        String key = files.isEmpty() ? String.valueOf(System.currentTimeMillis()) : files.get(0).name;
        List<String> stored = new ArrayList<>();
        Files.write(dir.resolve(safe(key) + ".json"), json.getBytes(StandardCharsets.UTF_8));
        stored.add(safe(key) + ".json");
        for (Part file : files) {
            String name = safe(file.name) + "-" + safe(file.fileName);
            Files.write(dir.resolve(name), file.body);
            stored.add(name);
        }
        StringBuilder list = new StringBuilder();
        for (String s : stored) list.append(list.length() == 0 ? "" : ", ").append(quote(s));
        reply(exchange, 200, "{\"message\": {\"stored\": [" + list + "]}}");
    }

    static final class Part {
        String name;
        String fileName;
        byte[] body;
    }

    /** Splits a multipart body on its boundary and reads each part's Content-Disposition. */
    static List<Part> parse(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        if (start < 0) throw new IllegalArgumentException("boundary not found");
        while (true) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') break;
            int next = indexOf(body, delimiter, from);
            if (next < 0) throw new IllegalArgumentException("unterminated multipart body");
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(body, crlf2, from);
            if (headerEnd < 0 || headerEnd > next) throw new IllegalArgumentException("part without headers");
            String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                }
            }
            if (part.name == null) throw new IllegalArgumentException("part without a name");
            int end = next - 2; // the CRLF before the delimiter belongs to the boundary
            part.body = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
            parts.add(part);
            start = next;
        }
        return parts;
    }

    static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    static String quote(String s) {
        return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Checks that a text is one JSON object; throws IllegalArgumentException where it is not. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        void object() {
            space();
            if (!peek('{')) throw error("data must be a JSON object");
            value();
            space();
            if (i != s.length()) throw error("trailing text");
        }

        private void value() {
            space();
            if (i >= s.length()) throw error("value expected");
            char c = s.charAt(i);
            if (c == '{') members('}', true);
            else if (c == '[') members(']', false);
            else if (c == '"') string();
            else if (s.startsWith("true", i)) i += 4;
            else if (s.startsWith("false", i)) i += 5;
            else if (s.startsWith("null", i)) i += 4;
            else number();
        }

        private void members(char close, boolean keyed) {
            i++;
            space();
            if (peek(close)) {
                i++;
                return;
            }
            while (true) {
                if (keyed) {
                    space();
                    string();
                    space();
                    expect(':');
                }
                value();
                space();
                if (peek(',')) {
                    i++;
                } else {
                    expect(close);
                    return;
                }
            }
        }

        private void string() {
            expect('"');
            while (i < s.length() && s.charAt(i) != '"') i += s.charAt(i) == '\\' ? 2 : 1;
            expect('"');
        }

        private void number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            try {
                Double.parseDouble(s.substring(start, i));
            } catch (NumberFormatException e) {
                throw error("bad value");
            }
        }

        private boolean peek(char c) {
            return i < s.length() && s.charAt(i) == c;
        }

        private void expect(char c) {
            if (!peek(c)) throw error("'" + c + "' expected");
            i++;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message + " at " + i);
        }
    }
}
