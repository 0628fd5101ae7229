/*
 * Hands ViewModelProvider whatever creator builds, checked against the requested class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val creator: () -> ViewModel
) : ViewModelProvider.Factory {

    /**
     * creator runs on every call. A mismatched instance goes to Preconditions.checkNotNullAndFail.
     */
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        val vm = creator.invoke()
        return if (modelClass.isAssignableFrom(vm.javaClass)) vm as V
        else Preconditions.checkNotNullAndFail("Unknown ViewModel class")
    }
}
