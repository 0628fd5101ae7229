/*
 * Wraps the JDK default thread factory so each thread it creates gets a numbered name:
 * PlayBillingLibrary-1, then PlayBillingLibrary-2, and so on.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory;
  public final AtomicInteger threadCount;

  /**
   * The billing client is only null-checked, never stored.
   */
  public BillingThreadFactory(com.android.billingclient.api.BillingClient billingclient) {
    Objects.requireNonNull(billingclient);
    this.defaultFactory = Executors.defaultThreadFactory();
    this.threadCount = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    AtomicInteger threadCount = this.threadCount;
    Thread thread = this.defaultFactory.newThread(runnable);
    // getAndIncrement is atomic, so threads created at the same time never get the same number.
    thread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
    return thread;
  }
}
