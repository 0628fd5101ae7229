/*
 * Provides CallLogRepository objects. get fetches a Context from the stored provider on each call
 * and passes it to newInstance, which constructs a new repository; create only wraps the provider.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements TypedProvider<CallLogRepository> {
  public final Provider2<Context> contextProvider;

  public ContextProviderFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextProviderFactory create(Provider2<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  public static CallLogRepository newInstance(Context context) {
    return new CallLogRepository(context);
  }

  @Override
  public CallLogRepository get() {
    return newInstance(contextProvider.get());
  }
}
