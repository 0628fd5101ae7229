/*
 * Hosts the fragment that shows a proforma invoice and hides the toolbar inherited from
 * BackActivity. It pads its root for the status and navigation bars and offers back presses to the
 * fragment before the default handling. Callers build the launch intent with createIntent, which
 * attaches the invoice id as a string extra.
 */
package ai.sync.calls.priceproposal.feature.view.proformainvoice

import ai.sync.calls.common.presentation.BackActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.ProformaInvoiceFragment
import unnamed.ToolbarContainerBinding
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

class ProformaInvoiceViewActivity : BackActivity() {

    override val layoutId = R.layout.activity_view_proforma_invoice

    /**
     * Binds lazily on first access, so it must not be read before the layout from layoutId is in
     * place.
     */
    private val binding by activityViewBinding(ToolbarContainerBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupInsetsListener()
        // The fragment is only created on the first launch; after recreation the fragment manager
        // restores the existing one, and replacing it again would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ProformaInvoiceFragment())
                .commit()
        }

        //hide default toolbar
        getToolbar().visibility = View.GONE
    }

    private fun setupInsetsListener() {
        val container = binding.root
        container.applyInsets {
            updateInsets(statusBars = true, navigationBars = true) {
                // Only the right and top edges take the bar insets, and without animation, so the
                // padding applies at once.
                applyEdges(right = true, top = true, animated = false)
            }
        }
    }

    /**
     * Both suppressions are needed because the method is deprecated and super is deliberately
     * skipped when the fragment consumes the press.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is BackPressHandler) {
            // A true result means the fragment handled the press; false falls through to the
            // default back behaviour.
            if (!fragment.onBackPressed()) super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * The extra is stored under this string value, so any reader must use the same key.
         */
        private const val EXTRA_PROFORMA_INVOICE_ID = "EXTRA_PROPOSAL_ID"

        fun createIntent(
            context: Context,
            proformaInvoiceId: String
        ): Intent {
            return Intent(
                context,
                ProformaInvoiceViewActivity::class.java
            ).putExtra(EXTRA_PROFORMA_INVOICE_ID, proformaInvoiceId)
        }
    }

}
