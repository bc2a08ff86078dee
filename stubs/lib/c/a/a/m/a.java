// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.m;

import android.os.Handler;
import android.os.Looper;

import com.acrcloud.rec.ACRCloudConfig;

import java.util.Map;

public class a extends Thread {
    private final c.a.a.j.a a;
    private final c.a.a.g.a b;
    private final ACRCloudConfig c;
    private final c.a.a.a d;
    private final Map<String, String> e;
    private volatile boolean f;

    public a(c.a.a.j.a recognizer, c.a.a.g.a source, ACRCloudConfig config, c.a.a.a client, Map<String, String> params) {
        a = recognizer;
        b = source;
        c = config;
        d = client;
        e = params;
    }

    public void a() {
        f = true;
        interrupt();
    }

    @Override
    public void run() {
        byte[] pcm = b.c();
        if (f) return;
        String json = a.a(pcm);
        synchronized (d) {
            if (f) return;
            d.g = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!f && c.d != null) c.d.h(new c.a.a.b_2(json));
        });
    }
}
