/*
 * Presents a notifications permission prompt in which both the view and its button call
 * PermissionAware.checkPermission rather than a request method, using the injected permission
 * helper.
 */
package ai.sync.calls.contacts.feature.permission.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContactsPermissionHelper
import unnamed.GiveNotificationsPermissionBinding
import unnamed.PermissionAware
import unnamed.inflater
import unnamed.setSafeClickListener

/**
 * Asks for the permission when the view itself or its button is clicked.
 */
class GiveNotificationsPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PermissionAware {
    override lateinit var permission: ContactsPermissionHelper

    val binding = GiveNotificationsPermissionBinding.inflate(context.inflater, this)

    init {
        App.component.inject(this)
        // Both listeners call the same action, so a tap on the button and a tap on the surrounding
        // view behave identically.
        binding.permissionButton.setSafeClickListener {
            checkPermission()
        }
        setSafeClickListener {
            checkPermission()
        }
    }
}
