package ai.sync.fullreport.common.ui.router

import android.content.Context
import android.content.Intent
import android.net.Uri

class ShowImageRouter(val context: Context) : IShowImageRouter {

    override fun showImage(url: String) {
        // The image opens in an app that views it. The context may be the application's, so the
        // activity starts in a new task; with no such app the call does nothing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
