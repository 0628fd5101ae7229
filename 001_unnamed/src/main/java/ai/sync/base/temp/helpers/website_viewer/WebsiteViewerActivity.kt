/*
 * Shows a web page in a WebView whose address comes from an Intent string extra written by
 * putUrlExtra or putUrl. onCreate inflates the layout, sets up the toolbar and shows the
 * ViewAnimator's loading child, then switches to the WebView child when a page finishes loading.
 * The system back press, the toolbar navigation icon and the Up item all go back through the
 * WebView history before leaving the activity.
 */
package ai.sync.base.temp.helpers.website_viewer

import ai.sync.base.ui.BaseLocalizedActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ViewAnimator
import com.tormetia.leader.R
import unnamed.ColorResources
import unnamed.DrawableResources
import unnamed.LogLevel
import unnamed.Logger
import unnamed.WebViewBinding
import unnamed.switchToChildId
import unnamed.ToolbarIconTinter

class WebsiteViewerActivity : BaseLocalizedActivity() {

	companion object {
		/**
		 * The companion's writers and the reader in onCreate share this key, so changing it on
		 * only one side breaks the lookup.
		 */
		private val urlExtraKey = "urlToOpen"

		fun Intent.putUrlExtra(url: String) {
			putExtra(urlExtraKey, url)
		}

		fun putUrl(intent: Intent, url: String) = intent.putUrlExtra(url)
	}

	private lateinit var webView: WebView
	private lateinit var viewAnimator: ViewAnimator
	private lateinit var binding: WebViewBinding

	@Suppress("OVERRIDE_DEPRECATION")
	override fun onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack()
		} else {
			super.onBackPressed()
		}
	}

	@Suppress("DEPRECATION")
	@SuppressLint("WebViewApiAvailability", "SetJavaScriptEnabled", "SourceLockedOrientationActivity")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = WebViewBinding.inflate(layoutInflater).apply {
			setContentView(root)
		}

		// If toolbar setup throws, the error is logged at debug level and onCreate goes on to load
		// the page.
		try {
			binding.toolbar.apply {
				setNavigationIcon(DrawableResources.navigationIcon)
				setNavigationOnClickListener { onBackPressed() }
				ToolbarIconTinter.tintToolbarIconsDelayed(this, this@WebsiteViewerActivity.resources.getColor(ColorResources.toolbarIcon, null))
			}
		} catch (e: Exception) {
			Logger.logError(LogLevel.DEBUG, { "actionBar not found" }, e)
		}

		webView = findViewById(R.id.webView)
		viewAnimator = findViewById(R.id.statusAnimator)
		// Show the loading view until the page has finished loading
		viewAnimator.switchToChildId(R.id.loading)

		webView.settings.javaScriptEnabled = true
		webView.settings.builtInZoomControls = true
		webView.settings.domStorageEnabled = true
		webView.webChromeClient = WebChromeClient()

		webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				viewAnimator.switchToChildId(R.id.webView)
			}
		}

		// The extra is required: an Intent without it throws a NullPointerException here.
		val url = intent.getStringExtra(urlExtraKey)!!
		webView.loadUrl(url)
	}

	override fun onDestroy() {
		super.onDestroy()
		// The guard is needed because onCreate can fail before webView is assigned, and reading an
		// unassigned lateinit throws.
		if (::webView.isInitialized) {
			webView.destroy()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			// Respond to the action bar's Up/Home button
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else ->
				super.onOptionsItemSelected(item)
		}
}
