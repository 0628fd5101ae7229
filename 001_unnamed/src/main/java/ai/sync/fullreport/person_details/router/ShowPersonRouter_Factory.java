/*
 * Supplies ShowPersonRouter objects: create stores a Context supplier, and each get() reads a
 * Context from it at that moment and passes it to newInstance, which builds the router; callers
 * already holding a Context can use newInstance alone.
 */
package ai.sync.fullreport.person_details.router;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class ShowPersonRouter_Factory implements TypedProvider<ShowPersonRouter> {
  private final Provider2<Context> contextProvider;

  private ShowPersonRouter_Factory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowPersonRouter get() {
    return newInstance(contextProvider.get());
  }

  public static ShowPersonRouter_Factory create(Provider2<Context> contextProvider) {
    return new ShowPersonRouter_Factory(contextProvider);
  }

  public static ShowPersonRouter newInstance(Context context) {
    return new ShowPersonRouter(context);
  }
}
