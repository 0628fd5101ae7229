package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * viewbindingpropertydelegate's fragment view binding delegates, under the name the fragments call
 * them by.
 */
object FragmentViewBindingDelegate {
    fun <F : Fragment, T : ViewBinding> create(fragment: F, viewBindingFactory: (F) -> T): ViewBindingProperty<F, T> =
        fragment.viewBinding(viewBindingFactory)

    fun <F : Fragment, T : ViewBinding> create(
        fragment: F,
        viewBindingFactory: (F) -> T,
        onViewDestroyed: (T) -> Unit
    ): ViewBindingProperty<F, T> = fragment.viewBinding(viewBindingFactory, onViewDestroyed)

    fun <F : Fragment, T : ViewBinding> viewBinding(
        fragment: F,
        viewBinder: (F) -> T,
        onViewDestroyed: (T) -> Unit
    ): ViewBindingProperty<F, T> = fragment.viewBinding(viewBinder, onViewDestroyed)

    fun <F : Fragment, T : ViewBinding> viewBinding(fragment: F, vbFactory: (View) -> T): ViewBindingProperty<F, T> =
        fragment.viewBinding(vbFactory)
}
