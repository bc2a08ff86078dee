// Catalog of the stand-in servers (project's API, recognition service, Spotify's Web API) used by tests and the start command.
package standin;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Catalog {
    public static final class Keys { public String music_access_key, music_access_secret, humming_access_key, humming_access_secret, spotify_token; }
    public static final class Artist { public String id, name; }
    public static final class Album { public String id, name, album_type, release_date, copyright; }
    public static final class Track { public String id, name, isrc; public int duration_ms; }
    public static final class Song {
        public String key, title, spotify_id, isrc, youtube_vid, label;
        public boolean spotify_in_recognition = true;
        public int duration_ms;
        public double tone_hz;
        public List<Artist> artists;
        public Album album;
        public List<Track> more_tracks = new ArrayList<>();

        /** The song's own Spotify track first, then its more_tracks. */
        public List<Track> tracks() {
            Track t = new Track();
            t.id = spotify_id; t.name = title; t.isrc = isrc; t.duration_ms = duration_ms;
            List<Track> all = new ArrayList<>(List.of(t));
            all.addAll(more_tracks);
            return all;
        }
    }

    public Keys keys;
    public List<Song> songs;

    public static Catalog load() {
        try (Reader r = new InputStreamReader(Catalog.class.getResourceAsStream("/catalog.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Catalog.class);
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json", e);
        }
    }

    /** Distinct artists, in catalog order. */
    public List<Artist> artists() {
        List<Artist> out = new ArrayList<>();
        for (Song s : songs) for (Artist a : s.artists) if (out.stream().noneMatch(o -> o.id.equals(a.id))) out.add(a);
        return out;
    }
}
