/*
 * Supplies a ContactEmailDao on demand: each get() pulls an AppDatabase from the held provider and
 * hands it, together with the module, to provideDao. Nothing is cached, so every get() queries the
 * provider and the module again.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class AppDatabaseFactory implements TypedProvider<ContactEmailDao> {
  public final DatabaseModule module;

  public final Provider2<AppDatabase> provider;

  public AppDatabaseFactory(DatabaseModule module, Provider2<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContactEmailDao get() {
    return provideDao(module, provider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider2<AppDatabase> provider) {
    return new AppDatabaseFactory(module, provider);
  }

  /**
   * Callable without a factory instance; the module's provideChannelDao result passes through
   * Preconditions3.checkNotNull before it is returned.
   */
  public static ContactEmailDao provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions3.checkNotNull(instance.provideChannelDao(database));
  }
}
