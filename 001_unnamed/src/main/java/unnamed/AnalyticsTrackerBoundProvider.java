/*
 * Creates a new FullReportAnalytics on each get() call, taking the AnalyticsTracker from the
 * stored provider at that moment; create builds this factory and newInstance builds the object
 * from a tracker already in hand.
 */
package unnamed;

public final class AnalyticsTrackerBoundProvider implements TypedProvider<FullReportAnalytics> {
    public final Provider2<AnalyticsTracker> analyticsTrackerProvider;

    public AnalyticsTrackerBoundProvider(Provider2<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static AnalyticsTrackerBoundProvider create(Provider2<AnalyticsTracker> analyticsTrackerProvider) {
        return new AnalyticsTrackerBoundProvider(analyticsTrackerProvider);
    }

    public static FullReportAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new FullReportAnalytics(analyticsTracker);
    }

    @Override
    public FullReportAnalytics get() {
        return newInstance(analyticsTrackerProvider.get());
    }
}
