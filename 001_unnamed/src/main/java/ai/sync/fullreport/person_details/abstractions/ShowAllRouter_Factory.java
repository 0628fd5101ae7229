/*
 * Creates a ShowAllRouter from an Android Context. get asks the stored provider for a Context and
 * passes it to newInstance, which calls the constructor, so every get returns a new router.
 */
package ai.sync.fullreport.person_details.abstractions;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class ShowAllRouter_Factory implements TypedProvider<ShowAllRouter> {
  private final Provider2<Context> contextProvider;

  private ShowAllRouter_Factory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ShowAllRouter_Factory create(Provider2<Context> contextProvider) {
    return new ShowAllRouter_Factory(contextProvider);
  }

  public static ShowAllRouter newInstance(Context context) {
    return new ShowAllRouter(context);
  }

  @Override
  public ShowAllRouter get() {
    return newInstance(contextProvider.get());
  }
}
