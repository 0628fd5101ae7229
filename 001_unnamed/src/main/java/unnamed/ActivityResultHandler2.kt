/*
 * Declares callbacks for handling an activity result and saving or restoring state, with the state
 * callbacks doing nothing unless overridden.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

interface ActivityResultHandler2 {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onSaveInstanceState(outState: Bundle) = Unit

    fun onRestoreInstanceState(savedInstanceState: Bundle?) = Unit
}
