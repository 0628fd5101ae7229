package unnamed

import androidx.annotation.DrawableRes
import com.tormetia.leader.R

/**
 * The shapes [createItemBackground] puts under the ripple of a dropdown row, by the row's position
 * (first, middle, last) and whether it is selected. A single row counts as the first.
 * The defaults are the plain item backgrounds for every position.
 */
data class BackgroundParams(
    @DrawableRes val firstBackground: Int = R.drawable.bg_item_not_selected,
    @DrawableRes val firstSelectedBackground: Int = R.drawable.bg_item_selected,
    @DrawableRes val middleBackground: Int = R.drawable.bg_item_not_selected,
    @DrawableRes val middleSelectedBackground: Int = R.drawable.bg_item_selected,
    @DrawableRes val lastBackground: Int = R.drawable.bg_item_not_selected,
    @DrawableRes val lastSelectedBackground: Int = R.drawable.bg_item_selected,
)
