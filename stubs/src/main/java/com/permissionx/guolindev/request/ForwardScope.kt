// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): lets the forward
// callback show the dialog whose positive button opens the app settings screen.
package com.permissionx.guolindev.request

class ForwardScope internal constructor(private val builder: PermissionBuilder) {
    @JvmOverloads
    fun showForwardToSettingsDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        builder.showDialog(message, positiveText, negativeText) { builder.forwardToSettings() }
    }
}
