/*
 * Help screen built on FAQActivityBase. It loads the help centre named by a Zendesk key and routes
 * the ticket list and "contact us" to ZendeskHelper. It also builds a support email that carries
 * the debug login email, the login error status and device info. The show-tickets menu item is
 * shown only when the launching intent has ARG_IS_SHOW_TICKET set to true. newIntent is the entry
 * point and uses the base class's putArgs to fill the intent.
 */
package ai.sync.calls.menu.faq

import ai.sync.base.ui.faq.FAQActivityBase
import ai.sync.calls.common.helper.ZendeskHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.AndroidUtils
import unnamed.DebugPurchasesSettings
import unnamed.EmailIntents
import unnamed.applyInsets
import unnamed.findToolbar
import unnamed.setupToolbar
import unnamed.tintMenuItems

class FAQActivity : FAQActivityBase() {

    /**
     * The base class reads this as the help-centre key to load.
     */
    override val url: String = AndroidUtils.zendeskHelpCenterKey

    @Inject
    lateinit var zendeskHelper: ZendeskHelper

    @Inject
    lateinit var debugSettings: DebugPurchasesSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findToolbar()?.let { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
            toolbar.setupToolbar(this)
        }

        // The inherited mixpanel id button is always hidden on this screen.
        binding.mixpanelIdButton.visibility = View.GONE
        setupRootInsets()
    }

    override fun onShowTicketsClicked() {
        zendeskHelper.openRequestList(this)
    }

    override fun openContactUs() {
        zendeskHelper.openNewRequest(this)
    }

    override fun openEmail() {
        // Lines in the body are joined with " \n". The debug values are inserted as they stand, so
        // a null value appears as "null".
        val intent = EmailIntents.createEmailIntent(
            context = this,
            to = AndroidUtils.helpEmail,
            subject = getString(
                R.string.activity_tutorial__email_title,
                getString(R.string.app_name_root)
            ),
            message = getString(R.string.activity_tutorial__email_body) + " : " + debugSettings.loginEmail + " \n" +
                    "login error status - " + debugSettings.loginErrorStatus + " \n" +
                    zendeskHelper.buildDeviceInfo(this)
        )
        // createEmailIntent can return null, and in that case tapping does nothing.
        if (intent != null) {
            startActivity(intent)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_faq, menu)
        menu.tintMenuItems(this, R.id.action_show_tickets)
        // If the extra is missing it counts as false, which hides the item.
        menu.findItem(R.id.action_show_tickets).isVisible =
            intent.getBooleanExtra("ARG_IS_SHOW_TICKET", false)
        return true
    }

    private fun setupRootInsets() {
        val root = binding.root
        root.applyInsets {
            // Pads the root for both status and navigation bars, with no animation.
            updateInsets(statusBars = true, navigationBars = true) {
                fillAnimated(false)
            }
        }
    }

    companion object Launcher {
        fun newIntent(
            context: Context,
            isShowTicketsButton: Boolean,
            editAction: FAQActivityBase.EditAction
        ): Intent {
            val intent = Intent(context, FAQActivity::class.java)
            putArgs(intent, isShowTicketsButton, editAction)
            return intent
        }
    }
}
