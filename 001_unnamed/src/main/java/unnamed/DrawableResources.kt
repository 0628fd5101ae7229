package unnamed

import com.tormetia.leader.R

/**
 * The drawables that shared views and dialogs set by code.
 */
object DrawableResources {
    val circleBackground = R.drawable.bg_circle
    val emptyIcon = R.drawable.ic_placeholder_grey
    val unknownIcon = R.drawable.ic_caller_unknown_user
    val selectableActionBackground = R.drawable.bg_card_selectable
    val actionBackground = R.drawable.bg_item_action
    val navigationIcon = R.drawable.ic_arrow_back
    val NO_INTERNET = R.drawable.ic_block
    val ERROR = R.drawable.alert
}
