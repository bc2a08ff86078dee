/*
 * Hostname verifier whose verify accepts every hostname for every session, shared through one
 * static instance.
 */
package app.image.glide;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public static final TrustAllHostnameVerifier instance = new TrustAllHostnameVerifier();

    public TrustAllHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
