package unnamed;

/**
 * Builds a new WorkspaceDeleter on each get, from the WorkspaceRepository looked up at that moment.
 */
public final class SingleDependencyProvider implements TypedProvider<WorkspaceDeleter> {
    public final Provider2<WorkspaceRepository> dependency;

    public SingleDependencyProvider(Provider2<WorkspaceRepository> dependency2) {
        this.dependency = dependency2;
    }

    public static SingleDependencyProvider create(Provider2<WorkspaceRepository> dependency2) {
        return new SingleDependencyProvider(dependency2);
    }

    public static WorkspaceDeleter provide(WorkspaceRepository dependency2) {
        return new WorkspaceDeleter(dependency2);
    }

    @Override
    public WorkspaceDeleter get() {
        return provide(this.dependency.get());
    }
}
