package unnamed

import kotlinx.parcelize.Parcelize

/** A tag as a filter chip: the tag's fields and whether the chip is selected. */
@Parcelize
data class SelectableTag(
    override val uuid: String,
    override val title: String,
    override val color: String,
    val selected: Boolean = false,
) : Tag
