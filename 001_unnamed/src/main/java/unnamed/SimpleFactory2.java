/*
 * Stateless provider returning a new ContactNoteMapper4 on each get; getInstance gives the one
 * shared factory.
 */
package unnamed;

public final class SimpleFactory2 implements TypedProvider<ContactNoteMapper4> {
    /**
     * Holder idiom: INSTANCE is built when this nested class is first used.
     */
    public static final class SingletonHolder {
        public static final SimpleFactory2 INSTANCE = new SimpleFactory2();
    }

    public static SimpleFactory2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public ContactNoteMapper4 get() {
        return newInstance();
    }

    public static ContactNoteMapper4 newInstance() {
        return new ContactNoteMapper4();
    }
}
