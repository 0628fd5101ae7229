/*
 * Factory for SyncStateHolder, which takes no dependencies.
 */
package unnamed;

public final class SyncStateHolder_Factory implements ObjectFactory<SyncStateHolder> {
    public static SyncStateHolder_Factory create() {
        // Returns one shared factory, created when InstanceHolder is first loaded. get() still
        // builds a new SyncStateHolder on every call.
        return InstanceHolder.INSTANCE;
    }

    public static SyncStateHolder newInstance() {
        return new SyncStateHolder();
    }

    @Override
    public SyncStateHolder get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final SyncStateHolder_Factory INSTANCE = new SyncStateHolder_Factory();
    }
}
