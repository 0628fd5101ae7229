/*
 * Flags combined with bitwise OR into one int and tested bit by bit; e.g. flags 5 (1|4) is
 * offline, disallows caching, allows storing.
 */
package unnamed;

public enum CacheControlFlag {
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public final int value;

    CacheControlFlag(int value) {
        this.value = value;
    }

    public static boolean isOffline(int flags) {
        return (flags & OFFLINE.value) != 0;
    }

    public static boolean allowsCache(int flags) {
        return (flags & NO_CACHE.value) == 0;
    }

    public static boolean allowsStore(int flags) {
        return (flags & NO_STORE.value) == 0;
    }
}
