package unnamed

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** A read-only delegate that hands out a view binding of type T for its owner R. */
interface ViewBindingProperty2<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T>
