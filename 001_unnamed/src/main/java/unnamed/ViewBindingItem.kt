/*
 * Base list item that builds its view holder from a ViewBinding: a subclass supplies an inflater
 * and a bind method, and it can optionally hook each new binding. createViewHolder inflates the
 * binding, and the holder runs onCreated on it straight away, before any bindItem call.
 */
package unnamed

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * Простая реализация вьюхолдера, для которого нужно указать только [ViewBinding] и биндинг данных.
 */
public abstract class ViewBindingItem<T : Any> : SimpleListAdapter<ViewBindingItem.ViewHolder, T>() {

    override fun createViewHolder(parent: View): ViewHolder =
        ViewHolder(createBindingInflater().invoke(parent), ::onCreated)

    public abstract fun createBindingInflater(): (parent: View) -> ViewBinding

    public abstract fun bindViewHolder(position: Int, item: T, viewHolder: ViewHolder)

    /**
     * Final, so subclasses bind only through bindViewHolder; the raw view argument is dropped.
     */
    final override fun bindItem(position: Int, view: View, item: T, viewHolder: ViewHolder) {
        bindViewHolder(position, item, viewHolder)
    }

    public open fun onCreated(binding: ViewBinding) {}

    public open class ViewHolder(
        binding: ViewBinding,
        onBindingCreated: ViewBinding.() -> Unit
    ) : BindingViewHolder(binding) {

        init {
            this.binding.onBindingCreated()
        }

        /**
         * The cast to T is unchecked, so asking for a T other than the binding's real class throws
         * ClassCastException.
         */
        public inline fun <reified T : ViewBinding> withBinding(block: T.() -> Unit) {
            (binding as T).block()
        }

    }

}
