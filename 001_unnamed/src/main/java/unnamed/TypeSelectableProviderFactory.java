/*
 * Factory that supplies a TypeSelectable by asking TaskViewModelModule.provideTypeSelectable for
 * it. get resolves the sort preferences again on each call, and the module's result goes through
 * Preconditions3.checkNotNull before it is returned. create is a static shortcut for the
 * constructor.
 */
package unnamed;

public final class TypeSelectableProviderFactory implements TypedProvider<TypeSelectable> {
    public final Provider2<TaskSortPreferences> sortPreferencesProvider;
    public final TaskViewModelModule module;

    public TypeSelectableProviderFactory(TaskViewModelModule module, Provider2<TaskSortPreferences> sortPreferencesProvider) {
        this.module = module;
        this.sortPreferencesProvider = sortPreferencesProvider;
    }

    @Override
    public TypeSelectable get() {
        return provide(this.module, this.sortPreferencesProvider.get());
    }

    public static TypeSelectableProviderFactory create(TaskViewModelModule module, Provider2<TaskSortPreferences> sortPreferencesProvider) {
        return new TypeSelectableProviderFactory(module, sortPreferencesProvider);
    }

    /**
     * Static form of get that needs no factory instance and takes an already resolved
     * TaskSortPreferences.
     */
    public static TypeSelectable provide(TaskViewModelModule module, TaskSortPreferences sortPreferences) {
        return Preconditions3.checkNotNull(module.provideTypeSelectable(sortPreferences));
    }
}
