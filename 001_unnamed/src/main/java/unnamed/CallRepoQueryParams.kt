/*
 * Holds optional paging and filter values for call queries; every field defaults to null, so a
 * caller sets only the ones it needs.
 */
package unnamed

data class CallRepoQueryParams(
    val offset: Int? = null,
    val limit: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val callType: CallType? = null,
    val notShow: Boolean? = null,
    val simSubIds: List<Int>? = null,
    val simPhones: List<String>? = null,
    val allSimSubIds: List<Int>? = null,
    val allSimPhones: List<String>? = null,
)
