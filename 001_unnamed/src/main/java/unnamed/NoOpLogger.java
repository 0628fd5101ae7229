/*
 * A SentryLogger that discards everything: the three log overloads have empty bodies and isEnabled
 * returns false for every level, so any isEnabled guard evaluates false; INSTANCE is the shared
 * object getInstance returns.
 */
package unnamed;

import io.sentry.SentryLevel;

public final class NoOpLogger implements SentryLogger {

  public static final NoOpLogger INSTANCE = new NoOpLogger();

  public static NoOpLogger getInstance() {
    return INSTANCE;
  }

  @Override
  public void log(SentryLevel level, String s, Throwable throwable) {

  }

  @Override
  public void log(SentryLevel level, Throwable throwable, String s, Object... objects) {

  }

  @Override
  public void log(SentryLevel level, String s, Object... objects) {

  }

  @Override
  public boolean isEnabled(SentryLevel level) {
    return false;
  }
}
