package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose binding is done by the listener its adapter sets: bind hands the position, the
 * item and the row's view to that listener, and does nothing before one is set.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onBindListener: ((position: Int, item: Any?, view: View) -> Unit)? = null

    fun setOnBindListener(listener: (position: Int, item: Any?, view: View) -> Unit) {
        onBindListener = listener
    }

    fun bind(position: Int, item: Any?) {
        onBindListener?.invoke(position, item, itemView)
    }
}
