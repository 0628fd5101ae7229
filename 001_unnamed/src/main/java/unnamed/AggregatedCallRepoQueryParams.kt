/*
 * Bundles nullable paging, visibility and SIM filter values for an aggregated call query.
 */
package unnamed

data class AggregatedCallRepoQueryParams(
    val offset: Int?,
    val limit: Int?,
    val notShow: Boolean?,
    val simSubIds: List<Int>?,
    val simPhones: List<String>?,
    val allSimSubIds: List<Int>?,
    val allSimPhones: List<String>?,
)
