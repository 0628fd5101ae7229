/*
 * Holds the settings for showing a snackbar, filled in through a mutable builder whose defaults
 * apply to any field left unset.
 */
package unnamed

import com.tormetia.leader.R

data class DisplayOptions(
    val actionTextResId: Int,
    val duration: Int,
    val anchorViewId: Int?,
    val backgroundColorResId: Int,
    val actionButtonTextColorResId: Int,
    val isActionButtonTextCaps: Boolean
) {

    class Builder {
        /**
         * The defaults are a 5000 duration, the undo label, capitalized action text and no anchor
         * view.
         */
        var duration = 5000
        var actionTextResId: Int = R.string.undo
        var backgroundColorResId = R.color.snackbar_background
        var actionButtonTextColorResId = R.color.snackbar_yellow_action
        var isActionButtonTextCaps = true
        var anchorViewId: Int? = null

        /**
         * Copies the builder's current values, so later changes to the builder leave a built
         * object unchanged.
         */
        fun build(): DisplayOptions = DisplayOptions(
            actionTextResId = actionTextResId,
            duration = duration,
            anchorViewId = anchorViewId,
            backgroundColorResId = backgroundColorResId,
            actionButtonTextColorResId = actionButtonTextColorResId,
            isActionButtonTextCaps = isActionButtonTextCaps
        )
    }
}
