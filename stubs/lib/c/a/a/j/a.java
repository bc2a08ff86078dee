// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.j;

import android.util.Base64;

import com.acrcloud.rec.ACRCloudConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class a {
    private final ACRCloudConfig a;

    public a(ACRCloudConfig config) {
        a = config;
    }

    /** Sends the PCM as a WAV to host/v1/identify and returns the JSON answer. */
    public String a(byte[] pcm) {
        try {
            byte[] wav = b(pcm);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String toSign = "POST\n/v1/identify\n" + a.b + "\naudio\n1\n" + timestamp;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(a.c.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            String boundary = "----acr" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            String[][] fields = {{"access_key", a.b}, {"data_type", "audio"}, {"signature_version", "1"},
                    {"timestamp", timestamp}, {"sample_bytes", String.valueOf(wav.length)}, {"signature", signature}};
            for (String[] f : fields) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n"
                        + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"sample\"; filename=\"sample.wav\"\r\n"
                    + "Content-Type: audio/wav\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(wav);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

            String host = a.a.contains("://") ? a.a : "http://" + a.a;
            HttpURLConnection conn = (HttpURLConnection) new URL(host + "/v1/identify").openConnection();
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                conn.setFixedLengthStreamingMode(body.size());
                try (OutputStream out = conn.getOutputStream()) {
                    body.writeTo(out);
                }
                int code = conn.getResponseCode();
                if (code != 200) return a(2000, "HTTP " + code);
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int r; (r = in.read(buf)) > 0; ) answer.write(buf, 0, r);
                }
                return answer.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return a(2000, String.valueOf(e));
        }
    }

    private static String a(int code, String msg) {
        return "{\"status\":{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + ",\"version\":\"1.0\"}}";
    }

    private static byte[] b(byte[] pcm) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }
}
