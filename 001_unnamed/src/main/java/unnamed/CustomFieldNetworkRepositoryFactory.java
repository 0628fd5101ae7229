/*
 * Provides CustomFieldNetworkRepository objects: get builds a new one on each call through
 * newInstance, while getInstance returns one shared factory held in InstanceHolder, which the JVM
 * initializes on first access.
 */
package unnamed;

public final class CustomFieldNetworkRepositoryFactory implements TypedProvider<CustomFieldNetworkRepository> {

  public static CustomFieldNetworkRepositoryFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomFieldNetworkRepository newInstance() {
    return new CustomFieldNetworkRepository();
  }

  @Override // unnamed.TypedProvider
  public CustomFieldNetworkRepository get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    public static final CustomFieldNetworkRepositoryFactory INSTANCE = new CustomFieldNetworkRepositoryFactory();
  }
}
