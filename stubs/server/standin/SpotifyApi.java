// Stand-in for Spotify's Web API, used by tests and the start command.
package standin;

import static standin.StandInServers.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class SpotifyApi implements HttpHandler {
    private final Catalog catalog;

    SpotifyApi(Catalog catalog) { this.catalog = catalog; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), base = StandInServers.base(ex);
        String[] p = path.substring(1).split("/");
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            // Every image is a solid 16x16 PNG coloured from the id's hash, although the image
            // objects list 640, 300 and 64 pixel sizes, unlike Spotify, whose images have the
            // sizes they list.
            StandInServers.send(ex, 200, "image/png", png(p[1].hashCode()));
            return;
        }
        if (path.startsWith("/previews/") && path.endsWith(".mp3")) {
            // A preview is only a 10-byte ID3 header with no audio frames, not a playable clip as
            // on Spotify.
            StandInServers.send(ex, 200, "audio/mpeg", new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            return;
        }
        // The token is one fixed catalog value that never expires, unlike Spotify's tokens, which
        // last an hour.
        if (!("Bearer " + catalog.keys.spotify_token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            error(ex, 401, "Invalid access token");
            return;
        }
        Object body = null;
        if (p.length == 3 && p[1].equals("tracks")) {
            List<Object> t = tracks(base, (s, tr) -> tr.id.equals(p[2]));
            body = t.isEmpty() ? null : t.get(0);
        } else if (p.length == 2 && p[1].equals("search")) {
            String q = StandInServers.query(ex).getOrDefault("q", "");
            // Search ignores the type, limit, offset and market parameters and returns only
            // tracks, matched by ISRC or by a case-insensitive substring of the track name;
            // Spotify requires a type parameter and also matches artists and albums.
            List<Object> items = q.startsWith("isrc:") ? tracks(base, (s, tr) -> tr.isrc.equalsIgnoreCase(q.substring(5)))
                    : tracks(base, (s, tr) -> !q.isEmpty() && tr.name.toLowerCase().contains(q.toLowerCase()));
            // The paging fields are fixed whatever the request asks: limit 20, offset 0 and no
            // next page.
            body = obj("tracks", obj("href", base + path + "?" + ex.getRequestURI().getRawQuery(), "items", items,
                    "limit", 20, "next", null, "offset", 0, "previous", null, "total", items.size()));
        } else if (p.length == 3 && p[1].equals("albums")) {
            body = album(base, p[2]);
        } else if (p.length == 3 && p[1].equals("artists")) {
            for (Catalog.Artist a : catalog.artists()) if (a.id.equals(p[2]))
                body = obj("external_urls", obj("spotify", "https://open.spotify.com/artist/" + a.id),
                        "followers", obj("href", null, "total", 1000 + Math.abs(a.id.hashCode() % 90000)), "genres", List.of(),
                        "href", base + "/v1/artists/" + a.id, "id", a.id, "images", images(base, a.id), "name", a.name,
                        "popularity", 50, "type", "artist", "uri", "spotify:artist:" + a.id);
        } else if (p.length == 4 && p[1].equals("artists") && p[3].equals("top-tracks")) {
            List<Object> t = tracks(base, (s, tr) -> s.artists.stream().anyMatch(a -> a.id.equals(p[2])));
            if (!t.isEmpty()) body = obj("tracks", t);
        }
        if (body == null) error(ex, 404, "Resource not found");
        else StandInServers.json(ex, 200, body);
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        StandInServers.json(ex, status, obj("error", obj("status", status, "message", message)));
    }

    /** Full track objects of every catalog track that passes the filter. */
    private List<Object> tracks(String base, BiPredicate<Catalog.Song, Catalog.Track> filter) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Song s : catalog.songs) {
            List<Catalog.Track> all = s.tracks();
            for (int i = 0; i < all.size(); i++) if (filter.test(s, all.get(i))) {
                Map<String, Object> t = track(base, s, all.get(i), i + 1);
                t.put("album", albumSimple(base, s));
                t.put("external_ids", obj("isrc", all.get(i).isrc));
                t.put("popularity", 60 - i * 10);
                out.add(t);
            }
        }
        return out;
    }

    private Map<String, Object> track(String base, Catalog.Song s, Catalog.Track t, int number) {
        return obj("artists", artists(base, s), "available_markets", List.of("ES"), "disc_number", 1,
                "duration_ms", t.duration_ms, "explicit", false,
                "external_urls", obj("spotify", "https://open.spotify.com/track/" + t.id),
                "href", base + "/v1/tracks/" + t.id, "id", t.id, "is_local", false, "is_playable", true,
                "name", t.name, "preview_url", base + "/previews/" + t.id + ".mp3", "track_number", number,
                "type", "track", "uri", "spotify:track:" + t.id);
    }

    private Map<String, Object> albumSimple(String base, Catalog.Song s) {
        Catalog.Album a = s.album;
        return obj("album_type", a.album_type, "artists", artists(base, s), "available_markets", List.of("ES"),
                "external_urls", obj("spotify", "https://open.spotify.com/album/" + a.id),
                "href", base + "/v1/albums/" + a.id, "id", a.id, "images", images(base, a.id), "name", a.name,
                "release_date", a.release_date, "release_date_precision", "day", "total_tracks", s.tracks().size(),
                "type", "album", "uri", "spotify:album:" + a.id);
    }

    private Object album(String base, String id) {
        for (Catalog.Song s : catalog.songs) if (s.album.id.equals(id)) {
            List<Object> items = new ArrayList<>();
            List<Catalog.Track> all = s.tracks();
            for (int i = 0; i < all.size(); i++) items.add(track(base, s, all.get(i), i + 1));
            Map<String, Object> a = albumSimple(base, s);
            a.put("tracks", obj("href", base + "/v1/albums/" + id + "/tracks", "items", items, "limit", 50,
                    "next", null, "offset", 0, "previous", null, "total", items.size()));
            a.put("copyrights", List.of(obj("text", "\u00A9 " + s.album.copyright, "type", "C"),
                    obj("text", "\u2117 " + s.album.copyright, "type", "P")));
            a.put("external_ids", obj("upc", "0" + Math.abs((long) id.hashCode())));
            a.put("genres", List.of());
            a.put("label", s.label);
            a.put("popularity", 55);
            return a;
        }
        return null;
    }

    private static List<Object> artists(String base, Catalog.Song s) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Artist a : s.artists)
            out.add(obj("external_urls", obj("spotify", "https://open.spotify.com/artist/" + a.id),
                    "href", base + "/v1/artists/" + a.id, "id", a.id, "name", a.name, "type", "artist", "uri", "spotify:artist:" + a.id));
        return out;
    }

    private static List<Object> images(String base, String id) {
        List<Object> out = new ArrayList<>();
        for (int size : new int[] {640, 300, 64}) out.add(obj("height", size, "url", base + "/images/" + id + ".png", "width", size));
        return out;
    }

    /** A 16x16 PNG filled with the colour given by rgb's low 24 bits. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
