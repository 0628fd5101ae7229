package ai.sync.calls.file.feature.viewer.opendoc

import ai.sync.calls.file.feature.viewer.AssetPageViewerActivity
import android.content.Context

/**
 * Shows a local OpenDocument file in the asset viewer page, as DocxViewerActivity does for docx.
 */
class OpenDocViewerActivity : AssetPageViewerActivity() {
    override val baseUrl = "file:///android_asset/opendoc/index.html"

    companion object {
        fun newIntent(context: Context, fileUuid: String, fileUrl: String, fileName: String?) =
            AssetPageViewerActivity.newIntent(context, OpenDocViewerActivity::class.java, fileUuid, fileUrl, fileName)
    }
}
