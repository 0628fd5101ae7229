/*
 * View holder base keeping a ViewBinding and passing its root upward.
 */
package unnamed

import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(
    val binding: ViewBinding
) : BaseViewHolder(binding.root)
