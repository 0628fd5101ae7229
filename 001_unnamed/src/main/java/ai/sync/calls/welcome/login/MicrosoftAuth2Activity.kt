/*
 * Shows the Microsoft sign-in page in a WebView and watches its navigations for the backend
 * redirect so it can pull out the authorization code. It loads the URL passed as "extra_url" and
 * remembers any email found in the login_hint, username or email query parameters along the way.
 * When a navigation reaches a callback or complete path on a backend host with a code, it finishes
 * with RESULT_OK and puts result_code and result_username in the result. Until a result is
 * delivered, requests to those paths get an empty local response, so the WebView does not fetch
 * them from the backend. A "cancel" error subcode in any other navigation finishes with
 * RESULT_CANCELED.
 */
package ai.sync.calls.welcome.login

import ai.sync.call.databinding.WebviewMicrosoftLoginBinding
import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.common.presentation.BaseActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormetia.leader.R
import java.io.ByteArrayInputStream
import unnamed.activityViewBinding
import unnamed.RootViewUtils

@Suppress("DEPRECATION")
class MicrosoftAuth2Activity: BaseActivity() {
    private val binding by activityViewBinding(RootViewUtils.emptyVbCallback()) { WebviewMicrosoftLoginBinding.bind(RootViewUtils.findContentRootView(it)) }
    private lateinit var mWebView: WebView
    override val layoutId = R.layout.webview_microsoft_login
    // The host of the backend base URL that MicrosoftAuth builds the redirect URI from.
    private val backendHost get() = Uri.parse(System.getProperty("backend.url", "https://api.backend.example/")).host.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = binding.webView

        // LOAD_NO_CACHE makes each page come from the network instead of the WebView cache.
        mWebView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        mWebView.isVerticalScrollBarEnabled = true

        // Null when the activity was not started through createIntent, in which case the loadUrl
        // call below throws.
        val url = intent.getStringExtra("extra_url")

        mWebView.webViewClient = object : WebViewClient() {
            // Set only on a successful delivery. After that, none of the three callbacks intercept
            // anything. It is volatile because WebView calls shouldInterceptRequest off the main
            // thread.
            @Volatile
            private var resultDelivered = false
            // Each later non-blank parameter overwrites the value, so within one URL email beats
            // username, which beats login_hint.
            private var lastEmail: String? = null

            // Matches hosts by substring anywhere in the full URL, whereas the other two callbacks
            // compare the parsed host exactly.
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.let {
                    if (resultDelivered) return
                    if (it.contains("api.backend.example") ||
                        it.contains("api-stage.backend.example") ||
                        it.contains("api-dev.backend.example") ||
                        it.contains(backendHost)) {
                        if (it.contains("/vendor/callback/microsoft") ||
                            it.contains("/vendor/complete/microsoft")) {
                            mWebView.stopLoading()
                        }
                    }
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): android.webkit.WebResourceResponse? {
                // Returning null lets WebView perform the request itself.
                val uri = request ?: return null
                if (resultDelivered) return null
                val host = uri.url.host
                if (host == "api.backend.example" || host == "api-stage.backend.example" || host == "api-dev.backend.example" || host == backendHost) {
                    val path = uri.url.path
                    if (path?.contains("/vendor/callback/microsoft") == true ||
                        path?.contains("/vendor/complete/microsoft") == true) {
                        // Answers callback requests to the backend hosts with an empty text
                        // body, so they never reach the network. Any other request returns null
                        // and loads normally.
                        return android.webkit.WebResourceResponse(
                            "text/plain",
                            "UTF-8",
                            ByteArrayInputStream(ByteArray(0))
                        )
                    }
                }
                return null
            }

            // Returns true only when a callback URL with a code was handled. Every other
            // navigation goes through handleRedirect and returns false, so WebView loads it.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request

                uri.url.getQueryParameter("login_hint")?.let {
                    val decodedEmail = it
                    if (decodedEmail.isNotBlank()) {
                        lastEmail = decodedEmail
                    }
                }
                uri.url.getQueryParameter("username")?.let {
                    val decodedEmail = it
                    if (decodedEmail.isNotBlank()) {
                        lastEmail = decodedEmail
                    }
                }
                uri.url.getQueryParameter("email")?.let {
                    val decodedEmail = it
                    if (decodedEmail.isNotBlank()) {
                        lastEmail = decodedEmail
                    }
                }

                val host = uri.url.host
                val isTarget = (host == "api.backend.example" || host == "api-stage.backend.example" || host == "api-dev.backend.example" || host == backendHost)
                if (isTarget) {
                    val path = uri.url.path
                    // The check needs both a backend host and one of the two redirect paths. A
                    // code on any other URL is ignored.
                    if (path != null && (path.contains("/vendor/callback/microsoft") ||
                                uri.url.path?.contains("/vendor/complete/microsoft") == true)) {

                        val code = uri.url.getQueryParameter("code")
                        mWebView.stopLoading()

                        // If the code is empty, or a result was already delivered, control falls
                        // through to handleRedirect and the load continues.
                        if (!code.isNullOrEmpty() && !resultDelivered) {
                            val email = lastEmail
                            // When no email was seen, the activity finishes with RESULT_CANCELED
                            // and an "error" extra. MicrosoftAuth reports this as onError(null).
                            // resultDelivered stays false on this path.
                            if (!email.isNullOrBlank()) {
                                resultDelivered = true
                                val intent = Intent()
                                intent.putExtra("result_code", code)
                                intent.putExtra("result_username", lastEmail)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                val intent = Intent()
                                intent.putExtra("error", "Email not found")
                                setResult(Activity.RESULT_CANCELED, intent)
                                finish()
                            }
                            return true
                        }
                    }
                }

                handleRedirect(uri.url)

                return false
            }
        }

        mWebView.loadUrl(url!!)
    }

    /**
     * Logs OAuth error parameters when present, but only subcode "cancel" ends the activity. Other
     * errors are just logged and the page keeps loading.
     */
    private fun handleRedirect(uri: Uri) {
        val subcode = uri.getQueryParameter("error_subcode")
        val error = uri.getQueryParameter("error")
        val description = uri.getQueryParameter("error_description")

        if (error != null) {
            ErrorLogger.logInfo("MicrosoftAuth2","=== OAuth Error ===")
            ErrorLogger.logInfo("MicrosoftAuth2","Error: $error")
            ErrorLogger.logInfo("MicrosoftAuth2","Error subcode: $subcode")
            ErrorLogger.logInfo("MicrosoftAuth2","Description: $description")
        }

        if (subcode == "cancel") {
            ErrorLogger.logTrace("MicrosoftAuth2","User canceled")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * mWebView is assigned in onCreate, so destroying it here assumes onCreate ran past that
     * assignment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWebView.stopLoading()
        mWebView.destroy()
    }

    companion object {
        /**
         * The "extra_url" key must match the one read in onCreate.
         */
        fun createIntent(activity: Activity, url: String): Intent {
            return Intent(activity, MicrosoftAuth2Activity::class.java).apply {
                putExtra("extra_url", url)
            }
        }
    }
}
