package ai.sync.calls.file.feature.viewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import unnamed.FileManager2
import unnamed.subscribeSingleLogged

/**
 * Shows a local copy of a file in an asset viewer page (baseUrl), as DocxViewerActivity does for docx.
 */
abstract class AssetPageViewerActivity : BaseWebViewActivity() {
    @Inject
    lateinit var fileManager: FileManager2

    private val disposables = CompositeDisposable()

    protected abstract val baseUrl: String

    private val fileName get() = intent.getStringExtra(EXTRA_NAME)
    private val fileUrl get() = intent.getStringExtra(EXTRA_URL)!!
    private val fileUuid get() = intent.getStringExtra(EXTRA_UUID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = fileName
        webView.settings.setBuiltInZoomControls(true)
        webView.settings.setDisplayZoomControls(false)
        Single.fromCallable { fileManager.getCopy(fileUuid, fileUrl, fileName ?: Uri.parse(fileUrl).lastPathSegment!!) }
            .subscribeSingleLogged { loadFileUrl(it) }
            .addTo(disposables)
    }

    private fun loadFileUrl(fileUrl: String) {
        webView.loadUrl(Uri.parse(baseUrl).buildUpon().appendQueryParameter("file", fileUrl).build().toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_NAME = "extra-name"
        private const val EXTRA_UUID = "extra-uuid"

        fun newIntent(context: Context, activity: Class<out AssetPageViewerActivity>, fileUuid: String, fileUrl: String, fileName: String?) =
            Intent(context, activity).apply {
                putExtra(EXTRA_URL, fileUrl)
                putExtra(EXTRA_NAME, fileName)
                putExtra(EXTRA_UUID, fileUuid)
            }
    }
}
