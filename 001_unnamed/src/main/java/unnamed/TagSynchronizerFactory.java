/*
 * Builds a TagSynchronizer from five dependencies: tag DAO, tag commander, tag type repository,
 * user session storage and app database. get takes one value from each provider in that order on
 * every call and passes them to newInstance, which calls the constructor. create is a static
 * wrapper around this factory's constructor.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;
import ai.sync.calls.stream.migration.network.syncronizer.tag.TagSynchronizer;

public final class TagSynchronizerFactory implements TypedProvider<TagSynchronizer> {
  public final Provider2<TagDao2> tagDaoProvider;
  public final Provider2<TagCommander> tagCommanderProvider;
  public final Provider2<TagTypeRepository> tagTypeRepositoryProvider;
  /**
   * Named for user settings but typed as UserSessionStorage, the same type AccountSettingsFactory
   * takes as its storage.
   */
  public final Provider2<UserSessionStorage> userSettingsProvider;
  public final Provider2<AppDatabase> databaseProvider;

  public TagSynchronizerFactory(Provider2<TagDao2> tagDaoProvider, Provider2<TagCommander> tagCommanderProvider,
      Provider2<TagTypeRepository> tagTypeRepositoryProvider, Provider2<UserSessionStorage> userSettingsProvider,
      Provider2<AppDatabase> databaseProvider) {
    this.tagDaoProvider = tagDaoProvider;
    this.tagCommanderProvider = tagCommanderProvider;
    this.tagTypeRepositoryProvider = tagTypeRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Nothing is cached here: each call yields a new TagSynchronizer, and any sharing of its
   * dependencies is up to the providers.
   */
  @Override
  public TagSynchronizer get() {
    return newInstance(tagDaoProvider.get(), tagCommanderProvider.get(), tagTypeRepositoryProvider.get(), userSettingsProvider.get(), databaseProvider.get());
  }

  public static TagSynchronizerFactory create(Provider2<TagDao2> tagDaoProvider,
      Provider2<TagCommander> tagCommanderProvider, Provider2<TagTypeRepository> tagTypeRepositoryProvider,
      Provider2<UserSessionStorage> userSettingsProvider, Provider2<AppDatabase> databaseProvider) {
    return new TagSynchronizerFactory(tagDaoProvider, tagCommanderProvider, tagTypeRepositoryProvider, userSettingsProvider, databaseProvider);
  }

  /**
   * Every parameter has a distinct type, so passing the arguments in the wrong order fails to
   * compile rather than mixing up dependencies.
   */
  public static TagSynchronizer newInstance(TagDao2 tagDao, TagCommander tagCommander,
      TagTypeRepository tagTypeRepository, UserSessionStorage userSettings, AppDatabase database) {
    return new TagSynchronizer(tagDao, tagCommander, tagTypeRepository, userSettings, database);
  }
}
