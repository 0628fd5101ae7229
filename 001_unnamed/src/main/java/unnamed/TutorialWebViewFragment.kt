package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shows the tutorial page. Links open inside the view, so TutorialActivity can step back through
 * the view's history.
 */
class TutorialWebViewFragment : Fragment() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    lateinit var webView: WebView
        private set

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page's address is a setting (-Dtutorial.url=...): no caller hands one and the app names none; without it the page stays empty.
        System.getProperty("tutorial.url")?.let { webView.loadUrl(it) }
        settingsRepository.setLeaderTutorialShown(true)
    }
}
