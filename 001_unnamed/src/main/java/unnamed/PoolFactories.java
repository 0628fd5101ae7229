/*
 * Builds object pools that create objects on demand and reset them on return. Every factory method
 * wraps a Pools.Pool in a ResettingPool, which draws from the inner pool, falls back to a Factory
 * when it is empty, and calls a Resetter before handing objects back. Poolable objects also get
 * their PoolState released flag set to false when acquired and true when released. List pools are
 * synchronized and clear each list on release.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactories {
    /**
     * Capacity of the pool from createDefaultListPool: at most 20 idle lists are held, and further
     * releases are turned away by the inner pool.
     */
    private static final int DEFAULT_LIST_POOL_SIZE = 20;

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return createPoolWithResetter(pool, factory, PoolFactories.<T>noOpResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> createPoolWithResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> noOpResetter() {
        // Unchecked cast of the single shared resetter; it works for any T because reset ignores
        // its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
            int size, @NonNull Factory<T> factory) {
        // SynchronizedPool guards acquire and release with a lock so the pool can be shared across
        // threads; size is the number of idle objects it keeps.
        Pools.Pool<T> simplePool = new Pools.SynchronizedPool<>(size);
        return createPool(simplePool, factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {

        return createListPool(DEFAULT_LIST_POOL_SIZE);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int poolSize) {
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(poolSize);
        Factory<List<T>> factory =
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                };
        Resetter<List<T>> resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                };
        return createPoolWithResetter(pool, factory, resetter);
    }

    public interface Poolable {
        @NonNull
        PoolState getPoolState();
    }

    public interface Factory<T> {
        @NonNull
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public ResettingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty inner pool returns null, so a new object is made here; pooled and new
            // objects then leave this method the same way.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marks the object as in use again before it reaches the caller.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setReleased(true);
            }
            // The object is reset and flagged released before the inner pool decides to keep it,
            // so a false return means the reset object is simply not stored.
            resetter.reset(instance);
            // SynchronizedPool returns false when full and throws IllegalStateException if the
            // same instance is already in the pool.
            return pool.release(instance);
        }
    }
}
