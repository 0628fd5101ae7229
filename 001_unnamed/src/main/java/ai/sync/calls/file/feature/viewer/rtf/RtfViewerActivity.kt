package ai.sync.calls.file.feature.viewer.rtf

import ai.sync.calls.file.feature.viewer.AssetPageViewerActivity
import android.content.Context

/**
 * Shows a local RTF file in the asset viewer page, as DocxViewerActivity does for docx.
 */
class RtfViewerActivity : AssetPageViewerActivity() {
    override val baseUrl = "file:///android_asset/rtf/index.html"

    companion object {
        fun newIntent(context: Context, fileUuid: String, fileUrl: String, fileName: String?) =
            AssetPageViewerActivity.newIntent(context, RtfViewerActivity::class.java, fileUuid, fileUrl, fileName)
    }
}
