/*
 * Host activity that chooses between creating and editing a contact by whether the intent carries
 * a contact uuid. Both paths pass the optional phone number to the chosen fragment, and only the
 * edit path shows the toolbar. It also applies status and navigation bar insets to the root
 * container and hides the keyboard when the activity finishes.
 */
package ai.sync.calls.calls.info.contact.edit

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.CreateContactFragment
import unnamed.KeyboardUtils
import unnamed.ToggleState
import unnamed.ViewInsetsHelper
import unnamed.replaceFragment

class EditContactActivity : BackActivity() {

    override val screenName: String = "EditContactActivity"
    override val layoutId: Int = R.layout.activity_contact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFormListener()

        // Fragments are placed only on first creation; after recreation the fragment manager
        // restores the existing one, which a second replace would discard.
        if (savedInstanceState == null) {
            val uuid = intent.getStringExtra("EXTRA_CONTACT_UUID")
            val phoneNumber = intent.getStringExtra("EXTRA_CONTACT_PHONE_NUMBER")
            // A null, empty or whitespace-only uuid all mean a new contact. For example,
            // createIntent(context, null) opens CreateContactFragment with the toolbar hidden.
            if (uuid.isNullOrBlank()) {
                replaceFragment(CreateContactFragment.newInstance(phoneNumber))
                getToolbar().setVisibility(View.GONE)
            } else {
                replaceFragment(ContactEditFragment.newInstance(phoneNumber))
                getToolbar().setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Checking isFinishing leaves the keyboard alone when the activity only goes to the
        // background or is recreated.
        if (isFinishing) {
            KeyboardUtils.hideKeyboard(this)
        }
    }

    private fun setupFormListener() {
        // If the layout has no rootContainer, no insets are applied.
        findViewById<View?>(R.id.rootContainer)?.let {
            ViewInsetsHelper.applyInsets(it) { configurator ->
                configurator.updateInsets(
                    statusBars = true,
                    navigationBars = true,
                    f = ::disableValidation
                )
            }
        }
    }

    /**
     * Every toggle event received from the insets configurator gets fillAnimated(false).
     */
    private fun disableValidation(event: ToggleState) {
        event.fillAnimated(false)
    }

    companion object {
        /**
         * This overload leaves the phone number extra unset, so onCreate reads it as null.
         */
        fun createIntent(context: Context, uuid: String?): Intent = Intent(context, EditContactActivity::class.java).apply {
            putExtra("EXTRA_CONTACT_UUID", uuid)
        }

        fun createIntent(context: Context, uuid: String?, phoneNumber: String?): Intent = Intent(context, EditContactActivity::class.java).apply {
            putExtra("EXTRA_CONTACT_UUID", uuid)
            putExtra("EXTRA_CONTACT_PHONE_NUMBER", phoneNumber)
        }
    }
}
