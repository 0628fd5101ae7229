/*
 * Supplies WorkspaceMapper3 objects: the provider itself is a lazily created singleton, but every
 * get call builds a fresh WorkspaceMapper3.
 */
package unnamed;

public final class DefaultProvider implements TypedProvider<WorkspaceMapper3> {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches SingletonHolder, and JVM
     * class initialization makes that happen once.
     */
    public static final class SingletonHolder {
        public static final DefaultProvider INSTANCE = new DefaultProvider();
    }

    public static DefaultProvider getInstance() { return SingletonHolder.INSTANCE; }
    
    public static WorkspaceMapper3 createInstance() {
        return new WorkspaceMapper3();
    }

    @Override
    public WorkspaceMapper3 get() {
        return createInstance();
    }

}
