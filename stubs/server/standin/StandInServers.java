// Stand-in servers (project's API, recognition service, Spotify's Web API) used by tests and the start command.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServers {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Catalog catalog = Catalog.load();
    final List<Map<String, List<String>>> projectHeaders = new CopyOnWriteArrayList<>();
    private HttpServer project, recognition, spotify;

    public static StandInServers start() {
        StandInServers s = new StandInServers();
        s.recognition = serve(new Recognition(s.catalog));
        s.spotify = serve(new SpotifyApi(s.catalog));
        s.project = serve(new ProjectApi(s));
        return s;
    }

    public void stop() {
        project.stop(0);
        recognition.stop(0);
        spotify.stop(0);
    }

    public void stopProjectApi() { project.stop(0); }

    public String projectApiUrl() { return url(project); }

    public String recognitionUrl() { return url(recognition); }

    public String spotifyUrl() { return url(spotify); }

    /** Headers of every project API request so far, in order; names are case-insensitive. */
    public List<Map<String, List<String>>> projectApiRequestHeaders() { return projectHeaders; }

    public Catalog catalog() { return catalog; }

    public static void main(String[] args) {
        StandInServers s = start();
        System.out.println("project_api=" + s.projectApiUrl());
        System.out.println("recognition=" + s.recognitionUrl());
        System.out.println("spotify=" + s.spotifyUrl());
    }

    private static HttpServer serve(HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", handler);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String url(HttpServer s) { return "http://127.0.0.1:" + s.getAddress().getPort(); }

    static String base(HttpExchange ex) { return "http://127.0.0.1:" + ex.getLocalAddress().getPort(); }

    /** A JSON object with its keys in the given order: obj("a", 1, "b", "x"). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? p : p.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
