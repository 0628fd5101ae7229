/*
 * Dagger factory for TaskRepositoryImpl, built from a user session storage, a task API and an auth
 * token provider. get pulls each dependency from its provider in that order and constructs a new
 * repository on every call. newInstance skips the providers for callers that already hold the
 * three objects.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<TaskRepositoryImpl> {
  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<TaskApi2> taskApiProvider;

  public final Provider2<AuthTokenProvider> authTokenProviderProvider;

  public ModelFactory(Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<TaskApi2> taskApiProvider, Provider2<AuthTokenProvider> authTokenProviderProvider) {
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.taskApiProvider = taskApiProvider;
    this.authTokenProviderProvider = authTokenProviderProvider;
  }

  public static ModelFactory create(Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<TaskApi2> taskApiProvider, Provider2<AuthTokenProvider> authTokenProviderProvider) {
    return new ModelFactory(userSessionStorageProvider, taskApiProvider, authTokenProviderProvider);
  }

  public static TaskRepositoryImpl newInstance(UserSessionStorage userSessionStorage, TaskApi2 taskApi,
      AuthTokenProvider authTokenProvider) {
    return new TaskRepositoryImpl(userSessionStorage, taskApi, authTokenProvider);
  }

  @Override
  public TaskRepositoryImpl get() {
    // Nothing is cached here, so any sharing of these dependencies is up to the providers
    // themselves.
    return newInstance(userSessionStorageProvider.get(), taskApiProvider.get(),
        authTokenProviderProvider.get());
  }
}
