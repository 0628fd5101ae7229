/*
 * Base item with an empty name, whose assignedTo reads the mutable dataSource.
 */
package unnamed

import android.os.Parcelable

abstract class NamedItem : PlaceholderItem(), Parcelable {
    override val name: String = ""

    var dataSource: ItemAssignedTo? = null

    override val assignedTo: ItemAssignedTo?
        get() = dataSource
}
