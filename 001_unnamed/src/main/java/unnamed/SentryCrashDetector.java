/*
 * Startup crash check built on Sentry options. check first calls an internal Sentry hook, then
 * asks CrashMarkerStore whether a marker exists for the options' fatal logger.
 */
package unnamed;

import io.sentry.SentryOptions;

public final class SentryCrashDetector implements StartupCrashCheck {
    public final SentryOptions sentryOptions;

    public SentryCrashDetector(final SentryOptions sentryOptions) {
        this.sentryOptions = sentryOptions;
    }

    @Override
    public boolean check() {
        io.sentry.internal.a.a().b();
        return CrashMarkerStore.getInstance().hasMarker(sentryOptions.getFatalLogger());
    }
}
