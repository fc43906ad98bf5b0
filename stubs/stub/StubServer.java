// A stand-in for the app's backend, which is not available: a small JDK-only HTTP server that keeps
// its state in memory and answers the app's /api/... requests (those of com.jalnenix.edum.net).
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Listens on 127.0.0.1. POST /api/... with a form-encoded or multipart body; always answers HTTP
 * 200 with {"status":1,"data":...} or {"status":code,"message":...}. Uploaded files are kept in a
 * temp dir and served under /upload/...; seed pictures (/seed/...) are served as a placeholder
 * image.
 * <p>
 * Start: {@code java -cp <classes> stub.StubServer [port]} (or -Dstub.port=N; default 18080) from
 * the project root; the seed file is stubs/stub/seed.txt unless -Dstub.seed=PATH says otherwise.
 */
public final class StubServer {
    private static final int DEFAULT_PORT = 18080;
    private static final String DEFAULT_SEED = "stubs/stub/seed.txt";

    /**
     * The last mobile code sent to each mobile, by every server in this JVM (the SMS stand-in).
     */
    private static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    /**
     * A 1x1 PNG, the image behind every /seed/... picture path.
     */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Api api;
    private final Path uploadDir;
    private final AtomicLong fileCount = new AtomicLong();

    private StubServer(int port, Path seed) throws IOException {
        Db db = new Db();
        db.load(seed);
        api = new Api(db);
        uploadDir = Files.createTempDirectory("edum-stub-upload");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 with the default seed file (or -Dstub.seed); port 0 picks a
     * free port.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get(System.getProperty("stub.seed", DEFAULT_SEED)));
    }

    /**
     * The base URL to put in front of the API paths, e.g. "http://127.0.0.1:18080".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Stops listening and removes the uploaded files.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last code that user/getMobileCode sent to the mobile, or null.
     */
    public static String lastMobileCode(String mobile) {
        return SENT_CODES.get(mobile);
    }

    /**
     * The SMS gateway stand-in: keeps the code for lastMobileCode and prints it on the console.
     */
    static void codeSent(String mobile, String code) {
        SENT_CODES.put(mobile, code);
        System.out.println("[stub] mobile code for " + mobile + ": " + code);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer server = start(port);
        System.out.println("[stub] stand-in backend listening on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                send(exchange, 200, "application/json; charset=utf-8", answer(path, exchange));
            } else if (path.startsWith("/seed/")) {
                send(exchange, 200, "image/png", PLACEHOLDER);
            } else {
                Path file = path.startsWith("/upload/") ? uploadDir.resolve(path.substring(8)).normalize() : null;
                if (file != null && file.startsWith(uploadDir) && Files.isRegularFile(file)) {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private byte[] answer(String path, HttpExchange exchange) {
        Object reply;
        try {
            Api.Req req = read(exchange);
            synchronized (api) {
                reply = Json.obj("status", 1, "data", api.call(path, req));
            }
        } catch (Api.Fail f) {
            reply = Json.obj("status", f.status, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Json.obj("status", 0, "message", "server error: " + e);
        }
        return Json.write(reply).getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request parsing

    private Api.Req read(HttpExchange exchange) throws IOException {
        Api.Req req = new Api.Req();
        String host = exchange.getRequestHeaders().getFirst("Host");
        req.base = host == null ? baseUrl() : "http://" + host;
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), req);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), req);
        }
        // file fields are numbered (name0, name1, ...) in a HashMap: put them in index order
        req.files.sort(Comparator.comparingLong(f -> trailingNumber(f[0])));
        req.token = req.param("user_token");
        return req;
    }

    /**
     * Reads "a=1&b=2"; keys and values may or may not be URL-encoded.
     */
    private static void parseForm(String form, Api.Req req) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.add(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /**
     * Lenient URL decoding of text whose chars are bytes (ISO-8859-1): %XX and + are decoded, a
     * stray % and raw bytes are kept, and the result is read as UTF-8.
     */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private void parseMultipart(byte[] body, String boundary, Api.Req req) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int from = headerEnd + 4;
            int to = Math.max(from, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null && filename == null) {
                req.add(name, new String(body, from, to - from, StandardCharsets.UTF_8));
            } else if (name != null) {
                String stored = fileCount.incrementAndGet() + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(uploadDir.resolve(stored), Arrays.copyOfRange(body, from, to));
                req.files.add(new String[]{name, "/upload/" + stored});
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static long trailingNumber(String name) {
        Matcher m = Pattern.compile("(\\d+)\\D*$").matcher(name);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }
}
