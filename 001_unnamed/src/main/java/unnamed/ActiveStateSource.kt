/*
 * Extends FileViewModel with a LiveData stream of an active flag.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ActiveStateSource : FileViewModel {
    fun observeActive(): LiveData<Boolean>
}
