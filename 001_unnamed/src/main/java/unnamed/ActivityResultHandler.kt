package unnamed

import android.content.Intent
import android.os.Bundle

/** One of the media pickers: it starts its picker and takes the activity results meant for it. */
interface ActivityResultHandler {
    /** True when the result was this picker's and it handled it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onCreate(savedInstanceState: Bundle?) = Unit

    fun onSaveInstanceState(outState: Bundle) = Unit

    fun launch()
}
