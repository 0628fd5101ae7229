/*
 * Chooses and prepares the scopes storage. createStorage returns an OtelContextScopesStorage built
 * by reflection only when io.sentry.util.z.c() is true, the loader reports the class and loads it,
 * the no-argument constructor succeeds and the instance is a ScopesStorage. In every other case it
 * returns a FallbackScopesStorage. createInitialized then calls init on whichever storage was
 * chosen.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ScopesStorageFactory {

  public static ScopesStorage createInitialized(
      final io.sentry.util.u loader, final LogWriter logger) {
    final ScopesStorage storage = createStorage(loader, logger);
    storage.init();
    return storage;
  }

  // Uses the OpenTelemetry scopes storage when it can be loaded, else the fallback storage.
  public static ScopesStorage createStorage(
      final io.sentry.util.u loader, final LogWriter logger) {
    if (io.sentry.util.z.c() && loader.a("io.sentry.opentelemetry.OtelContextScopesStorage", logger)) {
      final Class<?> clazz = loader.c("io.sentry.opentelemetry.OtelContextScopesStorage", logger);
      if (clazz != null) {
        try {
          final Object instance = clazz.getDeclaredConstructor().newInstance();
          if (instance instanceof ScopesStorage) {
            return (ScopesStorage) instance;
          }
        } catch (InstantiationException
            | IllegalAccessException
            | InvocationTargetException
            | NoSuchMethodException ignored) {
        }
      }
    }
    return new FallbackScopesStorage();
  }
}
