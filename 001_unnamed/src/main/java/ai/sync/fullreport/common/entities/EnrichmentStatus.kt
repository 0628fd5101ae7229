/*
 * Each status maps to one analytics result in BaseFullReportFragment.
 */
package ai.sync.fullreport.common.entities

enum class EnrichmentStatus {
    IN_PROGRESS,
    NO_CONNECTION,
    NOT_IN_PROGRESS,
    SUBSCRIPTION_ENDED;
}
