/*
 * Exposes the selected label strings as mutable LiveData, with operations to clear or select
 * labels.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface LabelSelectionView {
    val selectedLabels: MutableLiveData<List<String>>
    fun clearSelection()
    fun selectLabel(confirmationDialogs: ConfirmationDialogs?)
}
