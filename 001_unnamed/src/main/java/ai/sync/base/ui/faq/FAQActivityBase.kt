/*
 * Shows a help page in a WebView and adds an action button and an optional menu item whose
 * behavior subclasses supply. A caller fills the launch intent through putArgs; onCreate reads the
 * action back and loads the subclass's url, and onCreateOptionsMenu reads the menu flag. Back
 * presses move through the WebView history before they leave the screen. The binding is set in
 * onCreate and is used by the back, menu and destroy handlers.
 */
package ai.sync.base.ui.faq

import ai.sync.base.ui.BaseLocalizedActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient
import androidx.core.content.IntentCompat
import com.tormetia.leader.R
import dagger.android.AndroidInjection
import unnamed.ActivityFaqBinding

@Suppress("TooManyFunctions")
abstract class FAQActivityBase : BaseLocalizedActivity() {
    /**
     * Stored in the intent as a Serializable extra. It picks which abstract hook the floating
     * button calls.
     */
    enum class EditAction {
        CONTACT_US,
        EMAIL,
    }

    lateinit var binding: ActivityFaqBinding

    companion object {
        /**
         * Writes the two extras that onCreate and onCreateOptionsMenu read back. If it is not
         * called, the button does nothing and the action_show_tickets item stays hidden.
         */
        fun putArgs(
            intent: Intent,
            isShowTicketsButton: Boolean,
            editAction: EditAction,
        ) {
            intent.putExtra(ARG_IS_SHOW_TICKET, isShowTicketsButton)
            intent.putExtra(ARG_EDIT_ACTION, editAction)
        }

        private const val ARG_EDIT_ACTION = "ARG_EDIT_ACTION"
        private const val ARG_IS_SHOW_TICKET = "ARG_IS_SHOW_TICKET"
        private fun handleFabClick(
            editAction: EditAction?,
            activity: FAQActivityBase,
            view: View,
        ) {
            // editAction is null when the intent carries no ARG_EDIT_ACTION extra, and the click
            // is then ignored.
            when (editAction) {
                EditAction.EMAIL -> {
                    activity.openEmail()
                }

                EditAction.CONTACT_US -> {
                    activity.openContactUs()
                }

                null -> {
                    // do nothing
                }
            }
        }
    }

    override fun onBackPressed() {
        // Steps back through the pages opened inside the WebView first, and leaves the screen only
        // when there is no history.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that injected members are in place before any
        // base-class setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is read once per creation and captured by the click listener below.
        val editAction =
            IntentCompat.getSerializableExtra(
                intent,
                ARG_EDIT_ACTION,
                EditAction::class.java,
            )

        supportActionBar?.let { toolbar ->
            toolbar.setDisplayShowTitleEnabled(true)
            toolbar.setDisplayShowHomeEnabled(false)
            toolbar.setDisplayHomeAsUpEnabled(true)
        }

        // JavaScript and DOM storage are enabled for the loaded page. A plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to another app.
        binding.webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            webViewClient = WebViewClient()
            loadUrl(this@FAQActivityBase.url)
        }

        binding.fabContactUs.setOnClickListener { view ->
            handleFabClick(editAction, this, view)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_faq, menu)
        // The default is false, so the item is visible only when putArgs passed true.
        val isShowTickets = intent.getBooleanExtra(ARG_IS_SHOW_TICKET, false)
        menu.findItem(R.id.action_show_tickets).isVisible = isShowTickets
        return true
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy, releasing its resources while the
        // binding is still valid.
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up leaves the screen directly and does not step back through the WebView history,
            // unlike the back key.
            android.R.id.home -> super.onBackPressed()
            R.id.action_show_tickets -> onShowTicketsClicked()
        }
        return true
    }

    abstract val url: String

    abstract fun openEmail()

    abstract fun openContactUs()

    abstract fun onShowTicketsClicked()
}
