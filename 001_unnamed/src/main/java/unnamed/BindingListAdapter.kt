/*
 * Maps a binding-based list onto the base view-holder adapter: each holder is built by applying
 * bindingFactory to the parent view, onCreated runs once per holder from its init block, and both
 * bind paths end in onBind, with the payload variant defaulting to the plain one.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BindingListAdapter<T> : BaseViewHolderAdapter<BindingListAdapter.BindingViewHolder, T>() {

  abstract val bindingFactory: (View) -> ViewBinding

  open fun onCreated(view: ViewBinding) {}
  abstract fun onBind(position: Int, item: T, viewHolder: BindingViewHolder)

  open fun onBind(position: Int, item: T, viewHolder: BindingViewHolder, payloads: List<Any>) {
    onBind(position, item, viewHolder)
  }

  override fun createViewHolder(parent: View): BindingViewHolder {
    return BindingViewHolder(bindingFactory.invoke(parent)) { onCreated(it) }
  }

  /**
   * Final so subclasses bind only through onBind; the view argument is ignored.
   */
  final override fun onBindViewHolder(position: Int, view: View, item: T, viewHolder: BindingViewHolder) {
    onBind(position, item, viewHolder)
  }

  override fun onBindViewHolder(position: Int, item: T, viewHolder: BindingViewHolder, payloads: List<Any>) {
    onBind(position, item, viewHolder, payloads)
  }


  open class BindingViewHolder(binding: ViewBinding, onCreated: (ViewBinding) -> Unit) : BindingViewHolder2(binding) {

    init {
      onCreated.invoke(binding)
    }

    inline fun <reified T : ViewBinding> withBinding(block: T.() -> Unit) {
      block.invoke(binding as T)
    }
  }
}
