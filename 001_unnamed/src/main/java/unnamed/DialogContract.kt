package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A progress dialog shown over a screen while it works: the screen (its parent fragment, a [Host])
 * publishes [State]s, and the dialog closes itself on Success or Error. The parent fragment, when
 * it is [Callbacks], hears when the dialog is cancelled or dismissed.
 */
abstract class DialogContract : DialogFragment() {

    abstract val layoutId: Int

    abstract fun createDialog(view: android.view.View): Dialog

    private var stateSubscription: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog(requireActivity().layoutInflater.inflate(layoutId, null))

    override fun onStart() {
        super.onStart()
        stateSubscription = (parentFragment as? Host)?.subject?.subscribe { state ->
            if (state != State.Progress) dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        stateSubscription?.dispose()
        stateSubscription = null
        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? Callbacks)?.onCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? Callbacks)?.onDismissed(this)
    }

    sealed class State {
        object Progress : State()
        object Success : State()
        object Error : State()
    }

    sealed class Result {
        object Complete : Result()
    }

    /** Something the user did in the dialog, posted back to the screen. */
    interface Action

    /** The screen side of the dialog. */
    interface View

    interface StateSource {
        fun getStates(): BehaviorSubject<State>
        fun postAction(action: Action)
    }

    interface DismissListener {
        fun onDialogDismissed(dialog: DialogFragment)
        fun onDialogCancelled(dialog: DialogFragment)
    }

    interface Host {
        val subject: BehaviorSubject<State>
    }

    interface Callbacks {
        fun onCancelled(dialog: DialogFragment)
        fun onDismissed(dialog: DialogFragment)
    }

    class Factory {
        fun findDialog(fm: FragmentManager): DialogContract? = fm.findFragmentByTag(TAG) as? DialogContract

        /** Shows the progress dialog under [TAG]; a null cancelable means not cancelable. */
        fun create(cancelable: Boolean?, titleRes: Int?, doneTitleRes: Int?, fm: FragmentManager): DialogContract =
            LogoutProgressDialogFragment.newInstance(cancelable ?: false, fm)
    }

    companion object {
        const val TAG = "BC-ProgressFragment"

        val factory = Factory()
    }
}
