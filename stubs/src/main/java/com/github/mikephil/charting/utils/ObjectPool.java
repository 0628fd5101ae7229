// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.utils.ObjectPool: a fixed-capacity pool of reusable chart objects.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T extends ObjectPool.Poolable> {
    private final int capacity;
    private final T modelObject;
    private final List<T> objects = new ArrayList<>();

    private ObjectPool(int capacity, T modelObject) {
        this.capacity = capacity;
        this.modelObject = modelObject;
    }

    /** A pool holding at most capacity objects; new ones are made from modelObject. */
    public static synchronized ObjectPool create(int capacity, Poolable modelObject) {
        return new ObjectPool(capacity, modelObject);
    }

    public int getPoolCapacity() {
        return capacity;
    }

    /** An object from the pool, or a new one made from the model object when the pool is empty. */
    @SuppressWarnings("unchecked")
    public synchronized T get() {
        return objects.isEmpty() ? (T) modelObject.instantiate() : objects.remove(objects.size() - 1);
    }

    /** Returns an object to the pool while there is room. */
    public synchronized void recycle(T object) {
        if (objects.size() < capacity) objects.add(object);
    }

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }
}
