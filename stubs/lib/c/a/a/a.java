// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a;

import com.acrcloud.rec.ACRCloudConfig;

import java.util.UUID;

public class a {
    public static String k;
    public ACRCloudConfig a;
    public ACRCloudConfig b;
    public c.a.a.m.a c;
    public c.a.a.g.a d;
    public String e;
    public boolean f;
    public volatile boolean g;
    public boolean h;
    public int i;

    public synchronized void a() {
        if (c != null) c.a();
        g = false;
    }

    public String b() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String c() {
        return "android";
    }

    public void d() {
    }

    public synchronized void f() {
        a();
        if (d != null) d.a();
        f = false;
        h = false;
    }
}
