package ai.sync.fullreport.common.ui.router

import ai.sync.fullreport.ui.ShowImageActivity
import android.app.Activity
import android.content.Context
import android.content.Intent

class ShowImageRouter(val context: Context) : IShowImageRouter {

    override fun showImage(url: String) {
        // The image opens in the report's own image screen; from a non-activity context it starts in a new task.
        val intent = ShowImageActivity.createIntent(context, url)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
