/*
 * Stateless provider that hands out a fresh ValueHolder4 on every get call, through one shared
 * factory instance.
 */
package unnamed;

public final class BasicFactory implements TypedProvider<ValueHolder4> {
    /**
     * The nested holder class creates INSTANCE only when getInstance first touches it, by JVM
     * class initialization.
     */
    public static final class SingletonHolder {
        public static final BasicFactory INSTANCE = new BasicFactory();
    }

    public static BasicFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public ValueHolder4 get() {
        return newInstance();
    }

    public static ValueHolder4 newInstance() {
        return new ValueHolder4();
    }
}
