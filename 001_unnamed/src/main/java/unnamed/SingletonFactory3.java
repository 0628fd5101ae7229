/*
 * create always returns one shared factory, while get and newInstance build a new StateHolder2 on
 * every call.
 */
package unnamed;

public final class SingletonFactory3 implements TypedProvider<StateHolder2> {
  @Override
  public StateHolder2 get() {
    return newInstance();
  }

  public static SingletonFactory3 create() {
    return InstanceHolder.INSTANCE;
  }

  public static StateHolder2 newInstance() {
    return new StateHolder2();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it. Class initialization
   * makes that happen once, even across threads.
   */
  public static final class InstanceHolder {
    public static final SingletonFactory3 INSTANCE = new SingletonFactory3();
  }
}
