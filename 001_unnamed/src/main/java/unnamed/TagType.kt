package unnamed

import androidx.annotation.LayoutRes

/**
 * How a tag chip behaves in a tag list: Retry and Confirm toggle the selection, CustomAction (drawn
 * from its own layout) and Dismiss report an action. Contacts marks a contact's own tags.
 */
sealed class TagType {
    object Contacts : TagType()

    object Confirm : TagType()

    object Retry : TagType()

    object Dismiss : TagType()

    data class CustomAction(@LayoutRes val layoutId: Int) : TagType()
}
