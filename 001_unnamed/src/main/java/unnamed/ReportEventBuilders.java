/*
 * Creates an android.adservices ReportEventRequest.Builder from an ad selection ID, an event key,
 * event data and the reporting destinations, passing them straight to the builder's constructor.
 */
package unnamed;

import android.adservices.adselection.ReportEventRequest;

public final class ReportEventBuilders {

    // Builder factory methods for android.adservices classes

    public static ReportEventRequest.Builder newReportEventRequestBuilder(long adSelectionId, String eventKey, String eventData, int reportingDestinations) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }

}
