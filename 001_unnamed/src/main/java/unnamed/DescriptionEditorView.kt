/*
 * Contract for a description editor that exposes observable text and loading state, primary and
 * secondary action signals, saving, reset, and state kept through a Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

interface DescriptionEditorView {
    val description: MutableLiveData<String>
    fun setDescription(description: String)
    fun onSaveInstanceState(outState: Bundle)
    fun restoreState(savedInstanceState: Bundle?)
    fun save()
    fun attachPresenter(presenter: ReportSink)
    val primaryAction: UnitSignal
    fun reset()
    val secondaryAction: UnitSignal
    val loading: MutableLiveData<Boolean>
}
