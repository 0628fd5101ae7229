/*
 * Binding factory object that builds a ContactFileBinding from an inflated row view.
 */
package unnamed

import android.view.View

object ContactFileBindingFactory : (View) -> ContactFileBinding {

    override fun invoke(view: View): ContactFileBinding {
        return ContactFileBinding.bind(view)
    }
}
