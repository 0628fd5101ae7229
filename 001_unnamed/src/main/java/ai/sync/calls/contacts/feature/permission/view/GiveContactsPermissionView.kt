/*
 * Hosts a contacts permission prompt in which only the inner button starts the
 * ContactsPermissionRequester request; taps elsewhere on the view do nothing here.
 */
package ai.sync.calls.contacts.feature.permission.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContactsPermissionHelper
import unnamed.ContactsPermissionRequester
import unnamed.GiveContactsPermissionBinding
import unnamed.inflater
import unnamed.setSafeClickListener

/**
 * Asks for the permission when its button is clicked.
 */
class GiveContactsPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContactsPermissionRequester {
    override lateinit var permission: ContactsPermissionHelper

    val binding = GiveContactsPermissionBinding.inflate(context.inflater, this)

    init {
        App.component.inject(this)
        // The listener goes on the button alone, so the view's own click handling is left
        // untouched. The binding is already inflated by its initializer, which runs before this
        // init block.
        binding.permissionButton.setSafeClickListener {
            requestPermission()
        }
    }
}
