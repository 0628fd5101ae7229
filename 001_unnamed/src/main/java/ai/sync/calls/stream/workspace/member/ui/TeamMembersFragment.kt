/*
 * Runs a team-members screen that shows the current members, a list of people being invited, and a
 * search field for adding more. Adapter clicks, the search field's debounced text and its keyboard
 * action, and dialog buttons all end in view-model calls, mostly routed through onItemClicked.
 * Results come back on four Rx streams subscribed in onViewCreated: items, members, view states
 * and the contact-access flag. Each is subscribed on the io scheduler, observed on the main
 * thread, and disposed with the view. View states pick which layout mode is shown, and the
 * admin-role and contact-all warnings also write flags to UserSessionStorage.
 */
package ai.sync.calls.stream.workspace.member.ui

import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import ai.sync.calls.purchase.ui.PurchaseActivity
import ai.sync.calls.stream.workspace.member.ui.TeamMemberAdapter.DeleteMember
import ai.sync.calls.stream.workspace.member.ui.TeamMemberAdapter.EditMember
import ai.sync.calls.stream.workspace.member.ui.TeamMemberAdapter.ResendInvite
import ai.sync.calls.stream.workspace.member.ui.TeamMemberAdapter.SelectedRole
import ai.sync.calls.stream.workspace.member.ui.TeamMembersViewModel.ViewState
import dagger.android.HasAndroidInjector
import ai.sync.fullreport.ui.Divider
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.BottomPickMemberFragment
import unnamed.CompositeDelegateAdapter
import unnamed.FeatureNotAvailableReason
import unnamed.FragmentTeammatesBinding
import unnamed.ItemMoveListener
import unnamed.LogCategory
import unnamed.Logger
import unnamed.MemberPermissionsBinding
import unnamed.MemberRole
import unnamed.MemberToAddAdapter
import unnamed.MemberToAddDelegate
import unnamed.MemberToAddItem
import unnamed.OnItemClickListener
import unnamed.Removable
import unnamed.Resource
import unnamed.SubscriptionDialogs
import unnamed.SuggestedMember
import unnamed.TeamMemberEditDialog
import unnamed.TeamMemberItem
import unnamed.UpgradeDialogs
import unnamed.UserSessionStorage
import unnamed.ViewAnimations
import unnamed.inflater
import unnamed.setSafeClickListener
import unnamed.subscribeWithLogging
import unnamed.textChanges
import unnamed.tintNavigationIcon
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Screen that switches between a members list and a search/invite mode. The mode is driven only by
 * viewModel.observeEvents(), so the show*Mode methods should be reached through that stream or the
 * view model.
 */
class TeamMembersFragment : BaseViewModelFragment<TeamMembersView>(), OnItemClickListener<Any>, HasAndroidInjector, ItemMoveListener {

    override val layoutId = R.layout.fragment_teammates

    /**
     * Returned from androidInjector(), so fragments that ask this fragment for injection through
     * HasAndroidInjector are served by this injector.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Holds the flags set by onRoleSelected and onContactAccessToggled when their warning dialogs
     * are shown.
     */
    @Inject
    lateinit var userSettings: UserSessionStorage

    /**
     * The delegate binds the fragment's current view, so every method that touches binding must
     * run while that view exists, between onViewCreated and the view's destruction.
     */
    private val binding: FragmentTeammatesBinding by viewBinding(FragmentTeammatesBinding::bind)

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Back is consumed only in search mode, where it clears the selection so the view model can
     * move the screen out of that mode. In any other state, false lets the host handle back.
     */
    override fun onBackPressed() = if (viewModel.getCurrentEvent() == ViewState.SHOW_SEARCH_INVITEES) {
        viewModel.clearSelection()
        true
    } else {
        false
    }

