/*
 * Parcelable, titled, selectable item whose generic copyWithSelection is answered by its own typed
 * setSelected.
 */
package unnamed

import android.os.Parcelable

interface ParcelableTitled : Parcelable, Labeled, SelectableItem {

  override val title: String

  override val isSelected: Boolean

  fun setSelected(isSelected: Boolean): ParcelableTitled

  override fun copyWithSelection(isSelected: Boolean): SelectableItem = setSelected(isSelected)
}
