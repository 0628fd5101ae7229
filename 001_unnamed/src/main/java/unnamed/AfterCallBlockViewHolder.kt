/*
 * Shows either a block container or an unblock container, chosen by the boolean the presenter's
 * loadingState LiveData emits. The block button calls onRetry and the unblock button calls onReset
 * on the view model. The layout is inflated and bound when the object is constructed, but the
 * click listeners and the observer are attached only when createView runs.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.tormetia.leader.R

class AfterCallBlockViewHolder(
    fragment: Fragment,
    private val context: Context,
) : BaseTabController<PhoneActionsPresenter>(fragment) {

    override val binding: BlockCallerBinding

    /**
     * Inflated with a null parent, so the root is not attached to any container here, and
     * createView hands it back to the caller.
     */
    override val rootView: View = inflater.inflate(R.layout.fragment_after_call_block, null, false)

    init {
        binding = BlockCallerBinding.bind(rootView)
    }

    override fun createView(): View {
        binding.blockCallerButton.setOnClickListener { onPrimaryClick(it) }
        binding.unblockCallerButton.setOnClickListener { onSecondaryClick(it) }
        viewModel.loadingState.observe(this, this::applyBlockState)
        return rootView
    }

    private fun AfterCallBlockViewHolder.onPrimaryClick(view: View) {
        viewModel.onRetry()
    }

    /**
     * A true value shows the block container and hides the unblock one, and false does the
     * reverse, so exactly one of the two is marked visible.
     */
    private fun applyBlockState(b: Boolean) {
        if (b) {
            setVisible(binding.blockContainer, true)
            setVisible(binding.unblockContainer, false)
        } else {
            setVisible(binding.blockContainer, false)
            setVisible(binding.unblockContainer, true)
        }
    }


    private fun AfterCallBlockViewHolder.onSecondaryClick(view: View) {
        viewModel.onReset()
    }
}