    /**
     * Dispatches on the runtime type of the clicked item. Both lists' adapters and
     * onSearchEditorAction send their clicks here, and an item matching none of the branches is
     * only logged.
     */
    override fun onItemClicked(item: Any) {
        Logger.log(LogCategory.TEAM_MEMBER, { " team member fragment onItemClicked $item" })

        if (item is Removable<*>) {
            // The cast assumes every Removable that reaches here wraps a MemberToAddItem. The
            // search text is cleared only when the pending list is empty after the add.
            viewModel.addMember(item.item as MemberToAddItem)
            if (viewModel.getMembersToAdd().isEmpty()) {
                binding.searchInput.setText("")
            }
        } else if (item is SuggestedMember) {
            viewModel.selectItem(item)
            // Clearing the field starts a new textChanges emission, so after the 350 ms debounce
            // the list is filtered again with an empty string.
            binding.searchInput.setText("")
        } else if (item is SelectedRole) {
            onRoleSelected(item)
        } else if (item is DeleteMember) {
            val memberName = item.member.name
            val title = String.format(resources.getString(R.string.delete_member), memberName)
            // The member's name fills the placeholder in both the title and the message format
            // strings.
            val message = String.format(resources.getString(R.string.delete_member_message), memberName)

            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel_action, this::ignoreDialog)
                .setPositiveButton(R.string.delete_action) { o: DialogInterface, i: Int ->
                    confirmMemberDelete(item, o, i)
                }.create()
                .show()
        } else if (item is ResendInvite) {
            viewModel.resendInvite(item.member)
            // The toast shows at once, without waiting for any result from resendInvite.
            Toast.makeText(requireContext(), R.string.toast_invite_will_be_sent_again, Toast.LENGTH_SHORT).show()
        } else if (item is EditMember) {
            // The tag used here is the one onViewCreated searches for to reattach the save
            // callback after the dialog is re-created.
            val dialog = TeamMemberEditDialog(item.member, viewModel::editMember)
            dialog.show(parentFragmentManager, "TeamMemberEditDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An edit dialog the system re-created has no save callback until it is given one here.
        (parentFragmentManager.findFragmentByTag("TeamMemberEditDialog") as? TeamMemberEditDialog)
            ?.onSavePressed = viewModel::editMember
        // Both delegates get this fragment as their listener, so clicks in the suggested list
        // reach onItemClicked.
        binding.suggestedList.adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(MemberToAddDelegate(this))
            .addDelegate(MemberToAddAdapter(this))
            .build()

        val divider = Divider(requireContext())
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(drawable!!)
        binding.teamMembersList.addItemDecoration(divider)

        binding.teamMembersList.adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(TeamMemberAdapter(this))
            .build()

        // Fills the suggested list through updateMembersInProgress.
        viewModel.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.TEAM_MEMBER, "membersInProgress") {
                updateMembersInProgress(it)
            }.disposeOnDestroyView()

        // Fills the members list through updateTeamMembers.
        viewModel.observeMembers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.TEAM_MEMBER, "getTeamMembers") {
                updateTeamMembers(it)
            }.disposeOnDestroyView()

