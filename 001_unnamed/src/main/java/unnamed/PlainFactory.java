/*
 * Stateless provider returning a new NoteEntityMapper on each get, reached through a lazily
 * initialized shared factory instance.
 */
package unnamed;

public final class PlainFactory implements TypedProvider<NoteEntityMapper> {
    /**
     * The nested holder class initializes INSTANCE on first access.
     */
    public static final class SingletonHolder {
        public static final PlainFactory INSTANCE = new PlainFactory();
    }

    public static PlainFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static NoteEntityMapper newInstance() {
        return new NoteEntityMapper();
    }

    @Override
    public NoteEntityMapper get() {
        return newInstance();
    }
}
