/*
 * Stand-in for the app's content servers (the category feeds, the media they point at and the
 * counters api), which cannot be had here. Serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443;
 * stubs/hosts maps the code's host names here (-Djdk.net.hosts.file).
 *
 * Usage: ContentServer [--until-stdin-closes] STUBS_DIR KEYSTORE
 * KEYSTORE (PKCS12, password "changeit") is made with keytool when it does not exist; a JVM that
 * trusts it (-Djavax.net.ssl.trustStore) reaches the https feeds.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer {
    static final String COUNTER_HOST = "mediahost.example";
    static final char[] PASSWORD = "changeit".toCharArray();

    /** Feed URL as written in the code -> its JSON array. */
    private final Map<String, String> feeds = new LinkedHashMap<>();
    private final Set<String> videoIds = new LinkedHashSet<>();
    private final Map<String, int[]> likes = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final byte[] video;
    private final byte[] thumbnail;

    ContentServer(File stubs) throws IOException {
        video = Files.readAllBytes(new File(stubs, "media/video.mp4").toPath());
        thumbnail = Files.readAllBytes(new File(stubs, "media/thumb.png").toPath());
        loadFeeds(Files.readAllLines(new File(stubs, "feeds.tsv").toPath(), StandardCharsets.UTF_8));
    }

    /** A line with a URL starts a feed; each line after it is "id TAB title TAB size". */
    private void loadFeeds(List<String> lines) {
        String url = null;
        StringBuilder array = null;
        for (String line : lines) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("http")) {
                if (url != null) {
                    feeds.put(url, array.append(']').toString());
                }
                url = line.trim();
                array = new StringBuilder("[");
                continue;
            }
            String[] field = line.split("\t");
            String media = "http://" + COUNTER_HOST + "/media/" + field[0];
            if (array.length() > 1) {
                array.append(',');
            }
            array.append("{\"id\":\"").append(field[0]).append("\",\"title\":\"").append(field[1])
                    .append("\",\"url\":\"").append(media).append(".mp4\",\"thum\":\"").append(media)
                    .append(".png\",\"size\":\"").append(field[2]).append("\"}");
            videoIds.add(field[0]);
        }
        if (url != null) {
            feeds.put(url, array.append(']').toString());
        }
    }

    void handle(HttpExchange exchange, String scheme) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String feed = feeds.get(scheme + "://" + host + path);
        if (feed != null) {
            send(exchange, 200, "application/json", feed.getBytes(StandardCharsets.UTF_8));
        } else if (host.equals(COUNTER_HOST) && path.equals("/api/api.php")) {
            send(exchange, 200, "application/json", api(query(uri.getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else if (host.equals(COUNTER_HOST) && path.matches("/media/\\d+\\.(mp4|png)")
                && videoIds.contains(path.substring("/media/".length(), path.lastIndexOf('.')))) {
            boolean mp4 = path.endsWith(".mp4");
            send(exchange, 200, mp4 ? "video/mp4" : "image/png", mp4 ? video : thumbnail);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The counters: statuslike applies the deltas; the other requests count per id. */
    synchronized String api(Map<String, String> query) {
        String req = String.valueOf(query.get("req"));
        String id = String.valueOf(query.get("id"));
        if (req.equals("statuslike")) {
            int[] count = likes.computeIfAbsent(id, k -> new int[2]);
            count[0] += parse(query.get("like"));
            count[1] += parse(query.get("dislike"));
            return "{\"sucess\":\"1\",\"like_count\":\"" + count[0] + "\",\"dislike_count\":\"" + count[1] + "\"}";
        }
        if (req.equals("viewstatus") || req.equals("sharestatus") || req.equals("downlodsstatus")) {
            counts.merge(req + ":" + id, 1, Integer::sum);
            return "{\"sucess\":\"1\"}";
        }
        return "{\"sucess\":\"0\"}";
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Makes the keystore with keytool, its certificate naming every host the feeds use. */
    private SSLContext tls(File keystore) throws Exception {
        if (!keystore.exists()) {
            Set<String> hosts = new LinkedHashSet<>();
            for (String url : feeds.keySet()) {
                hosts.add("dns:" + URI.create(url).getHost());
            }
            hosts.add("dns:" + COUNTER_HOST);
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "content-server",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=content-server",
                    "-ext", "SAN=" + String.join(",", hosts), "-storetype", "PKCS12",
                    "-keystore", keystore.getPath(), "-storepass", new String(PASSWORD))
                    .inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        boolean untilStdinCloses = args[0].equals("--until-stdin-closes");
        int at = untilStdinCloses ? 1 : 0;
        final ContentServer server = new ContentServer(new File(args[at]));
        SSLContext tls = server.tls(new File(args[at + 1]));

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", exchange -> server.handle(exchange, "http"));
        http.setExecutor(Executors.newFixedThreadPool(8));
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", exchange -> server.handle(exchange, "https"));
        https.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        https.start();
        System.out.println("content server: " + server.feeds.size() + " feeds on 127.0.0.1:80 and :443");
        if (untilStdinCloses) {
            // started by a test or the launcher: ends with the JVM that started it
            while (System.in.read() != -1) {
                continue;
            }
            System.exit(0);
        }
    }
}
