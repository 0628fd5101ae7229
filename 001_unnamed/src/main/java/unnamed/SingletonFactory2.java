/*
 * Creates a new ItemHolder on every get() call. The factory itself is a shared instance, built
 * through the holder-class idiom the first time SingletonHolder is accessed.
 */
package unnamed;

public final class SingletonFactory2 implements TypedProvider<ItemHolder> {

    public static final class SingletonHolder {
        public static final SingletonFactory2 INSTANCE =
            new SingletonFactory2();
    }
    
    public static SingletonFactory2 getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    @Override
    public ItemHolder get() {
        return createInstance();
    }
    
    public static ItemHolder createInstance() {
        return new ItemHolder();
    }
}
