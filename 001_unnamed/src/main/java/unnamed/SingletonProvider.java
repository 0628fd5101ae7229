/*
 * Holds a single provider instance that creates CallSettingsMapper objects. The provider is
 * shared, but each get or provide call returns a new mapper.
 */
package unnamed;

public final class SingletonProvider implements TypedProvider<CallSettingsMapper> {
    public static SingletonProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public CallSettingsMapper get() {
        return provide();
    }

    public static CallSettingsMapper provide() {
        return new CallSettingsMapper();
    }

    public static final class Holder {
        /**
         * The holder's static field is initialized when Holder is first used, which is the first
         * getInstance call.
         */
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