        // The only source of mode switches; each emitted ViewState goes to handleViewState.
        viewModel.observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.TEAM_MEMBER, "viewState") {
                handleViewState(it)
            }.disposeOnDestroyView()

        // Text is turned into a String before the debounce, so only a value that stays unchanged
        // for 350 ms reaches onSearchTextChanged. For example, typing "ann" quickly gives one call
        // with "ann". RxJava's debounce emits on its computation scheduler, so observeOn brings
        // the value back to the main thread before any view is touched.
        binding.searchInput.textChanges()
            .map {
                Logger.log(LogCategory.STREAM_TAG, { "textChanges  ${it}" })
                it.toString()
            }
            .debounce(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.TEAM_MEMBER, "textChanges") { onSearchTextChanged(it) }
            .disposeOnDestroyView()

        binding.searchInput.setOnEditorActionListener { textView, i, keyEvent ->
            onSearchEditorAction(textView, i, keyEvent)
        }

        // Opens the contact-access dialog, seeded with the view model's current value.
        binding.headerPermissions.setSafeClickListener(this::onInviteAccessClick)

        // Keeps the access label under the header in step with the stored contact-access setting.
        viewModel.contactAccessAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.WORKSPACE, "memberAccessAll", this::updateAccessLabel)
            .disposeOnDestroyView()

        binding.inviteText.setSafeClickListener(this::onSearchFieldClick)
    }

    /**
     * Only the two ids are forwarded; the view model applies the new order and emits the result on
     * observeMembers.
     */
    override fun onItemMoved(fromId: String, toId: String) {
        viewModel.moveMember(fromId, toId)
    }

    /**
     * Choosing ADMIN needs confirmation. Approve applies the role through confirmRoleChange, while
     * Cancel only redraws the member's row. The verified flag is written as soon as the dialog is
     * shown, whichever button is pressed afterwards.
     */
    private fun onRoleSelected(item: SelectedRole) {
        if (item.role == MemberRole.ADMIN) {
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setTitle(R.string.warning_title_admin_permission)
                .setMessage(R.string.warning_message_admin_permission)
                .setNegativeButton(R.string.cancel_action) { dialog: DialogInterface, i: Int ->
                    applyRoleToMember(item, dialog, i)
                }
                .setPositiveButton(R.string.approve) { dialog: DialogInterface, i: Int ->
                    confirmRoleChange(item, dialog, i)
                }.create()
                .show()
            userSettings.setVerified(true)
        } else {
            // Roles other than ADMIN are applied without a dialog.
            viewModel.changeRole(item)
        }
    }

    /**
     * Turning access to all contacts on needs a second confirmation and writes the warning flag
     * when the dialog is shown. Turning it off is applied at once.
     */
    private fun onContactAccessToggled(contactsAllPermission: Boolean) {
        if (contactsAllPermission) {
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setTitle(R.string.warning_title_contact_all_permission)
                .setMessage(R.string.warning_message_contact_all_permission)
                .setNegativeButton(R.string.cancel_action, this::dismissPermissionDialog)
                .setPositiveButton(R.string.approve) { dialog: DialogInterface, i: Int ->
                    confirmContactAccessToggle(contactsAllPermission, dialog, i)
                }.create()
                .show()
            userSettings.setContactAllPermissionWarning(true)
        } else {
            viewModel.setMemberAccessAll(contactsAllPermission)
        }
    }

    /**
     * Acts only on the Done action. Empty text returns to members mode. Otherwise, if the view
     * model accepts the text as an email, the text is handled like a tap on a suggestion that has
     * only that email. Returning false leaves the action unconsumed, so the platform's default
     * handling still runs.
     */
    private fun onSearchEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            val email = binding.searchInput.text.toString().trim()
            if (email.isEmpty()) {
                showMembersMode()
            } else if (viewModel.canAddEmail(email)) {
                onItemClicked(SuggestedMember(email, null, null))
            }
        }
        return false
    }

    private fun onSearchAddClick(view: View) {
        viewModel.onAddClick()
    }

    private fun onInviteAccessClick(view: View) {
        val allContacts = viewModel.isContactAccessAllowed()
        showContactAccessDialog(allContacts)
    }

    /**
     * Maps each emitted ViewState to one UI change; HIDE_EDIT_OPTIONS runs showEditOptions.
     */
    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_MEMBERS -> showMembersMode()
            ViewState.SHOW_SEARCH_INVITEES -> showSearchMode()
            ViewState.HIDE_EDIT_OPTIONS -> showEditOptions()
            ViewState.SHOW_INVALID_EMAIL -> showWrongEmail()
            ViewState.SHOW_INVITE_NOT_AVAILABLE -> showInviteNotAvailable()
            ViewState.SHOW_TEAM_MEMBER_WITH_EMAIL_EXIST -> showMemberWithEmailExist()
            ViewState.SHOW_INVITE_NEED_PLAN_UPGRADE -> showNeedUpgradeDialog()
            ViewState.SHOW_INVITE_SUBSCRIPTION_CANCELED -> showSubscriptionCancelledDialog()
        }
    }

    /**
     * The upgrade dialog and the subscription-cancelled dialog both lead to the same
     * PurchaseActivity intent, through two separate helper methods.
     */
    private fun showNeedUpgradeDialog() {
        val context = requireContext()
        UpgradeDialogs.createUpgradeDialog(context) {
            openPurchaseScreen(context)
        }
    }

    private fun showSubscriptionCancelledDialog() {
        val context = requireContext()
        SubscriptionDialogs.showSubscriptionCanceledDialog(context) {
            openPurchaseFromInvite(context)
        }
    }

    private fun openPurchaseFromInvite(context: Context) {
        val purchaseIntent = PurchaseActivity.createIntent(context)
        context.startActivity(purchaseIntent)
    }

    private fun openPurchaseScreen(context: Context) {
        val purchaseIntent = PurchaseActivity.createIntent(context)
        context.startActivity(purchaseIntent)
    }

    private fun showInviteNotAvailable() {
        val context = requireContext()
        // Passes the FEATURE_NOT_AVAILABLE reason together with the "invite_teammate" string to
        // SubscriptionLimitsActivity.show.
        SubscriptionLimitsActivity.show(context, FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE, "invite_teammate")
    }

    private fun showMemberWithEmailExist() {
        Snackbar.make(requireView(), getString(R.string.add_teammate_email_already_exist), Snackbar.LENGTH_SHORT).show()
    }

    private fun showWrongEmail() {
        Snackbar.make(requireView(), getString(R.string.add_teammate_wrong_email), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Hides both the header and the search layout, fades in the members container and the
     * description, and removes the action icon entirely.
     */
    private fun showEditOptions() {
        val binding = binding
        binding.headerPermissions.isVisible = false
        binding.searchLayout.isVisible = false

        ViewAnimations.fadeIn(binding.containerMembers)
        ViewAnimations.fadeOut(binding.itemsInProcess)
        ViewAnimations.fadeIn(binding.description)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_material)
        binding.toolbar.setNavigationOnClickListener(this::navigateBack)
        binding.actionIcon.visibility = View.GONE
    }

    /**
     * Restores the plain list view: search hidden, description faded out to GONE, and the action
     * icon turned into an add button. The click listener is set again on every call because
     * showSearchMode replaces it with a different one. Its click clears the field and asks the
     * view model to clear the search.
     */
    private fun showMembersMode() {
        val binding = binding
        binding.searchLayout.isVisible = false
        ViewAnimations.fadeIn(binding.containerMembers)
        ViewAnimations.fadeOut(binding.itemsInProcess)
        ViewAnimations.fadeOut(binding.description, endVisibility = View.GONE)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_material)
        binding.toolbar.setNavigationOnClickListener(this::navigateBack)
        binding.actionIcon.isVisible = true
        binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_team_member))
        val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
        binding.actionIcon.setPadding(padding, padding, padding, padding)
        binding.actionIcon.setSafeClickListener {
            binding.searchInput.setText("")
            viewModel.clearSearch()
        }
    }

    private fun navigateBack(view: View) = requireActivity().onBackPressed()

    private fun updateTeamMembers(members: List<TeamMemberItem>) {
        // The two conditions are complements, so exactly one view shows. A size of 0 or 1 shows
        // the empty state, and a size of 2 or more shows the list.
        binding.noMembers.visibility = if (members.size < 2) View.VISIBLE else View.GONE
        binding.membersList.visibility = if (members.size > 1) View.VISIBLE else View.GONE
        val adapter = binding.teamMembersList.adapter as CompositeDelegateAdapter
        adapter.setItems(members)
    }

    private fun updateMembersInProgress(members: List<Any>) {
        // The title shows only when the list is non-empty and holds no SuggestedMember added by
        // typing. For example, an empty list hides it, as does a list with one typed suggestion.
        var typingMember = members.find { it is SuggestedMember && it.isAddedByTyping }
        if (typingMember == null && members.isNotEmpty()) {
            binding.teammatesTitle.visibility = View.VISIBLE
        } else {
            binding.teammatesTitle.visibility = View.GONE
        }
        val adapter = binding.suggestedList.adapter as CompositeDelegateAdapter
        adapter.setItems(members)
    }

    private fun onSearchTextChanged(input: String) {
        // Blank input while members are pending gives the "to add" title; any other case gives the
        // suggested-teammates title.
        if (input.isBlank() && viewModel.getMembersToAdd().isNotEmpty()) {
            binding.teammatesTitle.setText(R.string.teammates_to_add)
        } else {
            binding.teammatesTitle.setText(R.string.suggested_teammates)
        }
        // For example, "  Ann " becomes "ann" before it reaches filterByRegex.
        val searchText = input.trim().lowercase()
        viewModel.filterByRegex(searchText)
    }

    /**
     * Switches to search: the search layout and the in-progress list fade in, and the members fade
     * out. The close icon clears the selection, and the action icon, now without padding, calls
     * onAddClick on the view model.
     */
    private fun showSearchMode() {
        val binding = binding
        ViewAnimations.fadeIn(binding.searchLayout)
        ViewAnimations.fadeIn(binding.itemsInProcess)
        ViewAnimations.fadeOut(binding.containerMembers)
        ViewAnimations.fadeOut(binding.description, endVisibility = View.GONE)

        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.tintNavigationIcon(R.color.black_white)
        binding.toolbar.setNavigationOnClickListener(this::onSearchCloseClick)
        binding.actionIcon.isVisible = true
        binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), 2131231492))
        binding.actionIcon.setPadding(0, 0, 0, 0)
        binding.actionIcon.setSafeClickListener(this::onSearchAddClick)
    }

    private fun onSearchCloseClick(view: View) {
        viewModel.clearSelection()
    }

    /**
     * Deleting goes through editTeamMember, which looks up the member's role name before deciding
     * how to remove them.
     */
    private fun confirmMemberDelete(item: DeleteMember, dialog: DialogInterface, i: Int) {
        editTeamMember(item.member)
    }

    private fun editTeamMember(member: TeamMemberItem) {
        // No schedulers are set here, unlike the streams in onViewCreated. The result is handled
        // by showMemberPicker, and the subscription ends with the view.
        viewModel.getMemberRoleName(member.id)
            .subscribeWithLogging(LogCategory.TEAM_MEMBER, "memberRoleName") {
                showMemberPicker(member, it)
            }
            .disposeOnDestroyView()
    }

    private fun ignoreDialog(dialog: DialogInterface, i: Int) {
        // do nothing
    }

    private fun showMemberPicker(member: TeamMemberItem, resource: Resource<String?>) {
        val roleName = resource.data
        // With a role name, a bottom-sheet picker opens as a child fragment. Without one, the
        // member is deleted at once.
        if (roleName != null) {
            val bottomSheetFragment = BottomPickMemberFragment.newInstance(member.id, roleName, false)
            bottomSheetFragment.show(childFragmentManager, "BottomPickMemberFragment")
        } else {
            viewModel.deleteMember(member.id)
        }
    }

    private fun onSearchFieldClick(view: View) {
        viewModel.clearSearch()
    }

    /**
     * The dialog inflates its own MemberPermissionsBinding, which shadows the fragment's binding
     * inside this method. Option clicks change only the selection inside the dialog. Done passes
     * the allOption selection to onContactAccessToggled, and Cancel discards it.
     */
    private fun showContactAccessDialog(contactsAllPermission: Boolean) {
        val context = requireContext()
        val binding = MemberPermissionsBinding.inflate(context.inflater)
        bindPermissionViews(binding, contactsAllPermission)
        binding.allOption.setSafeClickListener { onContactsAllSelected(binding, it) }
        binding.limitedOption.setSafeClickListener { onContactsLimitedSelected(binding, it) }
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle(R.string.member_permissions)
            .setView(binding.root)
            .setNegativeButton(R.string.cancel_action, this::dismissDialog)
            .setPositiveButton(R.string.done) { dialog: DialogInterface, i: Int ->
                confirmContactAccess(binding, dialog, i)
            }.create()
            .show()
    }

    private fun onContactsLimitedSelected(binding: MemberPermissionsBinding, view: View) {
        bindPermissionViews(binding, false)
    }

    private fun onContactsAllSelected(binding: MemberPermissionsBinding, view: View) {
        bindPermissionViews(binding, true)
    }

    /**
     * Keeps the two options exclusive: exactly one is selected, and only its details are visible.
     */
    private fun bindPermissionViews(binding: MemberPermissionsBinding, contactsAllPermission: Boolean) {
        binding.limitedOption.isSelected = !contactsAllPermission
        binding.limitedDetails.isVisible = !contactsAllPermission

        binding.allOption.isSelected = contactsAllPermission
        binding.allDetails.isVisible = contactsAllPermission
    }

    private fun dismissPermissionDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    /**
     * When "all" is selected, onContactAccessToggled opens a second warning dialog before anything
     * is saved.
     */
    private fun confirmContactAccess(binding: MemberPermissionsBinding, dialog: DialogInterface, i: Int) {
        onContactAccessToggled(binding.allOption.isSelected)
        dialog.dismiss()
    }

    private fun updateAccessLabel(contactsAllPermission: Boolean) {
        if (contactsAllPermission) {
            binding.accessText.setText(R.string.teammembers_full_access)
        } else {
            binding.accessText.setText(R.string.limited_access)
        }
    }

    /**
     * Finds the row by member id, and the cast assumes every adapter item is a TeamMemberItem.
     * Nothing changes in the view model; notifying the row only rebinds it, so it shows its
     * current role again.
     */
    private fun applyRoleToMember(item: SelectedRole, dialog: DialogInterface, i: Int) {
        val adapter = binding.teamMembersList.adapter as CompositeDelegateAdapter
        val selectedMemberIndex = adapter.items.indexOfFirst { (it as TeamMemberItem).id == item.member.id }
        adapter.notifyItemChanged(selectedMemberIndex)
    }

    private fun confirmRoleChange(item: SelectedRole, dialog: DialogInterface, i: Int) {
        viewModel.changeRole(item)
    }

    /**
     * Runs only from the Approve button of the contact-all warning dialog.
     */
    private fun confirmContactAccessToggle(contactsAllPermission: Boolean, dialog: DialogInterface, i: Int) {
        viewModel.setMemberAccessAll(contactsAllPermission)
        dialog.dismiss()
    }

    companion object {

        /**
         * Takes no arguments, so the fragment is built without a Bundle.
         */
        fun newInstance(): TeamMembersFragment {
            return TeamMembersFragment()
        }
    }
}
