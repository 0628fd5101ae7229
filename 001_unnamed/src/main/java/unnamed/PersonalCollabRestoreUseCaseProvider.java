/*
 * Builds a PersonalCollabRestoreUseCase around a SyncManager. get resolves the SyncManager on each
 * call and the static provide constructs the use case, so every get returns a new instance.
 */
package unnamed;

public final class PersonalCollabRestoreUseCaseProvider implements TypedProvider<PersonalCollabRestoreUseCase> {
    public final Provider2<SyncManager> provider;

    public PersonalCollabRestoreUseCaseProvider(Provider2<SyncManager> provider2) {
        this.provider = provider2;
    }

    public static PersonalCollabRestoreUseCaseProvider create(Provider2<SyncManager> provider2) {
        return new PersonalCollabRestoreUseCaseProvider(provider2);
    }

    public static PersonalCollabRestoreUseCase provide(SyncManager syncManager) {
        return new PersonalCollabRestoreUseCase(syncManager);
    }

    @Override
    public PersonalCollabRestoreUseCase get() {
        return provide(this.provider.get());
    }
}
