/*
 * Binds a row view to ContactItemBinding2 for the contact adapter.
 */
package unnamed

import android.view.View

object ViewBindingFactory : (View) -> ContactItemBinding2 {
    override fun invoke(view: View): ContactItemBinding2 = ContactItemBinding2.bind(view)
}
