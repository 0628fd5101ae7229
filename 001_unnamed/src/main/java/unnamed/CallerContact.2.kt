package unnamed

/**
 * Each contact source may be null; localContact defaults to null.
 */
data class CallerContact(
    val contact: ContactDc?,
    val callers: List<CallerInfoDTO>,
    val deviceContact: SimpleDeviceContact?,
    val localContact: ExtendedContact? = null
)
