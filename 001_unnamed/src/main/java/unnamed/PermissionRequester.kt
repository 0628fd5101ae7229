/*
 * Sends a permission request with rationale text and button labels to the builder, together with
 * the chain task supplied at construction.
 */
package unnamed

class PermissionRequester(
    private val helper: PermissionRequestBuilder,
    private val chainTask: PermissionChainTask
) {
    fun requestPermissionsWithRationale(permissions: List<String>, message: String, positiveText: String, negativeText: String?) {
        helper.request(chainTask, true, permissions, message, positiveText, negativeText)
    }
}
