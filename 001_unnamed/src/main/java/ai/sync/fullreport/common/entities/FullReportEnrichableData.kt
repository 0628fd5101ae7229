/*
 * Pairs optional report data with its status; the defaults mean no data and NOT_IN_PROGRESS.
 */
package ai.sync.fullreport.common.entities

data class FullReportEnrichableData<T>(
    val data: T? = null,
    val enrichmentStatus: EnrichmentStatus = EnrichmentStatus.NOT_IN_PROGRESS,
)
