/*
 * Supplies a new CollabBoardMapper2 on every get. create always returns the one factory held by
 * InstanceHolder, which Java builds the first time that class is used.
 */
package unnamed;

public final class CollabBoardMapper2Factory implements TypedProvider<CollabBoardMapper2> {
  @Override
  public CollabBoardMapper2 get() {
    return newInstance();
  }

  public static CollabBoardMapper2Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollabBoardMapper2 newInstance() {
    return new CollabBoardMapper2();
  }

  public static final class InstanceHolder {
    public static final CollabBoardMapper2Factory INSTANCE = new CollabBoardMapper2Factory();
  }
}
