/*
 * Defines the parcelable actions: confirm, dismiss, retry, or a custom action carrying a layout
 * id.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Action : Parcelable {

    @Parcelize
    object Confirm : Action()

    @Parcelize
    object Dismiss : Action()

    @Parcelize
    object Retry : Action()

    @Parcelize
    data class CustomAction(val layoutId: Int) : Action()
}
