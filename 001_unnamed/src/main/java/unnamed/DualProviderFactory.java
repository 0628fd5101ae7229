/*
 * Provider that builds a new BoardOrderRepository from a TagBoardRepository and a
 * ColumnEntityMapper supplied by two providers.
 */
package unnamed;

public final class DualProviderFactory implements TypedProvider<BoardOrderRepository> {
    public final Provider2<TagBoardRepository> beanAProvider;
    public final Provider2<ColumnEntityMapper> beanBProvider;

    public DualProviderFactory(Provider2<TagBoardRepository> beanA, Provider2<ColumnEntityMapper> beanB) {
        this.beanAProvider = beanA;
        this.beanBProvider = beanB;
    }

    @Override
    public BoardOrderRepository get() {
        // Each get resolves both providers afresh and constructs a new repository; the static
        // newInstance lets callers skip the providers.
        return newInstance(beanAProvider.get(), beanBProvider.get());
    }

    public static BoardOrderRepository newInstance(TagBoardRepository beanA, ColumnEntityMapper beanB) {
        return new BoardOrderRepository(beanA, beanB);
    }

    public static DualProviderFactory create(Provider2<TagBoardRepository> beanA, Provider2<ColumnEntityMapper> beanB) {
        return new DualProviderFactory(beanA, beanB);
    }
}
