/*
 * View holder base that wraps a ViewBinding and uses its root view.
 */
package unnamed

import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder2(open val binding: ViewBinding) : BaseViewHolder(binding.root)
