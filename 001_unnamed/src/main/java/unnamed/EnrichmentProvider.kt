/*
 * Abstract source that returns a list of EnrichmentDTO records on request.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.report.data.local.EnrichmentDTO

abstract class EnrichmentProvider {
    abstract fun getEnrichments(): List<EnrichmentDTO>
}
