package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A piece of a fragment's screen with its own view and view model T (injected after construction).
 * It is a LifecycleOwner of its own: observers registered with it stay active from construction
 * until onInitialize ends the holder, which also removes them.
 */
abstract class BaseFragmentViewHolder<T : Any>(private val fragment: Fragment) : LifecycleOwner {

    lateinit var viewModel: T

    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The host fragment's inflater; the fragment must be attached.
     */
    val layoutInflater: LayoutInflater
        get() = fragment.layoutInflater

    val inflater: LayoutInflater
        get() = layoutInflater

    abstract fun createView(): View

    /**
     * Ends this holder; subclasses release their view model's state after calling super.
     */
    open fun onInitialize() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
