/*
 * Base for a tab's view controller hosted by a fragment: it takes the fragment's lifecycle as its
 * own and keeps an inflater made from the fragment's context. It also holds the callback and
 * RxPermissions that the owner sets. Subclasses supply the binding, the root view and createView,
 * and may override the empty lifecycle hooks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class BaseTabController<ViewModel : Any>(private val fragment: Fragment) : LifecycleOwner {

    lateinit var viewModel: ViewModel

    private var interactionCallback: ContactCallContract? = null
    private var router: RxPermissions? = null

    /**
     * The fragment must be attached when the controller is built, because requireContext throws
     * otherwise.
     */
    val inflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

    open fun setCallbacks(callback: ContactCallContract?) {
        interactionCallback = callback
    }

    open fun setRouter(androidRouter: RxPermissions?) {
        router = androidRouter
    }

    override val lifecycle: Lifecycle = fragment.lifecycle

    abstract val binding: ViewBinding
    abstract val rootView: View

    abstract fun createView(): View

    /** GONE when not visible, so the view takes no space. */
    protected fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun onInitialize() {}
    open fun onStart() {}
    open fun onStop() {}
    open fun onDestroy() {}
    open fun onResume2() {}
}
