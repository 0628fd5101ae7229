package unnamed

/**
 * One caller row of a sync: the server contact (if any), the caller infos of its numbers, the
 * matching device contact and the local contact it was merged with.
 */
data class CallersInfo(
    val contact: ContactDc?,
    val callers: List<CallerInfoDTO>,
    val deviceContact: SimpleDeviceContact?,
    val extendedContact: ExtendedContact? = null
)
