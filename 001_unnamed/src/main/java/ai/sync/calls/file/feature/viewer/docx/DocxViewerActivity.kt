/*
 * Shows a document by copying it through fileManager and then loading a bundled HTML page from
 * assets that receives the copy's location as its "file" query parameter. createIntent supplies
 * the uuid, url and optional name as extras, and the getters read them back from the intent on
 * each access. The copy runs in an Rx Single whose disposable is cleared in onDestroy.
 */
package ai.sync.calls.file.feature.viewer.docx

import ai.sync.calls.file.feature.viewer.BaseWebViewActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import unnamed.FileManager2
import unnamed.removeAllCallbacks
import unnamed.subscribeSingleLogged

class DocxViewerActivity : BaseWebViewActivity() {
    @Inject
    lateinit var fileManager: FileManager2

    private val disposables = CompositeDisposable()

    private val baseUrl = "file:///android_asset/docx/index.html"
    private val mainHandler = Handler(Looper.getMainLooper())

    private val fileName get() = intent.getStringExtra(EXTRA_NAME)
    /**
     * The !! throws a NullPointerException when the intent lacks the extra; createIntent always
     * sets it.
     */
    private val fileUrl get() = intent.getStringExtra(EXTRA_URL)!!
    val fileUuid
        get() = intent.getStringExtra(EXTRA_UUID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.title = fileName
        // Replaces the hardware layer set by the base class; the settings below add pinch zoom
        // without on-screen buttons.
        webView.setLayerType(View.LAYER_TYPE_NONE, null)
        webView.settings.setBuiltInZoomControls(true)
        webView.settings.setDisplayZoomControls(false)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setUseWideViewPort(true)
        webView.setBackgroundColor(Color.parseColor("#808080"))
        // The string returned by convertDocument becomes the file parameter of the asset page.
        Single.fromCallable { convertDocument() }
            .subscribeSingleLogged { loadFileUrl(it) }
            .addTo(disposables)
    }

    override fun onPageLoaded(webView: WebView, url: String) {
        super.onPageLoaded(webView, url)
    }

    private fun loadFileUrl(fileUrl: String) {
        val urlToLoad = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("file", fileUrl)
            .build()
            .toString()
        webView.loadUrl(urlToLoad)
    }

    override fun onDestroy() {
        // super.onDestroy destroys the WebView first; the handler callbacks and the pending copy
        // subscription are dropped afterwards.
        super.onDestroy()

        mainHandler.removeAllCallbacks()
        disposables.clear()
    }

    private fun convertDocument(): String {
        val fileUuid = fileUuid
        val fileUrl = fileUrl
        // Without a name extra, the URL's last path segment is used, e.g. "report.docx" for
        // ".../files/report.docx"; the !! throws if the URL has no path segments.
        val fileName = fileName ?: Uri.parse(fileUrl).lastPathSegment!!

        return fileManager.getCopy(fileUuid, fileUrl, fileName)
    }

    companion object {
        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_NAME = "extra-name"
        private const val EXTRA_UUID = "extra-uuid"

        fun createIntent(context: Context, fileUuid: String, fileUrl: String, fileName: String?) =
            Intent(context, DocxViewerActivity::class.java).apply {
                putExtra(EXTRA_URL, fileUrl)
                putExtra(EXTRA_NAME, fileName)
                putExtra(EXTRA_UUID, fileUuid)
            }

    }
}
