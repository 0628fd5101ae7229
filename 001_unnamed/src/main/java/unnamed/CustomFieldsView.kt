/*
 * Contract for a custom-fields screen: lifecycle hooks plus a live title, a choice list and a
 * navigation signal.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

interface CustomFieldsView: ItemClickListener, Clearable {

    fun bindViewModel(datePicker: TimePickerLauncher?)

    fun onResume()

    val navigator: UnitSignal
    val titleLiveData: MutableLiveData<String>
    val customFieldsLiveData: MutableLiveData<List<Choice>>
}
