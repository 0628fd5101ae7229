/*
 * Shows a web page in a WebView: onViewCreated configures it, loads baseUrl and keeps it hidden
 * behind a progress animation. A WebViewClient strips parts of each finished page with injected
 * JavaScript, keeps links on baseUrl's host inside the WebView and sends other hosts and non-web
 * schemes to external apps. Chained fade listeners then reveal the page and warn when offline, and
 * fadeInWebUrl runs the reverse chain to reload or switch pages. On API 30+ window insets set the
 * toolbar padding and the WebView's bottom margin, and onDestroyView and onDestroy undo the view
 * setup.
 */
package unnamed

import ai.sync.calls.common.view.LottieAnimationViewEx
import ai.sync.calls.ErrorLogger
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseWebViewFragment<T : Any> : BaseViewModelFragment<T>() {

    /**
     * The host values are chosen once, when the companion initialises, from
     * FeatureFlags.callsModeEnabled.
     */
    companion object {
        @JvmField
        val serverHost = if (FeatureFlags.callsModeEnabled) "primary.example" else "secondary.example"
        @JvmField
        val assistantHost = if (FeatureFlags.callsModeEnabled) "helper-one.example" else "helper-two.example"
        @JvmField
        val assistantHostAlt = if (FeatureFlags.callsModeEnabled) "helper-one.example" else "helper-two.example"

        /**
         * Works from the padding and margin captured in setupWindowInsets, so repeated inset
         * passes don't add up: toolbarPadding 8 with a top inset of 24 gives 32. With the keyboard
         * up, the WebView's bottom margin is the keyboard height and the focused element is
         * scrolled on the next main-loop turn. Otherwise the margin is the original plus the
         * bottom inset, e.g. 16 + 48 = 64.
         */
        private fun BaseWebViewFragment<*>.applyWindowInsets(toolbarPadding: Int, bottomMargin: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            toolbar?.let {
                it.setPadding(it.paddingLeft, toolbarPadding + insets.top, it.paddingRight, it.paddingBottom)
            }
            if (insets.imeVisible) {
                webView.setMarginsIfChanged(bottom = insets.imeHeight)
                mainHandler.post { scrollToActiveElement() }
            } else {
                val baseBottom = bottomMargin
                webView.setMarginsIfChanged(bottom = baseBottom + insets.bottom)
            }
            return insets
        }

        private fun BaseWebViewFragment<*>.scrollToActiveElement() {
            scrollActiveElementIntoView(webView)
        }

        private fun BaseWebViewFragment<*>.findWebView(): WebView {
            return requireView().findViewById(R.id.webView)
        }

        private fun BaseWebViewFragment<*>.resolveUrl(url: String): String {
            return url.prepareUrl()
        }

        private fun BaseWebViewFragment<*>.openExternalUrlViaFragment(url: String) {
            openExternalUrl(url)
        }

        private fun BaseWebViewFragment<*>.showNoInternetToast(): Toast {
            return createNoInternetToast()
        }

        // Removes the page footer and the first message button.
        private fun cleanPage(webView: WebView) {
            // The script runs inside the current page through a javascript: URL, so it needs
            // JavaScript enabled and only sees elements present at that moment; buttons are
            // matched by class prefix.
            webView.loadUrl("javascript:(function() {  var footerElements = document.getElementsByTagName('footer');  if (footerElements.length > 0) {    var footer = footerElements[0];    footer.parentElement.removeChild(footer);  }  var messageButtons = document.querySelectorAll('button[class^=\"styles_CardPage__messageButton\"]');  if (messageButtons.length > 0) {    var messageButton = messageButtons[0];    messageButton.parentElement.removeChild(messageButton);  } })()")
        }

        /**
         * Centres the focused element vertically and does nothing when no element is active; the
         * script's result is ignored.
         */
        fun scrollActiveElementIntoView(v: WebView) {
            v.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"auto\", block: \"center\", inline: \"nearest\"}); }", null)
        }
    }

    /**
     * Resolved through webViewLazy, which onViewCreated replaces, so after the view is recreated
     * the new WebView is looked up instead of the old one.
     */
    open val webView: WebView
        get() = webViewLazy.value
    open val insetsEnabled = true

    private var webViewLazy = lazyNone { findWebView() }
    val mainHandler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    open val progressView: LottieAnimationViewEx
        get() = requireView().findViewById(R.id.progressView)

    /**
     * Looked up in the activity's layout, not the fragment's, and null when the activity has no
     * such view.
     */
    open val toolbar: Toolbar?
        get() {
            val activity = requireActivity()
            val toolbar: Toolbar? = activity.findViewById(R.id.toolbar)
            return toolbar
        }

    abstract val baseUrl: String

    private fun cancelAnimations() {
        progressView.animate().cancel()
        webView.animate().cancel()
    }

    /**
     * If starting the activity throws, for example because no app handles the URI, the error is
     * logged and not rethrown.
     */
    private fun openExternalUrl(url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logError("BCWebView", "redirectUrl error", e)
        }
    }

    /**
     * Runs only on API 30 and above. The base margin and padding are read before the listener is
     * installed so each inset pass starts from them. Turning off decor fitting lets the window
     * draw behind the system bars, and the listener adds that space back.
     */
    open fun setupWindowInsets() {
        if (!insetsEnabled) return

        if (Build.VERSION.SDK_INT > 29) {
            val bottomMargin = (webView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val toolbarPadding = toolbar?.paddingTop ?: 0
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v, insets ->
                applyWindowInsets(toolbarPadding, bottomMargin, v, insets)
            }
        }
    }

    override fun onDestroy() {
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * The inset listener is removed here because it sits on the activity's decor view, which
     * outlives this fragment's view.
     */
    override fun onDestroyView() {
        cancelAnimations()
        mainHandler.removeAllCallbacks()
        disposables.clear()
        clearWindowInsets()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webViewLazy = lazyNone { findWebView() }
        super.onViewCreated(view, savedInstanceState)
        webView.run {
            visibility = View.INVISIBLE
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            webChromeClient = ProgressChromeClient()
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    ErrorLogger.logInfo("BCWebView", "onPageFinished: $url")

                    // When the fragment isn't visible, the page stays uncleaned and the WebView
                    // stays hidden, because the reveal chain only starts here.
                    if (!isVisible) return
                    cleanPage(view)

                    // The progress view fades out, then PageFinishedAnimationListener fades the
                    // WebView in and checks the network.
                    fadeOut(
                        progressView, listener = PageFinishedAnimationListener(this@BaseWebViewFragment, view)
                    )
                }

                override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
                    super.onPageStarted(view, url, favIcon)
                    ErrorLogger.logInfo("BCWebView", "onPageStarted: $url")
                }

                override fun onReceivedError(view: WebView?, req: WebResourceRequest?, err: WebResourceError?) {
                    ErrorLogger.logError("BCWebView", "onReceivedError: ${req?.url} + ${err?.value()}")
                    super.onReceivedError(view, req, err)
                }

                override fun onReceivedHttpError(view: WebView?, req: WebResourceRequest?, err: WebResourceResponse?) {
                    super.onReceivedHttpError(view, req, err)
                    ErrorLogger.logError("BCWebView", "onReceivedHttpError: ${req?.url} + ${err?.reasonPhrase} + ${err?.responseHeaders}")
                }

                override fun shouldOverrideUrlLoading(view: WebView?, req: WebResourceRequest?): Boolean {
                    ErrorLogger.logInfo("BCWebView", "shouldOverrideUrlLoading: ${req?.url}")

                    val uri = req?.url ?: return false
                    val url = uri.toString()
                    val scheme = uri.scheme?.lowercase()

                    // The scheme is lowercased, so HTTPS also counts as web. Any other scheme,
                    // such as mailto or tel, is opened externally after 100 ms, and returning true
                    // stops the WebView from loading it.
                    if (scheme != "http" && scheme != "https") {
                        mainHandler.postDelayed({ openExternalUrlViaFragment(url) }, 100)
                        return true
                    }

                    if (uri.host == Uri.parse(baseUrl).host) return false

                    view?.stopLoading()
                    mainHandler.postDelayed({ openExternalUrlViaFragment(url) }, 100)

                    return true
                }
            }
            loadUrl(baseUrl.prepareUrl())
        }
        setupWindowInsets()
    }

    /**
     * Goes through transformUrl, which returns the string unchanged, so URLs load exactly as
     * given.
     */
    fun String.prepareUrl(): String {
        return transformUrl()
    }

    fun String.transformUrl(): String {
        return this
    }

    /**
     * Reverse of the page-finished chain: the WebView fades out over 150 ms, then the progress
     * view fades in over 150 ms, then ReloadAnimationListener loads or reloads. Each step stops if
     * the fragment is no longer visible.
     */
    fun fadeInWebUrl(url: String?) {
        if (!isVisible) return
        fadeOut(webView, 150, listener = object : AnimationEndListener {
            override fun onAnimationEnd() {
                if (!isVisible) return
                fadeIn(progressView, 150, listener = ReloadAnimationListener(this@BaseWebViewFragment, url))
            }
        })
    }

    open fun clearWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
    }

    /**
     * The !! makes this throw if showToastResource returns null.
     */
    fun createNoInternetToast(): Toast {
        return requireActivity().showToastResource(R.string.text_error_no_internet)!!
    }

    class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            ErrorLogger.logInfo("BCWebView", "onProgressChanged:$newProgress")
            super.onProgressChanged(view, newProgress)
        }
    }

    class PageFinishedAnimationListener(
        private val fragment: BaseWebViewFragment<*>,
        private val view: WebView
    ) : AnimationEndListener {

        override fun onAnimationEnd() {
            if (!fragment.isVisible) return

            fadeIn(
                view, listener = NoInternetToastListener(fragment)
            )
        }

        class NoInternetToastListener(
            private val fragment: BaseWebViewFragment<*>
        ) : AnimationEndListener {

            override fun onAnimationEnd() {
                if (!fragment.isVisible) return

                val isNetworkAvailable = fragment.requireContext().isNetworkAvailable()
                if (isNetworkAvailable) return
                fragment.showNoInternetToast()
            }
        }
    }

    class ReloadAnimationListener(
        private val fragment: BaseWebViewFragment<*>,
        private val targetUrl: String?
    ) : AnimationEndListener {

        /**
         * With no network it only shows the toast and leaves the progress view up. Otherwise a
         * null target, or one equal to the current URL, reloads, and a different target is loaded:
         * current /a with target /b loads /b.
         */
        override fun onAnimationEnd() {
            if (!fragment.isVisible) return

            val isNetworkAvailable = fragment.requireContext().isNetworkAvailable()
            if (!isNetworkAvailable) {
                fragment.showNoInternetToast()
                return
            }

            val currentUrl = fragment.webView.url
            if (targetUrl != null && currentUrl != targetUrl) {
                fragment.webView.loadUrl(fragment.resolveUrl(targetUrl))
            } else {
                fragment.webView.reload()
            }
        }
    }
}
