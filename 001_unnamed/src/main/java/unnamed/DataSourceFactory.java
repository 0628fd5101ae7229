/*
 * Obtains a JobTitleContract by delegating to FragmentModule.provideJobTitleContract with an
 * AfterCallFragment and a view-model provider, passing the result through
 * Preconditions4.checkNotNullFromProvides before returning it. The module is held directly, not
 * through a provider, so every get uses the same module instance.
 */
package unnamed;

public final class DataSourceFactory implements TypedProvider<JobTitleContract> {
    public final FragmentModule module;

    public final Provider2<AfterCallFragment> afterCallFragmentProvider;

    public final Provider2<CallJobTitleViewModel> viewModelProvider;

    public DataSourceFactory(FragmentModule module,
                             Provider2<AfterCallFragment> afterCallFragmentProvider,
                             Provider2<CallJobTitleViewModel> viewModelProvider) {
        this.module = module;
        this.afterCallFragmentProvider = afterCallFragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public JobTitleContract get() {
        // Only the fragment is resolved here; viewModelProvider is forwarded as it is, so whether
        // and when a CallJobTitleViewModel is obtained is left to the module. This compiles
        // because a Provider2 is accepted where a Provider3 is expected.
        return provide(module, afterCallFragmentProvider.get(), viewModelProvider);
    }

    public static DataSourceFactory create(FragmentModule module,
                                           Provider2<AfterCallFragment> afterCallFragmentProvider,
                                           Provider2<CallJobTitleViewModel> viewModelProvider) {
        return new DataSourceFactory(module, afterCallFragmentProvider, viewModelProvider);
    }

    public static JobTitleContract provide(FragmentModule module, AfterCallFragment fragment,
                                           Provider3<CallJobTitleViewModel> viewModelProvider) {
        return Preconditions4.checkNotNullFromProvides(module.provideJobTitleContract(fragment, viewModelProvider));
    }
}
