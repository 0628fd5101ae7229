/*
 * Base Fragment that inflates the layoutId a subclass supplies and ties Rx subscriptions to the
 * view's lifetime: any Disposable marked with disposeOnDestroyView is collected here and disposed
 * when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BackPressHandler : Fragment(), HasScreenName {

    override val screenName: String = javaClass.simpleName

    val onDestroyViewDisposables = CompositeDisposable()

    open fun onBackPressed(): Boolean {
        return false
    }

    abstract val layoutId: Int

    fun Disposable.disposeOnDestroyView() {
        onDestroyViewDisposables.add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        // clear(), unlike dispose(), leaves the container usable, so a recreated view can register
        // new subscriptions.
        onDestroyViewDisposables.clear()
        super.onDestroyView()
    }
}
