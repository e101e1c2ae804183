/*
 * Bit flags that combine into one int network policy. isOffline tests only the OFFLINE bit, value
 * 4.
 */
package net.dralafen.mode;

public enum CacheMode {
    NO_CACHE(1),
    NO_STORE(1 << 1),
    OFFLINE(1 << 2);

    public final int value;

    private CacheMode(int value) {
        this.value = value;
    }

    public static boolean isOffline(int i) {
        return (OFFLINE.value & i) != 0;
    }
}
