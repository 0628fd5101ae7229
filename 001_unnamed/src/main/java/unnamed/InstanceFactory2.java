/*
 * Hands out one shared factory through a holder class that is set up on first access; every get
 * still builds a new TrueTimeProvider.
 */
package unnamed;

public final class InstanceFactory2 implements TypedProvider<TrueTimeProvider> {
    public static final class InstanceHolder {
        public static final InstanceFactory2 INSTANCE = new InstanceFactory2();
    }

    public static InstanceFactory2 getInstance() {
        return InstanceFactory2.InstanceHolder.INSTANCE;
    }

    public static TrueTimeProvider createInstance() {
        return new TrueTimeProvider();
    }

    @Override
    public TrueTimeProvider get() {
        return createInstance();
    }
}
