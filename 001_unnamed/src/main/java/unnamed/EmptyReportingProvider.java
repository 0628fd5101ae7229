/*
 * Singleton ContextStorage whose init and close do nothing. Its attach and get return shared no-op
 * token and context instances, whatever they are passed.
 */
package unnamed;

public final class EmptyReportingProvider implements ContextStorage {

  public static final EmptyReportingProvider instance = new EmptyReportingProvider();

  public static EmptyReportingProvider getInstance() {
    return instance;
  }

  @Override
  public void close() {
  }

  @Override
  public LifecycleToken attach(RequestContext requestContext) {
    return NoOpLifecycleToken.getInstance();
  }

  @Override
  public void init() {
  }

  @Override
  public RequestContext get() {
    return NoOpRequestContext.getInstance();
  }
}
