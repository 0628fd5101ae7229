/*
 * Stateless factory for SubscriptionMapper. create returns one shared factory from a nested Holder
 * class, which the JVM initialises lazily, while get and newInstance build a new mapper on every
 * call.
 */
package unnamed;

public final class InstanceFactory implements TypedProvider<SubscriptionMapper> {
    @Override
    public SubscriptionMapper get() {
        return newInstance();
    }

    public static final class Holder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory create() {
        return Holder.INSTANCE;
    }

    public static SubscriptionMapper newInstance() {
        return new SubscriptionMapper();
    }
}
