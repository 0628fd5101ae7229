/*
 * Caches values keyed by a model plus a width and height, on top of a size-bounded SizedLruCache.
 * Keys come from a shared pool: a lookup borrows one and returns it at once, while a stored key
 * stays in the cache until eviction sends it back to the pool.
 */
package unnamed;

import java.util.Queue;

public class KeyedLruCache<A, B> {

    public final SizedLruCache<CacheKey<A>, B> cache;

    public KeyedLruCache(long maxSize) {
        cache = new SizedLruCache<CacheKey<A>, B>(maxSize) {
            @Override
            public void onItemEvicted(CacheKey<A> key, B value) {
                key.recycle();
            }
        };
    }

    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B b = cache.get(key);
        // The lookup key is never stored, so it goes back to the pool straight away.
        key.recycle();
        return b;
    }

    public void put(A model, int width, int height, B value) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        // The cache keeps this key, so it is not recycled here; eviction recycles it later.
        cache.put(key, value);
    }

    // Keys are pooled; they go back to the pool after a lookup or when evicted.
    public static final class CacheKey<A> {
        public static final Queue<CacheKey<?>> POOL = ObjectPools.createQueue(0);
        public int width;
        public int height;
        public A model;

        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result;
            // One pool serves every instance and thread, so poll and offer both run under its
            // lock.
            synchronized (POOL) {
                result = (CacheKey<A>) POOL.poll();
            }
            if (result == null) {
                result = new CacheKey<>();
            }
            // A reused key has all three fields overwritten, so nothing from its last use carries
            // over.
            result.init(model, width, height);
            return result;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 2 and width 3 give 31*2+3 = 65, then 31*65 plus the model hash,
            // which is 2015 + model.hashCode().
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
