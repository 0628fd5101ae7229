package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Provider

/**
 * Base of a screen's module: F is the screen, VM the view model class it keeps, V the contract the
 * screen's other classes see the view model as.
 */
abstract class BaseViewModelProvider<F, VM, V> {

    abstract val viewModelClass: Class<VM>

    /**
     * Throws IllegalStateException when the fragment is not attached.
     */
    open fun getHostActivity(fragment: F): Any = (fragment as Fragment).requireActivity()

    /**
     * The view model lives in the screen's ViewModelStore: provider.get() runs only while the store
     * holds no viewModelClass yet, and later calls hand out that same instance.
     */
    @Suppress("UNCHECKED_CAST")
    open fun provideViewModel(fragment: F, provider: Provider<VM>): V {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
        }
        return ViewModelProvider(fragment as ViewModelStoreOwner, factory)[viewModelClass as Class<ViewModel>] as V
    }
}
