/*
 * One cached row: an id and its serialized data string.
 */
package ai.sync.calls.report.data.local

data class EnrichmentDTO(
        var id: String,
        var data: String
)
