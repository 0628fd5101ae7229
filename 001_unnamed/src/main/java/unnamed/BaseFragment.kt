/*
 * Base for screens with a view model: after the parent builds the view, it runs injection and then
 * registers the screen with the flow logger. Once the view exists, it swallows every touch on it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment<IViewModel : Any> : BaseCallModel() {

    lateinit var viewModel: IViewModel

    lateinit var flowLogger: FragmentAttacher

    /**
     * The name is the runtime subclass's simple name, so each subclass reports its own name
     * without overriding this.
     */
    override val screenName: String
        get() = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // flowLogger is lateinit, so if it is still unset when the next line reads it, Kotlin
        // throws UninitializedPropertyAccessException.
        FragmentInjector.inject(this)

        flowLogger.attachFragment(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume all touches so they do not reach views underneath
        view.setOnTouchListener { _, _ -> true }
    }
}
