/*
 * Holds a SIM card row binding so the adapter can fill in its views.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class SimCardViewHolder(val binding: SimCardItemBinding) : RecyclerView.ViewHolder(binding.root)
