/*
 * Creates BoardExportIntentUseCase objects from four providers, for tags, contact items, file
 * share intents and contact links. get asks each provider for a value once per call, in
 * declaration order, and passes them to newInstance, so every get yields a new use case.
 */
package unnamed;

public final class PbFactory implements TypedProvider<BoardExportIntentUseCase> {
    public final Provider2<TagRepository> firstProvider;
    public final Provider2<ContactItemFactory> secondProvider;
    public final Provider2<FileShareIntentFactory> thirdProvider;
    public final Provider2<ContactLinkRepository> fourthProvider;

    /**
     * create does the same as this constructor; newInstance can be called directly when the four
     * dependencies are already in hand.
     */
    public PbFactory(
            Provider2<TagRepository> firstProvider,
            Provider2<ContactItemFactory> secondProvider,
            Provider2<FileShareIntentFactory> thirdProvider,
            Provider2<ContactLinkRepository> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public BoardExportIntentUseCase get() {
        return newInstance(
                firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    public static PbFactory create(
            Provider2<TagRepository> firstProvider,
            Provider2<ContactItemFactory> secondProvider,
            Provider2<FileShareIntentFactory> thirdProvider,
            Provider2<ContactLinkRepository> fourthProvider) {
        return new PbFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static BoardExportIntentUseCase newInstance(
            TagRepository tagRepository,
            ContactItemFactory contactItemFactory,
            FileShareIntentFactory fileShareIntentFactory,
            ContactLinkRepository contactLinkRepository) {
        return new BoardExportIntentUseCase(
                tagRepository, contactItemFactory, fileShareIntentFactory, contactLinkRepository);
    }
}
