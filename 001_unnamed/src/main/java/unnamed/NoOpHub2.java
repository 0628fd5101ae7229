/*
 * Shared ProfilerControl that does nothing. start, stop, close and reevaluate ignore their
 * arguments, isRunning always returns false, and getId returns one fixed constant.
 */
package unnamed;

/*
 An Hub which does nothing.
*/
public final class NoOpHub2 implements ProfilerControl {
  public static final NoOpHub2 instance = new NoOpHub2();

  public static NoOpHub2 getInstance() {
    return instance;
  }

  @Override
  public void stop(ProfilingMode mode) {}

  @Override
  public void close(boolean crash) {

  }

  @Override
  public void start(ProfilingMode mode, io.sentry.m0 sampler) {

  }

  @Override
  public void reevaluate() {

  }

  @Override
  public boolean isRunning() {
    return false;
  }

  @Override
  public io.sentry.protocol.v getId() {
    return io.sentry.protocol.v.b;
  }
}
