// Stand-in for the recognition service, used by tests and the start command.
package standin;

import static standin.StandInServers.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Recognition implements HttpHandler {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?"), NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Catalog catalog;

    Recognition(Catalog catalog) { this.catalog = catalog; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        if (!"POST".equals(ex.getRequestMethod()) || !"/v1/identify".equals(ex.getRequestURI().getPath())) {
            StandInServers.json(ex, 404, obj("status", status(404, "Not found")));
            return;
        }
        Map<String, String> f = form(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
        Catalog.Keys k = catalog.keys;
        String key = f.getOrDefault("access_key", "");
        boolean humming = key.equals(k.humming_access_key);
        String secret = humming ? k.humming_access_secret : key.equals(k.music_access_key) ? k.music_access_secret : null;
        if (secret == null) {
            StandInServers.json(ex, 200, obj("status", status(3001, "Missing/Invalid Access Key")));
            return;
        }
        String signed = "POST\n/v1/identify\n" + key + "\n" + f.get("data_type") + "\n" + f.get("signature_version") + "\n" + f.get("timestamp");
        if (!sign(secret, signed).equals(f.get("signature"))) {
            StandInServers.json(ex, 200, obj("status", status(3014, "Invalid signature")));
            return;
        }
        // Only a RIFF WAV sample whose data chunk holds 16-bit mono PCM is read here; any other
        // body gives no samples and so "No result", unlike the real recognition service, which
        // also takes compressed audio.
        Wav w = wav(f.getOrDefault("sample", "").getBytes(StandardCharsets.ISO_8859_1));
        Catalog.Song best = null;
        double top = 0, rest = 0;
        for (Catalog.Song s : catalog.songs) {
            double a = amplitude(w, s.tone_hz);
            if (a > top) { rest += top; top = a; best = s; } else rest += a;
        }
        if (best == null || top < 0.02 || top < 4 * rest) {
            StandInServers.json(ex, 200, obj("status", status(1001, "No result")));
            return;
        }
        double score = top / (top + rest);
        int ms = (int) (w.pcm.length * 1000L / w.rate);
        Map<String, Object> m = obj("acrid", UUID.nameUUIDFromBytes(best.key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""),
                "album", obj("name", best.album.name), "artists", names(best.artists, false));
        if (!humming) m.putAll(obj("db_begin_time_offset_ms", 0, "db_end_time_offset_ms", ms));
        m.putAll(obj("duration_ms", best.duration_ms, "external_ids", obj("isrc", best.isrc), "external_metadata", external(best),
                "label", best.label, "play_offset_ms", ms, "release_date", best.album.release_date, "result_from", humming ? 1 : 3));
        if (humming) m.putAll(obj("score", Math.round(score * 100) / 100.0, "source_from", "humming"));
        else m.putAll(obj("sample_begin_time_offset_ms", 0, "sample_end_time_offset_ms", ms, "score", (int) Math.round(score * 100)));
        m.put("title", best.title);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        StandInServers.json(ex, 200, obj("status", status(0, "Success"), "cost_time", (System.nanoTime() - started) / 1e9,
                "result_type", 0, "metadata", obj("timestamp_utc", utc.format(new Date()), humming ? "humming" : "music", List.of(m))));
    }

    private record Wav(int rate, short[] pcm) {}

    /** The samples of a 16-bit mono RIFF WAV; none if it cannot be read. */
    private static Wav wav(byte[] w) {
        ByteBuffer b = ByteBuffer.wrap(w).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 0;
        if (w.length < 12 || !new String(w, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) return new Wav(0, new short[0]);
        for (int off = 12; off + 8 <= w.length; ) {
            String id = new String(w, off, 4, StandardCharsets.US_ASCII);
            int size = b.getInt(off + 4);
            if (id.equals("fmt ")) rate = b.getInt(off + 12);
            if (id.equals("data") && rate > 0) {
                short[] pcm = new short[Math.min(size, w.length - off - 8) / 2];
                b.position(off + 8);
                b.asShortBuffer().get(pcm);
                return new Wav(rate, pcm);
            }
            off += 8 + size + (size & 1);
        }
        return new Wav(0, new short[0]);
    }

    /** Goertzel: amplitude (full scale 1.0) of the hz component. */
    private static double amplitude(Wav w, double hz) {
        double c = 2 * Math.cos(2 * Math.PI * hz / w.rate), s1 = 0, s2 = 0;
        for (short v : w.pcm) {
            double s0 = v / 32768.0 + c * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return w.pcm.length == 0 ? 0 : 2 * Math.sqrt(Math.max(0, s1 * s1 + s2 * s2 - c * s1 * s2)) / w.pcm.length;
    }

    private static Map<String, Object> status(int code, String msg) { return obj("code", code, "msg", msg, "version", "1.0"); }

    private static Object external(Catalog.Song s) {
        Map<String, Object> e = obj();
        if (s.spotify_in_recognition)
            e.put("spotify", obj("album", obj("id", s.album.id, "name", s.album.name), "artists", names(s.artists, true),
                    "track", obj("id", s.spotify_id, "name", s.title)));
        e.put("youtube", obj("vid", s.youtube_vid));
        return e;
    }

    private static List<Object> names(List<Catalog.Artist> artists, boolean withId) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Artist a : artists) out.add(withId ? obj("id", a.id, "name", a.name) : obj("name", a.name));
        return out;
    }

    static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form fields of a multipart/form-data body; values (the file part too) as ISO-8859-1 text. */
    private static Map<String, String> form(String contentType, byte[] body) {
        Map<String, String> f = new HashMap<>();
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!b.find()) return f;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(end < 0 ? "" : part.substring(0, end));
            if (n.find()) f.put(n.group(1), part.substring(end + 4, Math.max(end + 4, part.length() - 2)));
        }
        return f;
    }
}
