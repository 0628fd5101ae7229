/*
 * Displays a call-log permission prompt in which a tap on the whole view or on its inner button
 * goes to the permission request supplied by PermissionRequestable. The injected helper is held in
 * permission. The binding is inflated by its initializer before init runs, so the button already
 * exists when its listener is attached.
 */
package ai.sync.calls.contacts.feature.permission.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContactsPermissionHelper
import unnamed.GiveCallLogPermissionBinding
import unnamed.PermissionRequestable
import unnamed.inflater
import unnamed.setSafeClickListener

/**
 * Asks for the permission when the view itself or its button is clicked.
 */
class GiveCallLogPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PermissionRequestable {
    override lateinit var permission: ContactsPermissionHelper

    val binding = GiveCallLogPermissionBinding.inflate(context.inflater, this)

    /**
     * Calls straight through to the interface's default requestPermission; this override adds no
     * behaviour of its own.
     */
    override fun requestPermission() {
        super.requestPermission()
    }

    init {
        App.component.inject(this)
        setSafeClickListener {
            requestPermission()
        }
        binding.permissionButton.setSafeClickListener {
            requestPermission()
        }
    }
}
