/*
 * Sort choices shown as selectable items; each subclass carries a title, a selection flag and an
 * integer type code. The type codes are defined in the companion, and each subclass defaults to
 * its own code. copyWithSelection lets list code toggle selection while keeping title and type.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The base type is set from each subclass's own overriding type, so both always hold the same
 * code.
 */
sealed class SortOption(open val type: Int) : Parcelable, SelectableItem {

    @Parcelize
    data class LastContacted(
            override val title: String,
            override val isSelected: Boolean = false,
            override val type: Int = TYPE_LAST_MODIFIED_DATE
    ) : SortOption(type) {
        /**
         * Keeps title and type: LastContacted("Recent").copyWithSelection(true) gives
         * LastContacted("Recent", true, 1).
         */
        override fun copyWithSelection(isSelected: Boolean): SelectableItem = copy(isSelected = isSelected)
    }

    @Parcelize
    data class Custom(
            override val title: String,
            override val isSelected: Boolean = false,
            override val type: Int = TYPE_CUSTOM
    ) : SortOption(type) {
        override fun copyWithSelection(isSelected: Boolean): SelectableItem = copy(isSelected = isSelected)
    }

    @Parcelize
    data class Alphabetical(
            override val title: String,
            override val isSelected: Boolean = false,
            override val type: Int = TYPE_ALPHABETICAL
    ) : SortOption(type) {
        /**
         * Alphabetical("A-Z").copyWithSelection(true) gives Alphabetical("A-Z", true, 0).
         */
        override fun copyWithSelection(isSelected: Boolean): SelectableItem = copy(isSelected = isSelected)
    }

    @Parcelize
    data class DateAdded(
            override val title: String,
            override val isSelected: Boolean = false,
            override val type: Int = TYPE_DATE_ADDED
    ) : SortOption(type) {
        override fun copyWithSelection(isSelected: Boolean): SelectableItem = copy(isSelected = isSelected)
    }

    /**
     * Codes are -1, 0, 1 and 2, and each is distinct, so a code identifies one subclass when its
     * default is kept.
     */
    companion object {
        const val TYPE_LAST_MODIFIED_DATE = 1
        const val TYPE_CUSTOM = -1
        const val TYPE_ALPHABETICAL = 0
        const val TYPE_DATE_ADDED = 2
    }
}
