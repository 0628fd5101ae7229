package unnamed;

/**
 * Builds a new WorkspaceDeleter on each get, from the WorkspaceStore looked up at that moment.
 */
public final class SingleDependencyProvider implements TypedProvider<WorkspaceDeleter> {
    public final Provider2<WorkspaceStore> dependency;

    public SingleDependencyProvider(Provider2<WorkspaceStore> dependency2) {
        this.dependency = dependency2;
    }

    public static SingleDependencyProvider create(Provider2<WorkspaceStore> dependency2) {
        return new SingleDependencyProvider(dependency2);
    }

    public static WorkspaceDeleter provide(WorkspaceStore dependency2) {
        return new WorkspaceDeleter(dependency2);
    }

    @Override
    public WorkspaceDeleter get() {
        return provide(this.dependency.get());
    }
}
