/*
 * Supplies a WorkManagerWrapper around the WorkManager from the provider. get fetches the
 * WorkManager on each call and passes it to newInstance, which calls the wrapper's constructor.
 * create wraps this factory's constructor.
 */
package unnamed;

import androidx.work.WorkManager;

public final class WorkManagerProviderFactory implements TypedProvider<WorkManagerWrapper> {
  public final Provider2<WorkManager> workManagerProvider;

  public WorkManagerProviderFactory(Provider2<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  public static WorkManagerProviderFactory create(Provider2<WorkManager> workManagerProvider) {
    return new WorkManagerProviderFactory(workManagerProvider);
  }

  public static WorkManagerWrapper newInstance(WorkManager workManager) {
    return new WorkManagerWrapper(workManager);
  }

  @Override
  public WorkManagerWrapper get() {
    return newInstance(workManagerProvider.get());
  }
}
