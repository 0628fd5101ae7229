/*
 * Settings screen for call features, with two switches, permission hints and a SIM card row, all
 * driven by view-model live data. Injection and the permission delegate's attach and start run in
 * onCreate if the activity is already created; otherwise they are deferred to onCreateView through
 * needsSetup. Switch changes reach the view model only while the fragment is resumed. Turning a
 * switch on without its permission flips it back without dispatching and asks the delegate for
 * that permission. Values coming from live data are applied with the switch listener removed, so
 * they are not sent back.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import by.kirich1409.viewbindingdelegate.viewBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.tormetia.leader.R

class SettingsCallsFragment : BaseViewModelFragment<TaskListView>(), MultiChoiceDialogFragment.Listener<SimCard>, SettingsCallsView {

    override val layoutId = R.layout.fragment_settings_calls

    private val binding by viewBinding(FragmentSettingsCallsBinding::bind)

    lateinit var navigation: LifecycleCallbacks2
    lateinit var permissionDelegate: CallsPermissionDelegate

    /**
     * True when setup was postponed in onCreate; setupPermissions clears it, so setup runs only
     * once.
     */
    private var needsSetup = false

    private val secondSwitchListener: (CompoundButton, Boolean) -> Unit = { _, isChecked -> dispatchSecondSwitchChange(isChecked) }
    private val firstSwitchListener: (CompoundButton, Boolean) -> Unit = { _, isChecked -> dispatchFirstSwitchChange(isChecked) }

    /**
     * The revert listeners are the same lambdas as the normal ones, so reattaching them after a
     * revert restores ordinary handling.
     */
    private val secondSwitchRevertListener: (CompoundButton, Boolean) -> Unit = secondSwitchListener

    private val firstSwitchRevertListener: (CompoundButton, Boolean) -> Unit = firstSwitchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HttpTelemetry.ErrorLogger.logDebug(TAG, "onCreate")

        // permissionDelegate is only used after setupPermissions, which injects first and then
        // attaches and starts the delegate.
        if (requireActivity().isCreated()) {
            setupPermissions()
        } else {
            needsSetup = true
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Finishes the setup that onCreate postponed, before the view is inflated.
        if (needsSetup) {
            setupPermissions()
        }
        val view = inflater.inflate(layoutId, container, false)
        flowLogger.attachFragment(this)
        return view
    }

    override fun onDestroy() {
        HttpTelemetry.ErrorLogger.logDebug(TAG, "onDestroy")
        super.onDestroy()

        // The delegate is torn down after super.onDestroy, ending the attachment made in
        // setupPermissions.
        permissionDelegate.onDestroy()
        permissionDelegate.detachView()
    }

    override fun onPause() {
        super.onPause()

        // onResume passes navigation and onPause passes null, so the view model receives the
        // navigation on each resume and null on each pause.
        viewModel.performAction(null)
        permissionDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.performAction(navigation)
        viewModel.onResume()

        permissionDelegate.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            toolbar.setNavigationOnClickListener(::onBackClick)
            // The observers use viewLifecycleOwner, so they are dropped when the view is destroyed
            // and added again on the next onViewCreated.
            viewModel.getVisibilityLiveData().observe(viewLifecycleOwner, Observer { bindFirstSwitch(it) })
            viewModel.getLiveDataTwo().observe(viewLifecycleOwner, Observer { bindOtherPermission(it) })
            viewModel.getLiveDataOne().observe(viewLifecycleOwner, Observer { bindCallsPermission(it) })
            viewModel.getFlagLiveData().observe(viewLifecycleOwner, Observer { bindSecondSwitch(it) })

            firstSwitch.setOnCheckedChangeListener(firstSwitchListener)
            secondSwitch.setOnCheckedChangeListener(secondSwitchListener)
            deviceRow.setSafeClickListener(::onDeviceRowClick)

            viewModel.getLiveDataThree().observe(viewLifecycleOwner, Observer { bindSimCards(it) })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        permissionDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemsSelected(dialog: DialogFragment, allItems: List<SimCard>, selectedItems: List<SimCard>) {
        // Rebuilds the whole list and marks an item selected when a selected card shares its id;
        // for example, cards A, B and C with B chosen give false, true, false.
        val newState = allItems.map { ListItem2(it, selectedItems.any { selected -> selected.id == it.id }) }
        viewModel.setItems(newState)
    }

    override fun onCancelled(dialog: DialogFragment) {
        // no-op
    }

    override fun onDismissed(dialog: DialogFragment) {
        // no-op
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun bindOtherPermission(state: LiveDataNote) {
        with(binding) {
            // The hint is shown whenever the state is not enabled.
            otherPermissionText.setVisible(!isEnabledState(state))
            otherPermissionText.text = getString(R.string.provide_make_and_manage_calls)
        }
    }

    private fun bindCallsPermission(permissionState: CallerIdPermissionState) {
        with(binding) {
            callsPermissionText.setVisible(!isFullyEnabled(permissionState))
            // The phone permission is checked before draw-on-top, so the phone text shows when
            // both are missing; the else text is also set while the hint is hidden.
            callsPermissionText.text = when {
                !permissionState.phoneGranted -> getString(R.string.provide_make_and_manage_calls)
                !permissionState.drawOnTopGranted -> getString(R.string.provide_draw_on_top)
                else -> getString(R.string.provide_make_and_manage_calls)
            }
        }
    }

    private fun bindSecondSwitch(enabled: Boolean) {
        // Updates are ignored unless the fragment is resumed. The listener is removed while
        // isChecked is set, so the change is not dispatched back to the view model.
        if (isResumed) {
            with(binding) {

                secondSwitch.setOnCheckedChangeListener(null)
                secondSwitch.isChecked = enabled
                secondSwitch.setOnCheckedChangeListener(secondSwitchListener)
            }
        }
    }

    private fun bindFirstSwitch(enabled: Boolean) {
        if (isResumed) {
            with(binding) {

                firstSwitch.setOnCheckedChangeListener(null)
                firstSwitch.isChecked = enabled
                firstSwitch.setOnCheckedChangeListener(firstSwitchListener)
            }
        }
    }

    private fun bindSimCards(simCards: SimCardState2) {
        with(binding) {

            // The SIM row appears only with two or more cards. The title is plural only when more
            // than one card is selected; for example, 2 cards with 1 selected show the row with
            // the singular title.
            val showSimSelect = simCards.cards.size > 1
            val selected = simCards.cards.filter { it.isSelected }
            simCardsDivider.setVisible(showSimSelect)
            simCardsRow.setVisible(showSimSelect)
            simCardsTitle.text = getText(if (selected.size > 1) R.string.settings_sim_cards else R.string.settings_sim_card)
            simCardsLabel.text = simCards.label
            // The click listener is replaced on each emission, so the dialog opens with the latest
            // cards.
            simCardsRow.setSafeClickListener { openSimCards(simCards, it) }
        }
    }

    private fun openSimCards(simCards: SimCardState2, view: View) {
        showSimCards(simCards.cards)
    }

    private fun onDeviceRowClick(view: View) {
        viewModel.refresh()
    }

    private fun showSimCards(items: List<ListItem2>) {
        SimCardSelectionDialog.create(items).show(childFragmentManager, "tag-sim-cards")
    }

    private fun setupPermissions() {
        FragmentInjector.inject(this)

        permissionDelegate.attachView(this)
        permissionDelegate.onStart()

        // Cleared so that onCreateView does not repeat the injection and attachment.
        needsSetup = false
    }

    private fun dispatchSecondSwitchChange(enabled: Boolean) {
        // Changes made while the fragment is not resumed are dropped.
        if (isResumed) {
            if (enabled) {
                // Only turning the switch on is gated on the delegate's permission check; turning
                // it off always reaches the view model.
                if (permissionDelegate.isPermissionGranted()) {
                    viewModel.setSecondEnabled(enabled)
                } else {
                    // revert the switch without notifying and ask for the permission
                    binding.secondSwitch.setOnCheckedChangeListener(null)
                    binding.secondSwitch.isChecked = false
                    binding.secondSwitch.setOnCheckedChangeListener(secondSwitchRevertListener)
                    permissionDelegate.requestManageCallsPermission()
                }
            } else {
                viewModel.setSecondEnabled(enabled)
            }
        }
    }

    private fun dispatchFirstSwitchChange(enabled: Boolean) {
        if (isResumed) {
            if (enabled) {
                // The first switch requires every permission the delegate checks. When any is
                // missing, the switch is reset and draw-on-top is requested.
                if (permissionDelegate.isAllPermissionsGranted()) {
                    viewModel.setFirstEnabled(enabled)
                } else {
                    binding.firstSwitch.setOnCheckedChangeListener(null)
                    binding.firstSwitch.isChecked = false
                    binding.firstSwitch.setOnCheckedChangeListener(firstSwitchRevertListener)
                    permissionDelegate.requestDrawOnTopPermission()
                }
            } else {
                viewModel.setFirstEnabled(enabled)
            }
        }
    }

    companion object {
        private const val TAG = "SettingsCallsFragment"
    }
}
