/*
 * Property delegate that returns the binding given at construction on every read, whatever the
 * owner.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

open class ViewBindingDelegate<in R : Any, out T : ViewBinding>(
    val binding: T
) : ViewBindingProperty2<R, T> {
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return binding
    }
}
