package unnamed

/**
 * The outcome of one runtime permission request, as RxPermissions emits it. For a combined
 * request, name joins the names, granted holds only when all are granted and the rationale flag
 * when any of the denied ones may still be asked again.
 */
data class PermissionResult(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false,
)
