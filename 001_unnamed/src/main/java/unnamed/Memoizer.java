/*
 * Caches the first non-null result of a Supplier and returns it to every later caller.
 */
package unnamed;

public final class Memoizer {
    // Wraps the delegate so its value is computed once, with double-checked locking
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            public volatile T value;

            @Override
            public T get() {
                // The field is volatile, so the unlocked read sees a value fully written inside
                // the lock. Because null marks an empty cache, the delegate runs again whenever it
                // has yielded nothing storable.
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = NullChecks.checkNotNull(delegate.get());
                        }
                    }
                }
                return value;
            }
        };
    }

    public interface Supplier<T> {
        T get();
    }
}
