/*
 * Obtains a CallerPickerViewModel through a ViewModelProvider scoped to the given fragment. Its
 * factory asks the injected provider for each new instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelResolver(
) {

    companion object {
        fun resolveViewModel(provider: Provider<out ViewModel>): ViewModel {
            return provider.get()
        }
    }

    internal fun provideViewModel(fragment: TaskRelationFragment, viewModelProvider: Provider<CallerPickerViewModel>): SearchViewModel2 {
        // ViewModelProvider calls the factory only when the fragment's store holds no
        // CallerPickerViewModel yet; later calls return the cached instance.
        return ViewModelProvider(fragment, ViewModelFactory {  resolveViewModel(viewModelProvider) }).get(CallerPickerViewModel::class.java)
    }
}
