/*
 * Shows a form for a team name, an industry and a company size, and saves them to the workspace.
 * The save button is enabled only while all three fields are non-blank, and each input or picker
 * choice re-checks this. Saving shows a progress layout and calls the view model on the io
 * scheduler. On failure it hides the progress and shows a dialog. On success it sends an analytics
 * event and switches the host activity to the members screen.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import by.kirich1409.viewbindingdelegate.viewBinding

import android.os.Bundle
import android.view.View

import com.tormetia.leader.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FillWorkspaceFragment : BaseFragment<IFillWorkspaceViewModel>() {

    /**
     * Filled by injection before use; saveWorkspace reads it after a successful save.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val layoutId = R.layout.fragment_fill_workspace
    private val binding by viewBinding(FragmentFillWorkspaceBinding::bind)

    companion object {
        // Resolved once, when the companion is first touched, through the application instance.
        // The text shown in the field is later matched against this list.
        val industries = listOf(
            R.string.agriculture,
            R.string.architecture,
            R.string.business_services,
            R.string.consulting,
            R.string.consumer_goods,
            R.string.design,
            R.string.financial_services,
            R.string.general_maintenance_and_repair,
            R.string.human_resource_management,
            R.string.health_service,
            R.string.manufacturing,
            R.string.media_and_advertising,
            R.string.real_estate,
            R.string.retail_industry,
            R.string.technology,
            R.string.travel_and_tourism,
            R.string.other_label,
        ).map { App.instance.getString(it) }

        // These labels are shown in the picker and sent as the company size.
        val companySizes = listOf(
            "1",
            "2-5",
            "6-10",
            "11-20",
            "21-50",
            "51-200",
        )

        fun newInstance() = FillWorkspaceFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.tintNavigationIcon(R.color.black_white)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        // Runs once at start so an empty form starts with a disabled, dimmed button.
        updateSaveButton()
        // Tapping the background moves focus to the container.
        binding.container.setSafeClickListener(::focusView)
        binding.industryField.setSafeClickListener { showIndustryDialog(view, it) }
        binding.teamNameInput.setTextChangeCallback(::onNameChanged)
        binding.teamNameInput.setOnFocusChangeListener(::onNameFocusChanged)
        binding.companySizeField.setSafeClickListener { showCompanySizeDialog(view, it) }
        binding.saveButton.setSafeClickListener(::onSaveClick)
    }

    /**
     * Takes focus so a focused input can lose it.
     */
    private fun focusView(view: View) {
        view.requestFocus()
    }

    private fun onNameChanged(s: String) {
        updateSaveButton()
    }

    private fun onCompanySizeSelected(i: Int) {
        // The index comes from the picker, so it is a valid position in companySizes.
        binding.companySizeField.setText(companySizes[i])
        updateSaveButton()
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun showCompanySizeDialog(view: View, field: View) {
        // The field takes focus so the name input loses it before the picker opens.
        KeyboardUtils.hideKeyboard(view)
        field.requestFocus()
        // The picker's checked item is found by looking up the field's current text; no text gives
        // -1.
        showPickerDialog(
            context = requireContext(),
            items = companySizes,
            selectedIndex = binding.companySizeField.text?.let { companySizes.indexOf(it) } ?: -1,
            title = getString(R.string.company_size),
            style = R.style.MaterialAlertDialogRounded,
            layoutRes = R.layout.item_pick_checkmark,
            titleId = R.id.textView,
            action = ::onCompanySizeSelected,
        )
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        // Hides the keyboard once the team name input loses focus.
        if (!hasFocus) KeyboardUtils.hideKeyboard(view)
    }

    private fun showIndustryDialog(view: View, field: View) {
        field.requestFocus()
        KeyboardUtils.hideKeyboard(view)
        showPickerDialog(
            context = requireContext(),
            items = industries,
            selectedIndex = binding.industryField.text?.let { industries.indexOf(it) } ?: -1,
            title = getString(R.string.industry),
            style = R.style.MaterialAlertDialogRounded,
            layoutRes = R.layout.item_pick_checkmark,
            titleId = R.id.textView,
            action = ::onIndustrySelected,
        )
    }

    private fun onIndustrySelected(position: Int) {
        binding.industryField.setText(industries[position])
        updateSaveButton()
    }

    private fun onSaveClick(v: View) {
        // Progress is shown before the request; each outcome path hides it again.
        setLoading(true)
        // Field text is read at tap time and sent as the workspace details.
        viewModel
                .updateWorkspace(
                    fillWorkspaceRequest = FillWorkspaceViewModel.WorkspaceDetails(
                        teamName = binding.teamNameInput.text.toString(),
                        industry = binding.industryField.text.toString(),
                        companySize = binding.companySizeField.text.toString(),
                    ),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    setLoading(false)
                    // On error the fixed message is shown in a dialog; the subscription is still
                    // passed to the logging subscriber.
                    requireContext().showMessageDialog(
                        "UpdateWorkspace data error",
                        R.style.MaterialAlertDialog,
                    )
                }
                .subscribeCompletableWithLogging(
                    fromClass = LogCategory.WORKSPACE,
                    message = "fillWorkspaceData",
                    block = ::saveWorkspace,
                )
                .disposeOnDestroyView()
    }

    /**
     * Runs only after updateWorkspace completes. The host must be a TeamMatesActivity, or the cast
     * throws.
     */
    private fun saveWorkspace() {
        analyticsTracker.trackEvent(
            event = "Collaboration_account_details",
            params = mapOf(
                "Industry" to binding.industryField.text.toString(),
                "Company size" to binding.companySizeField.text.toString(),
            ),
        )
        setLoading(false)
        (requireActivity() as TeamMatesActivity).showMembersFragment()
    }

    private fun setLoading(show: Boolean) {
        binding.progressLayout.animateVisibility(show)
    }

    private fun updateSaveButton() {
        // All three fields must hold non-whitespace text.
        val inputsCompleted = !binding.teamNameInput.text.isBlank() && !binding.industryField.text.isBlank() && !binding.companySizeField.text.isBlank()
        binding.saveButton.isEnabled = inputsCompleted
        // A disabled button is drawn at 40 percent opacity.
        binding.saveButton.alpha = if (inputsCompleted) 1F else 0.4F
    }
}
