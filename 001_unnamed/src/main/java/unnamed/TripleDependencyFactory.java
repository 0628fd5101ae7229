/*
 * Provider that builds a new SettingsSyncUseCase from a LocalSettingsStore, a SettingsMapper and
 * an AssistantMessageUseCase. get resolves the three providers in field order and passes the
 * values to newInstance; create is a static alternative to the constructor.
 */
package unnamed;

public final class TripleDependencyFactory implements TypedProvider<SettingsSyncUseCase> {
    public final Provider2<LocalSettingsStore> firstProvider;
    public final Provider2<SettingsMapper> secondProvider;
    public final Provider2<AssistantMessageUseCase> thirdProvider;

    /**
     * Provider order must match the use case constructor parameters, since get forwards the values
     * by position.
     */
    public TripleDependencyFactory(Provider2<LocalSettingsStore> provider1, Provider2<SettingsMapper> provider2, Provider2<AssistantMessageUseCase> provider3) {
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public SettingsSyncUseCase get() {
        // No instance is cached here, so two get calls give two distinct use cases.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static SettingsSyncUseCase newInstance(LocalSettingsStore localSettingsStore, SettingsMapper settingsMapper, AssistantMessageUseCase assistantMessageUseCase) {
        return new SettingsSyncUseCase(localSettingsStore, settingsMapper, assistantMessageUseCase);
    }

    public static TripleDependencyFactory create(Provider2<LocalSettingsStore> provider1, Provider2<SettingsMapper> provider2, Provider2<AssistantMessageUseCase> provider3) {
        return new TripleDependencyFactory(provider1, provider2, provider3);
    }
}
