/*
 * Builds a new BoardCountService on each get() from a BoardRepository and a TagBoardRepository.
 * The constructor and create only store the two providers.
 */
package unnamed;

public final class SessionPairFactory implements TypedProvider<BoardCountService> {
  public final Provider2<BoardRepository> firstProvider;

  public final Provider2<TagBoardRepository> secondProvider;

  public SessionPairFactory(Provider2<BoardRepository> firstProvider,
      Provider2<TagBoardRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionPairFactory create(Provider2<BoardRepository> firstProvider,
      Provider2<TagBoardRepository> secondProvider) {
    return new SessionPairFactory(firstProvider, secondProvider);
  }

  public static BoardCountService newInstance(BoardRepository boardRepository,
      TagBoardRepository tagBoardRepository) {
    return new BoardCountService(boardRepository, tagBoardRepository);
  }

  @Override
  public BoardCountService get() {
    // firstProvider is asked before secondProvider, and both are asked again on every call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
