/*
 * Declares a screen's LiveData state: loading, content visibility, a close event and a
 * RestoreError. It also declares primary and secondary actions, each paired with its label text.
 */
package unnamed

import androidx.lifecycle.LiveData

interface BusinessCardStateSource {
    fun isLoading(): LiveData<Boolean>
    fun isContentVisible(): LiveData<Boolean>

    fun closeEvent(): LiveData<Unit>

    fun getError(): LiveData<RestoreError>

    fun onPrimaryAction()
    fun primaryText(): LiveData<String>

    fun onSecondaryAction()
    fun secondaryText(): LiveData<String>
}
