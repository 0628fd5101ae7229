/*
 * Clock that picks PrimaryClock once, at construction, when both io.sentry.util.z.c() and z.b()
 * return true, and otherwise FallbackClock; now forwards to the chosen clock.
 */
package unnamed;

public final class SentryClockProvider implements Clock2 {
    public final Clock2 delegate;

    public SentryClockProvider() {
        if (useAndroidClock()) {
            this.delegate = new PrimaryClock();
        } else {
            this.delegate = new FallbackClock();
        }
    }

    public static boolean useAndroidClock() {
        return io.sentry.util.z.c() && io.sentry.util.z.b();
    }

    @Override
    public ClockTime now() {
        return this.delegate.now();
    }
}
