/*
 * Property delegate that builds a view binding from its owner on the first read and returns that
 * cached instance on every later read.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

internal open class ViewBindingDelegate2<in R : Any , T : ViewBinding>(
        private val onViewDestroyed: (T) -> Unit,
        private val viewBinder: (R) -> T,
) : ViewBindingProperty2<R, T> {

    private var cachedBinding:  Any? = null


    override operator fun getValue(thisRef: R, property: KProperty<*>): T {
        // The cache is only ever set here, so the binder runs once.
        val viewBinding = cachedBinding as? ViewBinding
        if (viewBinding == null) {
            val viewBinding = viewBinder(thisRef)
            cachedBinding = viewBinding

            return viewBinding
        } else {
            return viewBinding as T
        }
    }
}
