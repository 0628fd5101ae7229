package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A piece of a fragment's screen with its own view and view model T (injected after construction).
 * It is a LifecycleOwner of its own: observers registered with it are active from construction,
 * pause while it is stopped (a pager page that is not shown) and end when onInitialize ends the holder.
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

    /** Its pager page is shown: the holder's observers are active again. */
    open fun onPageSelected() = moveTo(Lifecycle.State.RESUMED)

    /** Its pager page left the screen: the holder stops until it is selected again. */
    open fun onPageUnselected() = onStop()

    /** Pauses the holder's observers (they get the latest value when it is resumed). */
    open fun onStop() = moveTo(Lifecycle.State.CREATED)

    private fun moveTo(state: Lifecycle.State) {
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) lifecycleRegistry.currentState = state
    }

    /**
     * Ends this holder; subclasses release their view model's state after calling super.
     */
    open fun onInitialize() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
