/*
 * Binds an item view to ItemViewTagListBinding and returns it as a generic ViewBinding.
 */
package unnamed

import android.view.View

import androidx.viewbinding.ViewBinding

object ItemTagListBinderRef : Function1<View, ViewBinding> {
    override fun invoke(view: View): ViewBinding {
        return ItemViewTagListBinding.bind(view)
    }
}
