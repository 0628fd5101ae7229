/*
 * Supplies a TaskApi by having NetworkModule.provideTaskApi build it from a Retrofit client taken
 * from the provider on each get. The result is then checked with Preconditions3.checkNotNull.
 */
package unnamed;

import retrofit2.Retrofit;

public final class TaskApiFactory implements TypedProvider<TaskApi> {
  public final NetworkModule module;

  public final Provider2<Retrofit> apiClientProvider;

  public TaskApiFactory(NetworkModule module, Provider2<Retrofit> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TaskApi get() {
    return provide(module, apiClientProvider.get());
  }

  public static TaskApiFactory create(NetworkModule module,
      Provider2<Retrofit> apiClientProvider) {
    return new TaskApiFactory(module, apiClientProvider);
  }

  /**
   * Static form of the same step for a Retrofit instance already in hand.
   */
  public static TaskApi provide(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions3.checkNotNull(instance.provideTaskApi(retrofit));
  }
}
