/*
 * Links a fragment to a progress dialog. States go out through a replaying subject, actions come
 * back through a plain subject, and at most one dialog reference is held. Showing progress emits
 * Progress and creates the dialog only if none is held. Hiding emits Success without dismissing
 * anything. Dismiss or cancel callbacks clear the reference, so the next show creates a new
 * dialog.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

open class ContactLinkFragmentDelegate(open val fragment: Fragment): DialogContract.View, DialogContract.DismissListener, DialogContract.StateSource {
    /**
     * BehaviorSubject replays the latest state, so a dialog that subscribes late still sees the
     * current progress, success or error.
     */
    private val stateSubject = BehaviorSubject.create<DialogContract.State>()
    private val actionSubject = PublishSubject.create<DialogContract.Action>()

    var dialog: DialogContract? = null

    override fun getStates() = stateSubject
    override fun postAction(action: DialogContract.Action) = actionSubject.onNext(action)
    val actions: PublishSubject<DialogContract.Action>
        get() = actionSubject

    override fun onDialogDismissed(dialog: DialogFragment) {
        // Any dialog of the contract type clears the held reference, even if it is not the same
        // instance.
        if (dialog as? DialogContract != null) {
            this.dialog = null
        }
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
        if (dialog as? DialogContract != null) {
            this.dialog = null
        }
    }

    fun dismissProgress() {
        // Falls back to a dialog already attached to the fragment manager without keeping it
        (dialog ?: DialogContract.factory.findDialog(fragment.childFragmentManager))?.dismissAllowingStateLoss()
    }

    fun emitError() {
        getStates().onNext(DialogContract.State.Error)
    }

    open fun showProgress(show: Boolean, titleRes: Int? = null, doneTitleRes: Int? = null, cancelable: Boolean? = null) {
        val newState = if (show) DialogContract.State.Progress else DialogContract.State.Success
        getStates().onNext(newState)

        if (show && dialog == null) {
            dialog = DialogContract.factory.create(cancelable, titleRes, doneTitleRes, fragment.childFragmentManager)
        }
    }
}
