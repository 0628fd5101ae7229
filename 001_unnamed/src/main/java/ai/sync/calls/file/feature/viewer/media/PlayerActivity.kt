package ai.sync.calls.file.feature.viewer.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays a media file (by its url) full screen with the platform controls.
 */
class PlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_NAME)
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(intent.getStringExtra(EXTRA_URL)))
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }

    companion object {
        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_NAME = "extra-name"

        fun newIntent(context: Context, url: String, fileName: String?): Intent =
            Intent(context, PlayerActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NAME, fileName)
    }
}
