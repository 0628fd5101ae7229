/*
 * Base fragment that runs injection and registers itself with the flow logger when its view is
 * created, then makes its root view swallow every touch.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

abstract class BaseViewModelFragment<IViewModel : Any> : BackPressHandler() {

    private companion object {
        /**
         * Returning true marks each touch as handled, so touches on the root stop here instead of
         * passing to views beneath.
         */
        fun consumeTouchEvent(v: View, e: MotionEvent): Boolean {
            return true
        }
    }

    lateinit var flowLogger: FragmentAttacher
    lateinit var viewModel: IViewModel

    override val screenName: String get() = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // flowLogger is lateinit and read on the next line, so if inject(this) leaves it unset,
        // that access throws.
        FragmentInjector.inject(this)
        flowLogger.attachFragment(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(::consumeTouchEvent)
    }
}
