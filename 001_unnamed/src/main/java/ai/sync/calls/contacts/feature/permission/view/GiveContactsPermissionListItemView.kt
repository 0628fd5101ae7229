/*
 * Inflates a contacts permission item layout into itself and makes the entire view a single tap
 * target for the ContactsPermissionRequester request.
 */
package ai.sync.calls.contacts.feature.permission.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormetia.leader.R
import unnamed.ContactsPermissionHelper
import unnamed.ContactsPermissionRequester
import unnamed.setSafeClickListener

/**
 * Asks for the permission when the view is clicked.
 */
class GiveContactsPermissionListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContactsPermissionRequester {
    override lateinit var permission: ContactsPermissionHelper

    init {
        App.component.inject(this)
        // No binding is kept here: the layout is inflated directly under this ConstraintLayout, so
        // its child views can only be reached by lookup.
        inflate(context, R.layout.item_give_contacts_permission, this)
        setSafeClickListener {
            requestPermission()
        }
    }
}
