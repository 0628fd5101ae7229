/*
 * Binds a view as DuringCallTabsBinding and exposes that binding class.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

object ViewBindingHelper {
    fun bind(view: View): ViewBinding = DuringCallTabsBinding.bind(view)

    val bindingClass: Class<DuringCallTabsBinding> = DuringCallTabsBinding::class.java
}
