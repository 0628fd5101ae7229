/*
 * Supplies BoardColumnStorageRepository objects for dependency injection. get resolves both stored
 * providers on every call and hands the results to newInstance, which constructs a new
 * BoardColumnStorageRepository around the BoardRepository. create and the constructor only store
 * the providers.
 */
package unnamed;

public final class PairFactory implements TypedProvider<BoardColumnStorageRepository> {
  public final Provider2<BoardRepository> repositoryProvider;

  public final Provider2<ColumnMapper> mapperProvider;

  public PairFactory(Provider2<BoardRepository> repositoryProvider,
      Provider2<ColumnMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static PairFactory create(Provider2<BoardRepository> repositoryProvider,
      Provider2<ColumnMapper> mapperProvider) {
    return new PairFactory(repositoryProvider, mapperProvider);
  }

  public static BoardColumnStorageRepository newInstance(BoardRepository repository,
      ColumnMapper mapper) {
    return new BoardColumnStorageRepository(repository);
  }

  @Override
  public BoardColumnStorageRepository get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }
}
