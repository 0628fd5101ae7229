/*
 * Shows a tutorial screen that is closed by popping the back stack. The superclass builds the
 * view, injection runs next, and the close button is wired once the view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class BoardTutorialFragment : BackPressHandler() {

    override val screenName = "BoardTutorialFragment"

    override val layoutId = R.layout.fragment_board_tutorial

    /**
     * The binding reads requireView(), so using it before onCreateView has returned a view throws
     * IllegalStateException.
     */
    private val binding by viewBinding({ fragment: Fragment -> FragmentBoardTutorialBinding.bind(fragment.requireView()) }, getNoOpHandler())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Anything injected here is set only after super.onCreateView returns, but before
        // onViewCreated runs.
        FragmentInjector.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fragmentManager is nullable, so a click on a detached fragment does nothing.
        binding.closeButton.setOnClickListener { fragmentManager?.popBackStack() }
    }

}
