/*
 * Lets a view pack its parent's saved state together with a Bundle of its own values and unpack
 * them on restore. saveState fills a fresh Bundle through the callback and wraps it with the
 * parent state. restoreState runs the callback only for that wrapper and returns the inner parent
 * state; any other input passes through untouched.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

object SavedStateHelper {

    fun restoreState(
        superState: Parcelable?,
        restoreState: (Bundle) -> Unit
    ): Parcelable? {
        if (superState is SavedState) {
            restoreState(superState.state)
            return superState.superState
        }
        return superState
    }

    fun saveState(superState: Parcelable?, saveState: (Bundle) -> Unit): Parcelable? {
        val stateBundle = Bundle()
        saveState(stateBundle)
        return SavedState(superState, stateBundle)
    }

    class SavedState(
        val parentState: Parcelable?,
        val state: Bundle
    ) : View.BaseSavedState(parentState) {

        /**
         * Writes the parent state first and then the bundle; createFromParcel reads them back in
         * this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parentState, flags)
            dest.writeBundle(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()

            class SavedStateCreator : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        parcel.readBundle(SavedState::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
