/*
 * Singleton wrapper around ItemContactBinding.bind, usable wherever a View-to-binding function is
 * expected.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View

object ContactItemBindFunction : Function1<View, ItemContactBinding> {
    override fun invoke(view: View): ItemContactBinding {
        return ItemContactBinding.bind(view)
    }
}
