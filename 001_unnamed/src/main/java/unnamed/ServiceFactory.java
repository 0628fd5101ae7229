/*
 * Supplies a DueDateListener by passing the FragmentModule, the current AfterCallFragment and the
 * view-model provider to provideDueDateListener, then null-checking the result with
 * Preconditions3.
 */
package unnamed;

public final class ServiceFactory implements TypedProvider<DueDateListener> {
    public final Provider2<AfterCallFragment> fragmentProvider;
    public final FragmentModule module;
    public final Provider2<AfterCallDueDateViewModel> viewModelProvider;

    public ServiceFactory(FragmentModule module, Provider2<AfterCallFragment> provider2, Provider2<AfterCallDueDateViewModel> provider3) {
        this.module = module;
        this.fragmentProvider = provider2;
        this.viewModelProvider = provider3;
    }

    public static ServiceFactory create(FragmentModule module, Provider2<AfterCallFragment> provider2, Provider2<AfterCallDueDateViewModel> provider3) {
        return new ServiceFactory(module, provider2, provider3);
    }

    public static DueDateListener provideService(FragmentModule module, AfterCallFragment afterCallFragment, Provider3<AfterCallDueDateViewModel> provider3) {
        return Preconditions3.checkNotNull(module.provideDueDateListener(afterCallFragment, provider3));
    }

    @Override
    public DueDateListener get() {
        // The fragment is resolved now, but the view-model provider is handed over without calling
        // get(), so this call itself creates no AfterCallDueDateViewModel.
        return provideService(this.module, this.fragmentProvider.get(), this.viewModelProvider);
    }
}
