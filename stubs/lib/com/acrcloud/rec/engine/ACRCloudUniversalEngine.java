// Stand-in for the recognizer SDK, written from the app's calls.
package com.acrcloud.rec.engine;

public class ACRCloudUniversalEngine {
    public ACRCloudUniversalEngine() {
    }

    public static void native_set_log(boolean enabled) {
        c.a.a.l.b_2.a = enabled;
    }
}
