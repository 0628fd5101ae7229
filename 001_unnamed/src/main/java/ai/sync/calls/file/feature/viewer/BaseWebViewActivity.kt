/*
 * Hosts a fast-scroll WebView as a base screen for file viewers: onCreate finds the view, installs
 * the page client and configures rendering, settings and the scroll thumb. Afterwards the
 * activity's pause, resume and destroy are forwarded to the WebView, and the back key walks the
 * page history before leaving. The inner client logs page start, finish and errors, and after each
 * finished page calls the open onPageLoaded hook. Subclasses must call super.onCreate before
 * touching webView, since it is assigned there.
 */
package ai.sync.calls.file.feature.viewer

import ai.sync.calls.ErrorLogger
import ai.sync.calls.common.fastscroll.FastScrollWebView
import ai.sync.calls.common.presentation.BackActivity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import unnamed.ViewInsetsHelper
import unnamed.WebViewBinding2
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.value

abstract class BaseWebViewActivity : BackActivity() {
    override val layoutId = R.layout.activity_webview

    /**
     * Bound lazily from the inflated layout; setupEdgeToEdge reads its root during onCreate.
     */
    val binding by activityViewBinding(WebViewBinding2::bind)

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * onDestroy, onPause and onResume all depend on it.
     */
    lateinit var webView: FastScrollWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupEdgeToEdge()

        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        webView = findViewById(R.id.web_view)
        webView.setWebViewClient(PageWebViewClient())
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        webView.isScrollbarFadingEnabled = true

        // Subclasses may replace this layer type after calling super.onCreate, as the docx viewer
        // does with LAYER_TYPE_NONE.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }
        })

        val webSettings: WebSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // With no cache, every load fetches the page again instead of reusing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setDomStorageEnabled(true)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        // Pages loaded from file URLs may read other file URLs, while the next line still keeps
        // them from reaching content of any other origin.
        webSettings.setAllowFileAccessFromFileURLs(true)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setMediaPlaybackRequiresUserGesture(false)

        // The thumb uses a fixed 42 by 42 size rather than scaling with the page length.
        webView.getFastScrollDelegate().setThumbDrawable(ContextCompat.getDrawable(this, R.drawable.webview_fastscroll_thumb))
        webView.getFastScrollDelegate().setThumbDynamicHeight(false)
        webView.getFastScrollDelegate().setThumbSize(42, 42)

    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy, so subclass code running after
        // super.onDestroy must not use webView.
        webView.removeAllViews()
        webView.destroy()

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is used for in-page history first; only when there is no earlier page does the
        // default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack()

            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pausing the WebView together with the activity stops its page processing while the screen is
     * hidden; onResume restarts it.
     */
    override fun onPause() {
        webView.onPause()

        super.onPause()
    }

    override fun onResume() {
        webView.onResume()

        super.onResume()
    }

    /**
     * Inner so that onPageFinished can reach the activity's overridable onPageLoaded.
     */
    inner class PageWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            ErrorLogger.instance.logDebug("WebView", "onPageFinished: $url")

            onPageLoaded(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            ErrorLogger.instance.logDebug("WebView", "onPageStarted: $url")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // A null request or error is printed as "null" in the message rather than skipped.
            ErrorLogger.instance.logError("WebView", "onReceivedError: ${request?.url} + ${error?.value()}")

            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)

            ErrorLogger.instance.logError("WebView", "onReceivedHttpError: ${request?.url} + ${errorResponse?.reasonPhrase} + ${errorResponse?.responseHeaders}")
        }
    }

    /**
     * No-op by default; override to act once a page has finished loading.
     */
    open fun onPageLoaded(webView: WebView, url: String) {

    }

    private fun setupEdgeToEdge() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(left = true, right = true)
            }
        }
    }

    companion object
}
