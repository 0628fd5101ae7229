/*
 * Shows a contacts permission list item in which a tap on the row or on its button triggers the
 * ContactsPermissionRequester request, using the helper injected into permission.
 */
package ai.sync.calls.contacts.feature.permission.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContactsPermissionHelper
import unnamed.ContactsPermissionRequester
import unnamed.GiveContactsPermissionActivityListItemBinding
import unnamed.inflater
import unnamed.setSafeClickListener

/**
 * Asks for the permission when the view itself or its button is clicked.
 */
class GiveContactsPermissionActivityListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContactsPermissionRequester {
    override lateinit var permission: ContactsPermissionHelper

    val binding = GiveContactsPermissionActivityListItemBinding.inflate(context.inflater, this)

    init {
        // permission is lateinit and is never assigned in this class, so injection has to run
        // here, before either click listener can fire.
        App.component.inject(this)
        binding.permissionButton.setSafeClickListener {
            requestPermission()
        }
        setSafeClickListener {
            requestPermission()
        }
    }
}
