// Stand-in for the acgmusic player's com.rabtman.acgmusic.ui.activity.AudioPlayerActivity (no
// registry serves it): a plain screen that names the track it was opened with and plays the audio
// at the intent's data URI with the framework's MediaPlayer, stopping when the screen closes.
package com.rabtman.acgmusic.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

class AudioPlayerActivity : Activity() {
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val track: Parcelable? = intent.getParcelableExtra(EXTRA_TRACK)
        setContentView(TextView(this).apply { text = track?.toString() ?: "" })
        val uri: Uri? = intent.data
        if (uri != null) {
            player = MediaPlayer().apply {
                setDataSource(this@AudioPlayerActivity, uri)
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TRACK = "com.rabtman.acgmusic.extra.TRACK"

        /** The intent that opens the player on [track], playing [url]. */
        @JvmStatic
        fun newIntent(context: Context, track: Parcelable, url: String): Intent =
            Intent(context, AudioPlayerActivity::class.java)
                .setData(Uri.parse(url))
                .putExtra(EXTRA_TRACK, track)
    }
}
