package unnamed;

/**
 * Each get() reads a BoardColumnView and asks the module for a MembersEmailsCallback; nothing is
 * cached.
 */
public final class ProviderFactory implements TypedProvider<MembersEmailsCallback> {
    public final TaskViewModelModule module;
    public final Provider2<BoardColumnView> boardColumnViewProvider;

    public ProviderFactory(TaskViewModelModule module,
                           Provider2<BoardColumnView> boardColumnViewProvider) {
        this.module = module;
        this.boardColumnViewProvider = boardColumnViewProvider;
    }

    public static ProviderFactory create(TaskViewModelModule module,
                                         Provider2<BoardColumnView> boardColumnViewProvider) {
        return new ProviderFactory(module, boardColumnViewProvider);
    }

    public static MembersEmailsCallback provideMembersEmailsCallback(TaskViewModelModule instance,
                                                                                 BoardColumnView boardColumnView) {
        // The module's result goes through Preconditions3.checkNotNull before it is returned.
        return Preconditions3.checkNotNull(instance.provideMembersEmailsCallback(boardColumnView));
    }

    @Override
    public MembersEmailsCallback get() {
        return provideMembersEmailsCallback(module, boardColumnViewProvider.get());
    }
}
