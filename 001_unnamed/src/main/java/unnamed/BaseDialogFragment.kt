package unnamed

import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Use CompositeDisposable in Screen
     * intended to be used across View lifecycle
     */

    val disposables = CompositeDisposable()

    /**
     * clear() rather than dispose() keeps the container usable when the view is recreated. It runs
     * before the superclass teardown.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

}
