/*
 * Supplies a BoardColumnView by asking a TaskViewModelModule to build one from a TaskListFragment
 * and a TaskListPresenter provider. get resolves the fragment on every call but passes the
 * presenter provider unresolved. The module's result is run through ProvisionChecks.checkProvided
 * before it is returned.
 */
package unnamed;

public final class ServiceProviderFactory implements TypedProvider<BoardColumnView> {
    public final TaskViewModelModule gateway;
    public final Provider2<TaskListFragment> argument;
    public final Provider2<TaskListPresenter> dependency;

    public ServiceProviderFactory(TaskViewModelModule gateway, Provider2<TaskListFragment> argument, Provider2<TaskListPresenter> dependency) {
        this.gateway = gateway;
        this.argument = argument;
        this.dependency = dependency;
    }

    public static ServiceProviderFactory create(TaskViewModelModule gateway, Provider2<TaskListFragment> argument, Provider2<TaskListPresenter> dependency) {
        return new ServiceProviderFactory(gateway, argument, dependency);
    }

    public static BoardColumnView provide(TaskViewModelModule gateway, TaskListFragment argument, Provider3<TaskListPresenter> dependency) {
        return ProvisionChecks.checkProvided(gateway.createTaskViewModel(argument, dependency));
    }

    @Override public BoardColumnView get() {
        // The presenter provider itself goes to the module, so no TaskListPresenter is requested
        // here.
        return provide(gateway, argument.get(), dependency);
    }
}
