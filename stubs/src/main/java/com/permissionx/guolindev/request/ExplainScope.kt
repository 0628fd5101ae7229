// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): lets the explain
// callback show the reason dialog; its positive button asks for the permissions again.
package com.permissionx.guolindev.request

class ExplainScope internal constructor(private val builder: PermissionBuilder) {
    @JvmOverloads
    fun showRequestReasonDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        builder.showDialog(message, positiveText, negativeText) { builder.requestNow(permissions) }
    }
}
