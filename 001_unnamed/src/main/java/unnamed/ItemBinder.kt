/*
 * Base binder that funnels binding into onBind. The payload-free bind calls the abstract onBind,
 * and the payload bind calls the payload overload, which by default ignores the payloads and calls
 * the abstract one. Each ViewHolder passes its root view to onCreated while it is being
 * constructed.
 */
package unnamed

import android.view.View

public abstract class ItemBinder<T : Any> :
    BindingAdapter2<ItemBinder.ViewHolder, T>() {

    override fun createViewHolder(parent: View): ViewHolder = ViewHolder(parent, ::onCreated)

    open fun onCreated(view: View) = Unit

    abstract fun onBind(position: Int, item: T, viewHolder: ViewHolder)

    open fun onBind(
        position: Int,
        item: T,
        viewHolder: ViewHolder,
        payloads: List<Any?>
    ) {
        onBind(position, item, viewHolder)
    }

    final override fun onBindViewHolder(
        position: Int,
        view: View,
        item: T,
        viewHolder: ViewHolder
    ) {
        onBind(position, item, viewHolder)
    }

    override fun onBindViewHolder(
        position: Int,
        item: T,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        onBind(position, item, viewHolder, payloads)
    }

    public open class ViewHolder(
        private val containerView: View,
        onCreated: (View) -> Unit
    ) : BaseViewHolder(containerView) {

        val itemView: View
            get() = containerView

        init {
            // This runs in the base constructor, so onCreated sees the view before any bind and
            // before property initialisers of a ViewHolder subclass have run.
            onCreated(containerView)
        }

        inline fun withItemView(block: View.() -> Unit) {
            block.invoke(itemView)
        }
    }
}
