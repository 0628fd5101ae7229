/*
 * Provides a new CollabTagBoardColumnMapper on each get(). The factory itself is one shared
 * instance, held in the nested Holder class and created when Holder is first initialized.
 */
package unnamed;

public final class NoArgFactory implements TypedProvider<CollabTagBoardColumnMapper> {

    // Singleton holder
    public static final class Holder {
        public static final NoArgFactory INSTANCE = new NoArgFactory();
    }

    public static NoArgFactory getInstance() {
        return Holder.INSTANCE;
    }

    // Static factory method for CollabTagBoardColumnMapper
    public static CollabTagBoardColumnMapper newInstance() {
        return new CollabTagBoardColumnMapper();
    }

    @Override
    public CollabTagBoardColumnMapper get() {
        return newInstance();
    }
}
