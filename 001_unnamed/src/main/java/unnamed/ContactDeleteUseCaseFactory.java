/*
 * Creates ContactDeleteUseCase instances from a CallMessageRepository provider and a SyncUseCase
 * provider. get() resolves both on every call and hands them to newInstance, which is a plain
 * constructor call usable with values already resolved.
 */
package unnamed;

public final class ContactDeleteUseCaseFactory implements TypedProvider<ContactDeleteUseCase> {
    public final Provider2<CallMessageRepository> callMessageRepositoryProvider;
    public final Provider2<SyncUseCase> syncUseCaseProvider;

    public ContactDeleteUseCaseFactory(final Provider2<CallMessageRepository> callMessageRepositoryProvider, final Provider2<SyncUseCase> syncUseCaseProvider) {
        this.callMessageRepositoryProvider = callMessageRepositoryProvider;
        this.syncUseCaseProvider = syncUseCaseProvider;
    }

    public static ContactDeleteUseCaseFactory create(final Provider2<CallMessageRepository> callMessageRepositoryProvider, final Provider2<SyncUseCase> syncUseCaseProvider) {
        return new ContactDeleteUseCaseFactory(callMessageRepositoryProvider, syncUseCaseProvider);
    }

    public static ContactDeleteUseCase newInstance(final CallMessageRepository callMessageRepository, final SyncUseCase syncUseCase) {
        return new ContactDeleteUseCase(callMessageRepository, syncUseCase);
    }

    @Override
    public ContactDeleteUseCase get() {
        // The repository provider is asked before the sync provider, so if the first throws, the
        // second is never consulted.
        return newInstance(callMessageRepositoryProvider.get(), syncUseCaseProvider.get());
    }
}
