package ai.sync.fullreport.person_details.router;

import android.content.Context;

import unnamed.DependencyProvider;
import unnamed.Factory;

/**
 * Each get() resolves the Context provider again and returns a new ShowPersonRouter. Nothing is
 * cached here.
 */
public final class ShowPersonRouter_Factory implements Factory<ShowPersonRouter> {
  private final DependencyProvider<Context> contextProvider;

  private ShowPersonRouter_Factory(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowPersonRouter get() {
    return newInstance(contextProvider.get());
  }

  public static ShowPersonRouter_Factory create(DependencyProvider<Context> contextProvider) {
    return new ShowPersonRouter_Factory(contextProvider);
  }

  public static ShowPersonRouter newInstance(Context context) {
    return new ShowPersonRouter(context);
  }
}
