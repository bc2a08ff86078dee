// Stand-in for the project's API, used by tests and the start command.
package standin;

import static standin.StandInServers.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class ProjectApi implements HttpHandler {
    private final StandInServers servers;

    ProjectApi(StandInServers servers) { this.servers = servers; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(ex.getRequestHeaders());
        servers.projectHeaders.add(headers);
        Catalog.Keys k = servers.catalog.keys;
        Object data;
        switch (ex.getRequestURI().getPath()) {
            case "/v1/acr/getAcrInfo":
                String token = StandInServers.GSON.toJson(obj("acr_host_url", servers.recognitionUrl(),
                        "acr_access_key", k.music_access_key, "acr_secret_key", k.music_access_secret,
                        "acr_hum_access_key", k.humming_access_key, "acr_hum_secret_key", k.humming_access_secret));
                data = Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
                break;
            case "/v1/spotify/getCredential":
                data = obj("access_token", k.spotify_token, "token_type", "Bearer", "expires_in", 3600);
                break;
            case "/v1/index/search":
                data = search(StandInServers.query(ex).getOrDefault("search_keyword", "").trim().toLowerCase(Locale.ROOT));
                break;
            default:
                StandInServers.json(ex, 404, obj("code", 404, "msg", "not found"));
                return;
        }
        StandInServers.json(ex, 200, obj("code", 1, "msg", "success", "data", data));
    }

    /** SearchModel: songs, albums (as song lists) and artists (as singers) whose names contain the keyword. */
    private Object search(String kw) {
        List<Catalog.Artist> artists = servers.catalog.artists();
        List<Object> songs = new ArrayList<>(), lists = new ArrayList<>(), singers = new ArrayList<>();
        List<String> albumIds = new ArrayList<>();
        int n = 0;
        for (Catalog.Song s : servers.catalog.songs) {
            n++;
            String image = servers.spotifyUrl() + "/images/" + s.album.id + ".png";
            if (!albumIds.contains(s.album.id)) {
                albumIds.add(s.album.id);
                if (matches(s.album.name, kw)) {
                    boolean single = "single".equals(s.album.album_type);
                    lists.add(obj("category_id", single ? 2 : 1, "category_name", single ? "Single" : "Album",
                            "image", image, "name", s.album.name, "song_list_id", albumIds.size()));
                }
            }
            if (!matches(s.title, kw)) continue;
            String audio = servers.spotifyUrl() + "/previews/" + s.spotify_id + ".mp3";
            List<String> names = new ArrayList<>();
            for (Catalog.Artist a : s.artists) names.add(a.name);
            songs.add(obj("audio", audio, "audiodownload", audio, "image", image, "name", s.title,
                    "singer_id", singerId(artists, s.artists.get(0)), "singer_name", String.join("/", names),
                    "song_id", n, "source_header_referer", "", "source_name", "spotify", "status_text", "",
                    "tagids", "", "tagids_text", ""));
        }
        for (Catalog.Artist a : artists) if (matches(a.name, kw))
            singers.add(obj("image", servers.spotifyUrl() + "/images/" + a.id + ".png", "name", a.name, "singer_id", singerId(artists, a)));
        return obj("singerData", obj("lists", singers, "total", singers.size()),
                "songData", obj("lists", songs, "total", songs.size()),
                "songListsData", obj("lists", lists, "total", lists.size()));
    }

    private static boolean matches(String name, String kw) {
        return !kw.isEmpty() && name.toLowerCase(Locale.ROOT).contains(kw);
    }

    private static int singerId(List<Catalog.Artist> artists, Catalog.Artist a) {
        for (int i = 0; i < artists.size(); i++) if (artists.get(i).id.equals(a.id)) return i + 1;
        return 0;
    }
}
