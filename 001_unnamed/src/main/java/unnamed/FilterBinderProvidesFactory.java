/*
 * Supplies a FilterBinder by passing the WorkspaceMembersPresenter from its provider to
 * DependencyModule.bindInstance, with a new presenter request on each get call. The static
 * provideFilterBinder wraps the result in Preconditions3.checkNotNull, so get and direct callers
 * go through the same check.
 */
package unnamed;

public final class FilterBinderProvidesFactory implements TypedProvider<FilterBinder> {
    public final DependencyModule module;
    public final Provider2<WorkspaceMembersPresenter> provider;

    public FilterBinderProvidesFactory(DependencyModule dependencyModule, Provider2<WorkspaceMembersPresenter> provider2) {
        this.module = dependencyModule;
        this.provider = provider2;
    }

    public static FilterBinderProvidesFactory create(DependencyModule dependencyModule, Provider2<WorkspaceMembersPresenter> provider2) {
        return new FilterBinderProvidesFactory(dependencyModule, provider2);
    }

    public static FilterBinder provideFilterBinder(DependencyModule dependencyModule, WorkspaceMembersPresenter workspaceMembersPresenter) {
        return Preconditions3.checkNotNull(dependencyModule.bindInstance(workspaceMembersPresenter));
    }

    @Override
    public FilterBinder get() {
        return provideFilterBinder(this.module, this.provider.get());
    }
}
