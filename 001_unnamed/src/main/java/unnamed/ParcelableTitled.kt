package unnamed

import android.os.Parcelable

interface ParcelableTitled : Parcelable, Labeled {

  /**
   * Every parcelable implementation exposes a non-null title.
   */
  val title: String

  val isSelected: Boolean

  fun setSelected(isSelected: Boolean): ParcelableTitled
}
