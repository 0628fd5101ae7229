/*
 * Supplies Dependency objects through a shared singleton provider; get delegates to create, so
 * each call builds a fresh Dependency.
 */
package unnamed;

public final class DependencyFactory implements TypedProvider<Dependency> {
  public static final class InstanceHolder {
    public static final DependencyFactory INSTANCE = new DependencyFactory();
  }

  public static DependencyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Dependency create() {
    return new Dependency();
  }

  @Override
  public Dependency get() {
    return create();
  }
}
