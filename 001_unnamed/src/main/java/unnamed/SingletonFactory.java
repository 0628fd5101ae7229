/*
 * Stateless provider of NoteStore. One shared factory instance lives in the Holder class and is
 * created when Holder is first accessed. get and provide create a new NoteStore on every call.
 */
package unnamed;

public final class SingletonFactory implements TypedProvider<NoteStore> {
    public static final class Holder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return SingletonFactory.Holder.INSTANCE;
    }

    public static NoteStore provide() {
        return new NoteStore();
    }

    @Override public NoteStore get() {
        return provide();
    }
}
