/*
 * Provider of a ServiceConsumer built by ViewModelHelper.createViewModel from a
 * SimilarContactsListFragment and a provider of ContactsPresenter.
 */
package unnamed;

public final class ModuleFactory2 implements TypedProvider<ServiceConsumer> {
    public final ViewModelHelper module;
    public final Provider2<SimilarContactsListFragment> repositoryProvider;
    public final Provider2<ContactsPresenter> serviceProvider;

    public ModuleFactory2(ViewModelHelper module, Provider2<SimilarContactsListFragment> repositoryProvider2, Provider2<ContactsPresenter> serviceProvider2) {
        this.module = module;
        this.repositoryProvider = repositoryProvider2;
        this.serviceProvider = serviceProvider2;
    }

    public static ModuleFactory2 create(ViewModelHelper module2, Provider2<SimilarContactsListFragment> repositoryProvider2, Provider2<ContactsPresenter> serviceProvider2) {
        return new ModuleFactory2(module2, repositoryProvider2, serviceProvider2);
    }

    public static ServiceConsumer newInstance(ViewModelHelper module2, SimilarContactsListFragment repository, Provider3<ContactsPresenter> serviceProvider) {
        // The helper's result goes through Preconditions3.checkNotNull before being returned.
        return Preconditions3.checkNotNull(module2.createViewModel(repository, serviceProvider));
    }

    @Override
    public ServiceConsumer get() {
        // The fragment is resolved now, but the ContactsPresenter provider itself is passed on
        // unresolved, so resolving the presenter is left to the code that receives it.
        return newInstance(this.module, this.repositoryProvider.get(), this.serviceProvider);
    }
}
