/*
 * Supplies a CallTaskContract from FragmentModule, which receives the AfterCallFragment and the
 * view model provider. The fragment is resolved on each get call. The CallTaskViewModel provider
 * is handed over unresolved, so the module controls when the view model is created. The result is
 * passed through Preconditions3.checkNotNull.
 */
package unnamed;

public final class ViewModelFactoryProvider implements TypedProvider<CallTaskContract> {
    public final FragmentModule module;
    public final Provider2<AfterCallFragment> afterCallFragmentProvider;
    public final Provider2<CallTaskViewModel> callTaskViewModelProvider;

    public static ViewModelFactoryProvider create(FragmentModule fragmentModule, Provider2<AfterCallFragment> provider2, Provider2<CallTaskViewModel> provider22) {
        return new ViewModelFactoryProvider(fragmentModule, provider2, provider22);
    }

    /**
     * Takes Provider3 for the view model rather than an instance, leaving its creation to
     * provideCallTaskContract.
     */
    public static CallTaskContract provide(FragmentModule fragmentModule, AfterCallFragment afterCallFragment, Provider3<CallTaskViewModel> provider3) {
        return Preconditions3.checkNotNull(fragmentModule.provideCallTaskContract(afterCallFragment, provider3));
    }

    public ViewModelFactoryProvider(FragmentModule fragmentModule, Provider2<AfterCallFragment> provider2, Provider2<CallTaskViewModel> provider22) {
        this.module = fragmentModule;
        this.afterCallFragmentProvider = provider2;
        this.callTaskViewModelProvider = provider22;
    }

    @Override
    public CallTaskContract get() {
        // The Provider2 field is passed as a Provider3 argument, so Provider2 must be assignable
        // to Provider3 for this to compile.
        return provide(this.module, this.afterCallFragmentProvider.get(), this.callTaskViewModelProvider);
    }
}
