// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.g;

import com.acrcloud.rec.ACRCloudConfig;

public class b_2 extends a {
    public b_2(ACRCloudConfig config, c.a.a.a client) {
        super(config, client);
    }
}
