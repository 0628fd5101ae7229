/*
 * Supplies LogoutInterceptor objects for dependency injection from a LogoutUseCase provider and a
 * UserSessionStorage provider.
 */
package unnamed;

import ai.sync.calls.menu.domain.LogoutUseCase;

public final class LogoutUseCaseFactory implements TypedProvider<LogoutInterceptor> {
  public final Provider2<LogoutUseCase> logoutUseCaseProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public LogoutUseCaseFactory(Provider2<LogoutUseCase> logoutUseCaseProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
  }

  public static LogoutUseCaseFactory create(Provider2<LogoutUseCase> logoutUseCaseProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider) {
    return new LogoutUseCaseFactory(logoutUseCaseProvider, userSessionStorageProvider);
  }

  public static LogoutInterceptor newInstance(Provider2<LogoutUseCase> logoutUseCase,
      UserSessionStorage userSessionStorage) {
    return new LogoutInterceptor(logoutUseCase, userSessionStorage);
  }

  @Override
  public LogoutInterceptor get() {
    // Only the session storage is resolved here. The LogoutUseCase provider itself is passed on
    // unresolved, so get never calls its get method, and a new interceptor is built on each call.
    return newInstance(logoutUseCaseProvider, userSessionStorageProvider.get());
  }
}
