/*
 * Adapter delegate that draws a ContactField.ThemeColor row as bullet text in the item's own
 * color, labelled with its name or, when the name is null, with toHex of the color. Binding draws
 * the row from the item first and then redraws it on each viewModel.colors emission. A safe click
 * on the row's root goes to viewModel.onColorClicked.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class BusinessCardThemeColorItem(
  private val viewModel: BusinessCardViewContract
) : ObservableRecyclerAdapter<ContactField.ThemeColor>() {

  override val layoutId: Int
    get() = R.layout.item_business_card_theme_color

  override val bindingFactory: (View) -> ViewBinding
    get() = ItemBusinessCardThemeColorBinding::bind

  override fun isForViewType(
    items: List<*>,
    position: Int
  ): Boolean {
    // Picks this delegate only for ThemeColor entries, and position must be a valid index into
    // items.
    return items[position] is ContactField.ThemeColor
  }

  override fun onBind(position: Int, item: ContactField.ThemeColor, viewHolder: BindingViewHolder) {
    super.onBind(position, item, viewHolder)
    // The swatch is drawn from the item at once, then redrawn on every colors emission.
    bindSwatch(item.color, item.colorName, viewHolder)
    viewModel.colors.observe(disposables) {
      bindSwatch(it.color, it.colorName, viewHolder)
    }
    viewHolder.withBinding<ItemBusinessCardThemeColorBinding> {
      setRootSafeClick { viewModel.onColorClicked() }
    }
  }

  private fun bindSwatch(color: Int, name: String?, viewHolder: BindingViewHolder) {
    viewHolder.withBinding<ItemBusinessCardThemeColorBinding> {
      nameView.setBulletText(
        name ?: color.toHex(), 12, 16, 12, color
      )
    }
  }
}
