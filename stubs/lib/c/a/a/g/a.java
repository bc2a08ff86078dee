// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.g;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.acrcloud.rec.ACRCloudConfig;

import java.util.Arrays;

public class a {
    protected final ACRCloudConfig a;
    protected final c.a.a.a b;
    private AudioRecord c;

    public a(ACRCloudConfig config, c.a.a.a client) {
        a = config;
        b = client;
    }

    private AudioRecord d() {
        int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(a.l.c, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 16000));
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            record.release();
            throw e;
        }
        return record;
    }

    /** Opens and starts the recorder ahead of c(). */
    public synchronized void b() {
        if (c == null) c = d();
    }

    /** Records about 3 s of 16-bit mono 8000 Hz PCM; stops early on cancel or when reads fail. */
    public byte[] c() {
        AudioRecord record;
        synchronized (this) {
            record = c;
            c = null;
        }
        byte[] pcm = new byte[48000];
        int n = 0;
        try {
            if (record == null) record = d();
            int fails = 0;
            while (n < pcm.length && fails < 3 && !Thread.currentThread().isInterrupted()) {
                int r = record.read(pcm, n, Math.min(3200, pcm.length - n));
                if (r > 0) {
                    n += r;
                    fails = 0;
                } else {
                    fails++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
        return Arrays.copyOf(pcm, n & ~1);
    }

    /** Releases a recorder opened by b() and not used yet. */
    public synchronized void a() {
        if (c != null) {
            c.release();
            c = null;
        }
    }
}
