/*
 * Wires a FileRepositoryImpl from five providers: the app database, the collab file DAO, the
 * upload status DAO, and the mappers for each. get resolves every provider again on each call and
 * passes the values to newInstance in that fixed order, so each call returns a new repository.
 * create is a static alias for the constructor.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class FileRepositoryImplFactory implements TypedProvider<FileRepositoryImpl> {
  public final Provider2<AppDatabase> databaseProvider;

  public final Provider2<CollabFileDao> collabFileDaoProvider;

  public final Provider2<FileUploadStatusDao> fileUploadStatusDaoProvider;

  public final Provider2<FileMapper> fileMapperProvider;

  public final Provider2<FileUploadStatusMapper> fileUploadStatusMapperProvider;

  /**
   * The constructor only stores the providers. None of them is read until get runs.
   */
  public FileRepositoryImplFactory(Provider2<AppDatabase> databaseProvider,
      Provider2<CollabFileDao> collabFileDaoProvider, Provider2<FileUploadStatusDao> fileUploadStatusDaoProvider,
      Provider2<FileMapper> fileMapperProvider, Provider2<FileUploadStatusMapper> fileUploadStatusMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.collabFileDaoProvider = collabFileDaoProvider;
    this.fileUploadStatusDaoProvider = fileUploadStatusDaoProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.fileUploadStatusMapperProvider = fileUploadStatusMapperProvider;
  }

  public static FileRepositoryImplFactory create(Provider2<AppDatabase> databaseProvider,
      Provider2<CollabFileDao> collabFileDaoProvider, Provider2<FileUploadStatusDao> fileUploadStatusDaoProvider,
      Provider2<FileMapper> fileMapperProvider, Provider2<FileUploadStatusMapper> fileUploadStatusMapperProvider) {
    return new FileRepositoryImplFactory(databaseProvider, collabFileDaoProvider, fileUploadStatusDaoProvider, fileMapperProvider, fileUploadStatusMapperProvider);
  }

  /**
   * Takes resolved dependencies, so a repository can be built without going through providers. The
   * parameter order matches the FileRepositoryImpl constructor.
   */
  public static FileRepositoryImpl newInstance(AppDatabase database,
      CollabFileDao collabFileDao, FileUploadStatusDao fileUploadStatusDao, FileMapper fileMapper,
      FileUploadStatusMapper fileUploadStatusMapper) {
    return new FileRepositoryImpl(database, collabFileDao, fileUploadStatusDao, fileMapper, fileUploadStatusMapper);
  }

  @Override
  public FileRepositoryImpl get() {
    // Calls get once on each provider per invocation, left to right: database, the two DAOs, then
    // the two mappers.
    return newInstance(databaseProvider.get(), collabFileDaoProvider.get(), fileUploadStatusDaoProvider.get(), fileMapperProvider.get(), fileUploadStatusMapperProvider.get());
  }
}
