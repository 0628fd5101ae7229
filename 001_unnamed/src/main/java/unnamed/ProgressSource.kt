/*
 * Exposes a LiveData progress flag and a way to dismiss the progress.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ProgressSource {
    val progress: LiveData<Boolean>

    fun dismissProgress()
}
