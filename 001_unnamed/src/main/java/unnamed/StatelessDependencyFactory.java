/*
 * Supplies a new StatelessDependency on every get. create hands out the single factory kept in
 * InstanceHolder, which Java sets up the first time that class is used.
 */
package unnamed;

public final class StatelessDependencyFactory implements TypedProvider<StatelessDependency> {
  @Override
  public StatelessDependency get() {
    return newInstance();
  }

  public static StatelessDependencyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StatelessDependency newInstance() {
    return new StatelessDependency();
  }

  public static final class InstanceHolder {
    public static final StatelessDependencyFactory INSTANCE = new StatelessDependencyFactory();
  }
}
