/*
 * Binding property for dialog fragments that picks the lifecycle the binding is tied to and
 * decides when the view counts as ready.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class u65<in F : DialogFragment, out T : ViewBinding>(
    private val viewNeedsInitialization: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleBindingProperty<F, T>(viewBinder, onViewDestroyed) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner? {
        // With no view yet, the fragment's own lifecycle is used. If viewLifecycleOwner throws,
        // the error is logged and null is returned.
        if (thisRef.view == null) {
            return thisRef
        }
        return try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            ErrorLogger.log("Fragment doesn't have a view associated with it or the view has been destroyed")
            null
        }
    }

    /**
     * When initialization is required, a fragment that shows a dialog is ready once its dialog
     * exists; any other fragment is ready once its view exists.
     */
    override fun isViewInitialized(thisRef: F): Boolean =
        if (!viewNeedsInitialization) {
            true
        } else if (thisRef.showsDialog) {
            thisRef.dialog != null
        } else {
            thisRef.view != null
        }


}
