package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Reuses the fragment's lifecycle, so observers registered on this controller follow the fragment.
 */
abstract class BaseTabController<ViewModel : Any>(private val fragment: Fragment) : LifecycleOwner {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ViewModel

    private var interactionCallback: ContactCallContract? = null
    private var router: TabRouter? = null

    /**
     * requireContext throws IllegalStateException unless the fragment is attached when the
     * controller is built.
     */
    val inflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

    open fun setCallbacks(callback: ContactCallContract?) {
        interactionCallback = callback
    }

    open fun setRouter(androidRouter: TabRouter?) {
        router = androidRouter
    }

    override val lifecycle: Lifecycle = fragment.lifecycle

    abstract fun createView(): View

    /**
     * The default hooks do nothing.
     */
    open fun onInitialize() {}
    open fun onStop() {}
    open fun onResume2() {}
}
