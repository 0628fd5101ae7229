/*
 * Dagger factory for LogoCacheCleaner: each get asks the provider for a Context and builds a new
 * cleaner from it, with nothing cached. newInstance builds one from a Context directly.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<LogoCacheCleaner> {
  public final Provider2<Context> contextProvider;

  public ContextFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider2<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static LogoCacheCleaner newInstance(Context context) {
    return new LogoCacheCleaner(context);
  }

  @Override
  public LogoCacheCleaner get() {
    return newInstance(contextProvider.get());
  }
}
