/*
 * Supplies a TaskRepository from a DependencyModule. On every call, get() pulls a fresh
 * TaskUseCase from the stored provider and passes it with the module to the static provide method.
 * That method asks the module's bindTaskUseCase for the result and passes it through
 * Preconditions3.checkNotNull. The create method and the constructor build the same object.
 */
package unnamed;

public final class ProvidedFactory implements TypedProvider<TaskRepository> {
  public final DependencyModule module;

  public final Provider2<TaskUseCase> taskSyncManagerProvider;

  public ProvidedFactory(DependencyModule module,
      Provider2<TaskUseCase> taskSyncManagerProvider) {
    this.module = module;
    this.taskSyncManagerProvider = taskSyncManagerProvider;
  }

  @Override
  public TaskRepository get() {
    return provide(module, taskSyncManagerProvider.get());
  }

  public static ProvidedFactory create(DependencyModule module,
      Provider2<TaskUseCase> taskSyncManagerProvider) {
    return new ProvidedFactory(module, taskSyncManagerProvider);
  }

  public static TaskRepository provide(DependencyModule instance,
      TaskUseCase taskSyncManager) {
    return Preconditions3.checkNotNull(instance.bindTaskUseCase(taskSyncManager));
  }
}
