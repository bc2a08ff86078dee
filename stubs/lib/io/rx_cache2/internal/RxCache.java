// Stand-in for RxCache 2 (not served by Maven Central): the app only names these types.
package io.rx_cache2.internal;

public final class RxCache {
    public static class Builder {
        public Builder() {
        }
    }
}
