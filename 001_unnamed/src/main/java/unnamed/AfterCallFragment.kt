/*
 * Shows a panel after a call: the content slides up from below the screen over a fading
 * background, and it finishes the host activity after sliding back down. The view model drives the
 * screen: LiveData and Rx streams fill the header, tabs and footer, and clicks and dialog results
 * go back to it. Only one tab view is shown at a time. Tab controllers are cached in
 * tabControllers, get callbacks and router in onStart, lose them in onStop, and are destroyed in
 * onDestroyView. The subscription delegate is bound in onViewCreated and disposed in
 * onDestroyView, and isViewDestroyed guards its late animation callback.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.logging.AppLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Objects
import javax.inject.Inject

/**
 * The three listener interfaces let the move-to column picker, the SMS input dialog and the
 * do-not-show confirmation report their results back to this fragment.
 */
class AfterCallFragment : BaseViewModelFragment<AfterCallViewModel>(), SendSmsInputDialogFragment.Listener,
    ColumnPickerDialog.Listener, ConfirmDoNotShowDialog.ConfirmDoNotShowListener {

    companion object {

        /**
         * The phone number may be null; it is stored as-is under the "ARG_PHONE_NUMBER" key.
         */
        fun newInstance(phoneNumber: String?): AfterCallFragment {
            return AfterCallFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_PHONE_NUMBER", phoneNumber)
                }
            }
        }
    }

    /**
     * Stays null until the first showTab call. It is compared with the newly selected tab so that
     * the tab container is rebuilt only when the selection actually changes.
     */
    private var currentTabType: AfterCallTab? = null

    @Inject
    internal lateinit var activityNavigation: ActivityNavigation

    @Inject
    internal lateinit var detailsControllerProvider: InstanceProvider<AfterCallDetailsController>

    @Inject
    internal lateinit var blockControllerProvider: InstanceProvider<AfterCallBlockViewHolder>

    @Inject
    internal lateinit var noteControllerProvider: InstanceProvider<CallNoteViewHolder>

    @Inject
    internal lateinit var tagControllerProvider: InstanceProvider<AfterCallTagController>

    @Inject
    internal lateinit var messageControllerProvider: InstanceProvider<AfterCallMessageView>

    @Inject
    internal lateinit var reminderTabControllerProvider: InstanceProvider<AfterCallRemindView>

    @Inject
    internal lateinit var taskTabControllerProvider: InstanceProvider<AfterCallTasksDelegate>

    @Inject
    internal lateinit var navigation: ContactCallContract

    @Inject
    internal lateinit var rxPermissions: RxPermissions

    @Inject
    internal lateinit var analyticsUserPropertyTracker: AnalyticsTracker4

    @Inject
    internal lateinit var contactActionsHelper: IssueEventListener

    @Inject
    internal lateinit var viewModelFactory: SubscriptionPaywallHandler

    @Inject
    internal lateinit var contactMeetingsDelegate: ContactMeetingCreatedDelegate

    @Inject
    internal lateinit var subscriptionViewDelegate: SubscriptionLimitsPresenter

    /**
     * Reset in onViewCreated and set in onDestroyView. The subscription animation end listener
     * reads it, because that callback can arrive after the view is gone.
     */
    private var isViewDestroyed = false

    override val layoutId: Int = R.layout.fragment_after_call

    /**
     * Holds at most one controller per AfterCallTab. A controller is created on the tab's first selection
     * and reused until onDestroyView clears the map.
     */
    private val tabControllers = mutableMapOf<AfterCallTab, BaseTabController<*>>()
    /**
     * Cleared in onStop. clear disposes the subscriptions it holds but leaves the container
     * reusable for the next start.
     */
    private val stopDisposables = CompositeDisposable()
    /**
     * Cleared in onDestroyView rather than disposed, so it can take new subscriptions when the
     * view is created again.
     */
    val destroyViewDisposables = CompositeDisposable()

    private val binding by viewBinding(FragmentAfterCallBinding::bind)

    /**
     * Each access calls bind again on the nested view, so every getter returns a fresh binding
     * object over the same views. tabsBinding is simply another name for this content binding.
     */
    private val subscriptionBinding: AfterCallContentBinding get() = AfterCallContentBinding.bind(binding.content)
    private val mainBinding: AfterCallMainBinding get() = AfterCallMainBinding.bind(subscriptionBinding.main)
    private val assistantSetupBinding: AssistantSetupBinding get() = AssistantSetupBinding.bind(subscriptionBinding.viewAssistantSetup)
    private val footerBinding: AfterCallFooterBinding get() = AfterCallFooterBinding.bind(subscriptionBinding.footer)
    private val tabsBinding: AfterCallContentBinding get() = subscriptionBinding

    // Time of each view lifecycle step, dumped to the log when the subscription animation ends without tabs
    private val hashMapState = hashMapOf<String, Long>()

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again on the next onViewCreated.
        viewModel.iconState.observe(viewLifecycleOwner) { iconState ->
            mainBinding.imageCaller.applyIconState(iconState)
        }
        viewModel.contactName.observe(viewLifecycleOwner) { name ->
            mainBinding.textName.text = name
        }
        viewModel.isBadgeVisible.observe(viewLifecycleOwner) { isVisible ->
            mainBinding.imageBadge.setVisible(isVisible)
        }
        viewModel.nameColor.observe(viewLifecycleOwner) { color ->
            mainBinding.textName.setTextColor(color)
        }
        viewModel.isEditHighlighted.observe(viewLifecycleOwner) { highlighted ->
            mainBinding.buttonEdit.isActivated = highlighted
        }
        viewModel.isDoNotShowChecked.observe(viewLifecycleOwner) { checked ->
            footerBinding.checkDoNotShow.isChecked = checked
        }
        viewModel.subtitle.observe(viewLifecycleOwner) { subtitle ->
            mainBinding.textSubtitle.text = subtitle
            mainBinding.textSubtitle.setVisibilityIfNotBlank(subtitle)
        }
        viewModel.phone.observe(viewLifecycleOwner) { phone ->
            mainBinding.textPhone.text = wrapUnicode(phone)
            mainBinding.textPhone.setVisibilityIfNotBlank(phone)
        }
        // A positive count shows the formatted report text, and zero or a negative count hides the
        // line entirely.
        viewModel.spamReportsCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                mainBinding.textSpamReports.visibility = View.VISIBLE
                mainBinding.textSpamReports.text = requireContext().getString(R.string.spam_reports_count, count)
            } else {
                mainBinding.textSpamReports.visibility = View.GONE
            }
        }
        viewModel.indicatorColor.observe(viewLifecycleOwner) { color ->
            mainBinding.colorIndicator.setBackgroundColor(color)
            mainBinding.buttonAddNote.setColorFilter(color)
        }
        // This is an Rx stream rather than LiveData, so its subscription is handed to
        // disposeOnDestroyView. INVISIBLE keeps the tags row's space, so the header layout does
        // not shift when it toggles.
        viewModel.isTagsVisible.subscribeObservableLogged { isVisible ->
            mainBinding.layoutTags.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }.disposeOnDestroyView()
        // An empty list switches the button to the add label and any tag switches it to the edit
        // label; the list is passed to tagsView in both cases.
        viewModel.tags.observe(viewLifecycleOwner) { tags ->
            if (tags.isEmpty()) {
                mainBinding.buttonAddTag.text = getString(R.string.add_tag)
            } else {
                mainBinding.buttonAddTag.text = getString(R.string.edit_tag)
            }
            mainBinding.tagsView.setTags(tags)
        }
        viewModel.details.observe(viewLifecycleOwner) { details ->
            mainBinding.textDetails.text = details
        }
        viewModel.callType.observe(viewLifecycleOwner) { callType ->
            mainBinding.imageCallType.setCallIcon(callType)
        }
        viewModel.tabs.observe(viewLifecycleOwner) { tabsState ->
            showTab(tabsState)
        }
        // ASSISTANT_SETUP makes the tab area INVISIBLE rather than GONE, so the setup view
        // replaces it without collapsing its space. The TABS branch sets the same visibilities as
        // showTabs.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                AfterCallViewModel.ScreenState.TABS -> {
                    tabsBinding.tabContainer.visibility = View.VISIBLE
                    subscriptionBinding.divider.visibility = View.VISIBLE
                    subscriptionBinding.tabBar.visibility = View.VISIBLE
                    subscriptionBinding.viewAssistantSetup.isVisible = false
                }
                AfterCallViewModel.ScreenState.ASSISTANT_SETUP -> {
                    tabsBinding.tabContainer.visibility = View.INVISIBLE
                    subscriptionBinding.divider.visibility = View.INVISIBLE
                    subscriptionBinding.tabBar.visibility = View.INVISIBLE
                    subscriptionBinding.viewAssistantSetup.isVisible = true
                }
            }
        }
        viewModel.openScreenEvent.observe(viewLifecycleOwner) { route ->
            activityNavigation.navigate(route)
        }
        viewModel.menuItems.observe(viewLifecycleOwner) { menuItems ->
            showMenu(menuItems)
        }
        viewModel.isBlockVisible.observe(viewLifecycleOwner) { isVisible ->
            mainBinding.layoutBlock.isVisible = isVisible
        }
        // The info text and its divider are shown only for non-null, non-empty text. The
        // do-not-show row and its divider are hidden on every emission, including a null one.
        viewModel.infoText.observe(viewLifecycleOwner) { text ->
            footerBinding.textInfo.isVisible = !text.isNullOrEmpty()
            footerBinding.infoDivider.isVisible = !text.isNullOrEmpty()
            footerBinding.textInfo.text = text
            footerBinding.layoutDoNotShow.isVisible = false
            footerBinding.doNotShowDivider.isVisible = false
        }
        viewModel.isBackVisible.observe(viewLifecycleOwner) { isVisible ->
            mainBinding.buttonBack.isVisible = isVisible
        }
        // A null title falls back to the default move-to label.
        viewModel.moveToTitle.observe(viewLifecycleOwner) { title ->
            footerBinding.textMoveTo.text = title ?: getString(R.string.menu_action_move_to)
        }
        viewModel.isCallVisible.subscribeObservableLogged { isVisible ->
            footerBinding.buttonCall.isVisible = isVisible
        }.disposeOnDestroyView()
        viewModel.callButtonText.subscribeObservableLogged { text ->
            footerBinding.buttonCall.text = text
        }.disposeOnDestroyView()
        // The context is requested when the button is clicked, not when the listener is set.
        footerBinding.buttonCall.setSafeClickListener { viewModel.onCallClicked(requireContext()) }
        // Closing always goes through animateOut, so the activity finishes only after the 500 ms
        // slide-out.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            animateOut()
        }
    }

    /**
     * isViewDestroyed is reset before anything can start the subscription animation. The
     * subscription delegate is bound and its callback registered before the view model observers
     * are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewDestroyed = false
        contactMeetingsDelegate.restoreState(savedInstanceState)
        subscriptionViewDelegate.bindView(
            subscriptionBinding.viewSubscriptionLimits,
            observeSubscription = true,
        ) { state -> onSubscriptionStateChanged(state) }
        animateIn()
        binding.background.setSafeClickListener { animateOut() }
        mainBinding.tagsView.selectItemLayout = R.layout.list_item_tag_after_call_selected
        mainBinding.tagsView.actionItemLayout = R.layout.list_item_tag_after_call_action
        // The caller icon's initial text size is 22 dp, converted to pixels for the current
        // display.
        mainBinding.imageCaller.initialTextSize = ToolbarIconTinter.dpToPx(requireContext(), 22f)
        footerBinding.textDoNotShow.text = getDontShowInAppMessage(requireContext())
        observeViewModel()
        bindClickListeners()
        analyticsUserPropertyTracker.triggerSync()
        subscriptionLogState("view_created")
    }

    /**
     * Stores only the latest time for each state name, so a repeated state overwrites the earlier
     * timestamp.
     */
    fun subscriptionLogState(state: String) {
        hashMapState[state] = nowMillis()
    }

    private fun bindClickListeners() {
        mainBinding.buttonClose.setSafeClickListener { viewModel.onCloseClicked() }
        mainBinding.buttonBack.setSafeClickListener { viewModel.onBackClicked() }
        tabsBinding.tabBar.tabSelectListener = { tab -> viewModel.onTabSelected(tab) }
        mainBinding.imageCaller.setSafeClickListener { viewModel.onAvatarClicked() }
        mainBinding.buttonEdit.setSafeClickListener { viewModel.onEditClicked() }
        mainBinding.buttonPhoto.setSafeClickListener { viewModel.onPhotoClicked() }
        mainBinding.layoutTags.setSafeClickListener { viewModel.onTagsClicked() }
        mainBinding.layoutBlock.setSafeClickListener { viewModel.onBlockClicked() }
        mainBinding.buttonAddNote.setSafeClickListener { viewModel.onAddNoteClicked() }
        assistantSetupBinding.imageButtonMenu.setSafeClickListener { viewModel.onMenuClicked() }
        assistantSetupBinding.buttonDone.setSafeClickListener { viewModel.onDoneClicked() }
        assistantSetupBinding.buttonSave.setSafeClickListener { viewModel.onSaveClicked() }
        // Tapping the row toggles the checkbox, and that change goes through the checked-change
        // listener below. Setting isChecked from code also fires that listener when the value
        // actually changes, for example from isDoNotShowChecked or onDialogCancelled.
        footerBinding.layoutDoNotShow.setOnClickListener { footerBinding.checkDoNotShow.toggle() }
        footerBinding.checkDoNotShow.setOnCheckedChangeListener { _, isChecked -> viewModel.onDoNotShowChanged(isChecked) }
        footerBinding.textMoveTo.setSafeClickListener { viewModel.onMoveClicked() }
        footerBinding.layoutMenu.setSafeClickListener { viewModel.onMenuTapped() }
    }

    /**
     * A new popup is built for each menuItems emission. An item is visible only if the list
     * contains its enum value. The block item calls the same onBlockClicked as the block row.
     */
    private fun showMenu(menuVisible: List<AfterCallViewModel.ContactMenuItem>): FileContextMenu {
        val pop = FileContextMenu(Objects.requireNonNull(requireContext()), R.layout.menu_after_call)
        pop.updateItem(R.id.menu_not_show, R.id.menu_not_show_text, getDontShowInAppMessage(requireContext()))
        pop.setItemVisible(R.id.menu_edit_contact, menuVisible.contains(AfterCallViewModel.ContactMenuItem.EDIT))
        pop.setItemVisible(R.id.menu_save_contact, menuVisible.contains(AfterCallViewModel.ContactMenuItem.SAVE))
        pop.setItemVisible(R.id.menu_block_contact, menuVisible.contains(AfterCallViewModel.ContactMenuItem.BLOCK))
        pop.setItemVisible(R.id.menu_not_show, menuVisible.contains(AfterCallViewModel.ContactMenuItem.NOT_SHOW))
        pop.setOnItemClick(R.id.menu_edit_contact) { viewModel.onEditContactClicked() }
        pop.setOnItemClick(R.id.menu_save_contact) { viewModel.onSaveContactClicked() }
        pop.setOnItemClick(R.id.menu_block_contact) { viewModel.onBlockClicked() }
        pop.setOnItemClick(R.id.menu_not_show) { viewModel.onNotShowClicked() }
        pop.show(mainBinding.buttonPhoto)
        return pop
    }

    /**
     * Five of the states hide the limits view. CLOSED and PAYMENT_ON_HOLD show it, each with its
     * own feature type.
     */
    private fun onSubscriptionStateChanged(state: SubscriptionState) {
        when (state) {
            SubscriptionState.TRIAL,
            SubscriptionState.FULL,
            SubscriptionState.UNKNOWN,
            SubscriptionState.FULL_INDIVIDUAL,
            SubscriptionState.LIMITED -> showSubscriptionLimits()
            SubscriptionState.CLOSED -> showSubscriptionView(FeatureType.TRIAL_ENDED)
            SubscriptionState.PAYMENT_ON_HOLD -> showSubscriptionView(FeatureType.PAYMENT_ON_HOLD)
        }
    }

    private fun showSubscriptionLimits() {
        subscriptionBinding.viewSubscriptionLimits.animateVisibility(false)
    }

    /**
     * When the show animation ends, the listener returns early if the view is gone. Otherwise it
     * reveals the tab area and switches the limits view to the given feature mode inside the view.
     */
    private fun showSubscriptionView(featureType: FeatureType) {
        subscriptionLogState("show_SubscriptionView")
        subscriptionBinding.viewSubscriptionLimits.animateVisibility(true, listener = object : AnimationEndListener {
            override fun onAnimationEnd() {
                subscriptionLogState("on_animation_end")
                if (isViewDestroyed) {
                    return
                }
                val tabContainer: FrameLayout? = tabsBinding.tabContainer
                if (tabContainer != null) {
                    showTabs()
                    subscriptionBinding.viewSubscriptionLimits.showMode(featureType, isInsideView = true)
                    return
                }
                logSubscriptionStates()
            }
        })
    }

    /**
     * Entries are sorted by ascending timestamp, so the log lists lifecycle steps in the order
     * they happened.
     */
    fun logSubscriptionStates() {
        AppLogger.debug("CRASH", "showSubscriptionView onAnimationEnd")
        for (entry in hashMapState.entries.sortedBy { it.value }) {
            AppLogger.debug("CRASH", entry.key + " " + entry.value)
        }
    }

    private fun showTabs() {
        tabsBinding.tabContainer.visibility = View.VISIBLE
        subscriptionBinding.divider.visibility = View.VISIBLE
        subscriptionBinding.tabBar.visibility = View.VISIBLE
        subscriptionBinding.viewAssistantSetup.isVisible = false
    }

    /**
     * Returns null if the message tab was never selected in this view, or after onDestroyView has
     * cleared the map. Callers then skip sharing or sending.
     */
    private fun messageController(): AfterCallMessageView? =
        tabControllers[AfterCallTab.MESSAGE] as? AfterCallMessageView

    fun onShareContact(shareContact: ShareContact) {
        messageController()?.shareContact(shareContact)
    }

    /**
     * Suppose MESSAGE is selected for the first time: its controller is created, wired and cached,
     * and its view is added. If NOTE and then MESSAGE are selected, the cached controller is
     * reused, but createView is called again for the emptied container. If the same tab is emitted
     * again, only the tab bar is re-rendered. Callbacks and router are set at creation because
     * onStart only wires controllers that already exist.
     */
    private fun showTab(tabsState: AfterCallTabState) {
        val tabType = tabsState.selectedTab
        val controller = if (tabType in tabControllers) {
            tabControllers[tabType]
        } else {
            createTabController(tabType).also {
                it.setCallbacks(navigation)
                it.setRouter(rxPermissions)
                tabControllers[tabType] = it
            }
        }
        if (currentTabType != tabType) {
            tabsBinding.tabContainer.removeAllViews()
            tabsBinding.tabContainer.addView(controller?.createView())
        }
        currentTabType = tabType
        tabsBinding.tabBar.renderTabs(tabsState)
    }

    /**
     * Every AfterCallTab value has its own provider, so the when covers the enum without an else
     * branch.
     */
    private fun createTabController(tabType: AfterCallTab): BaseTabController<*> =
        when (tabType) {
            AfterCallTab.CONTACT_DETAIL -> detailsControllerProvider.get()
            AfterCallTab.BLOCK -> blockControllerProvider.get()
            AfterCallTab.NOTE -> noteControllerProvider.get()
            AfterCallTab.TAG -> tagControllerProvider.get()
            AfterCallTab.MESSAGE -> messageControllerProvider.get()
            AfterCallTab.REMINDER -> reminderTabControllerProvider.get()
            AfterCallTab.TASK -> taskTabControllerProvider.get()
        }

    /**
     * The dialog is dismissed first, allowing state loss, so it closes even after the state is
     * saved. Columns that are not BoardMoveToColumn throw IllegalArgumentException. A missing
     * target column is ignored. Moving to the same column (by uuid) or to RECENT is a cancel.
     * PROPOSAL creates a proposal instead of moving.
     */
    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        dialog.dismissAllowingStateLoss()
        require(to is BoardMoveToColumn)
        require(from == null || from is BoardMoveToColumn)
        val toColumn = to.boardColumn ?: return
        // This cast cannot fail, because the require above already rejected any other type.
        val fromColumn = (from as BoardMoveToColumn?)?.boardColumn
        // Example: with from null and a target column of any sort type other than RECENT or
        // PROPOSAL, the uuids differ, so moveContact(null, toUuid) is called.
        if (fromColumn?.uuid != toColumn.uuid && toColumn.sortType != ColumnSortType.RECENT) {
            if (toColumn.sortType == ColumnSortType.PROPOSAL) {
                viewModel.createProposal(contact.contactUuid)
                AppLogger.info("BOARD", "MOVE: create proposal")
                return
            }
            viewModel.moveContact(fromColumn?.uuid, toColumn.uuid)
            return
        }
        AppLogger.debug("BOARD", "MOVE: cancel")
    }

    /**
     * from is only checked for its type. The contact is removed from the board only after the user
     * confirms the archive dialog.
     */
    override fun onContactMoved(contact: MoveToContact, from: ParcelableTitled?) {
        require(from == null || from is BoardMoveToColumn)
        ArchiveDialogs.confirmArchiveContact(requireContext()) {
            viewModel.removeFromBoard(contact.contactUuid)
        }
    }

    /**
     * The dialog and the message type are not used. If no message tab controller exists, nothing
     * is sent.
     */
    override fun onMessageSubmitted(dialog: DialogFragment, receivers: List<SmsReceiver>, text: String, type: MessageType) {
        messageController()?.sendSms(receivers, text)
    }

    override fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, doNotShowThisAgain: Boolean) {
        viewModel.onDoNotShowConfirmed(contactUuid, doNotShowThisAgain)
    }

    /**
     * The meetings delegate gets the result first, and default handling runs only when it returns
     * false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!contactMeetingsDelegate.onActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The slide-out only starts here; the base result is returned at once, and the activity
     * finishes when the animation ends.
     */
    override fun onBackPressed(): Boolean {
        animateOut()
        return super.onBackPressed()
    }

    /**
     * The flag is set first, so a pending subscription animation end returns early. Controllers
     * are destroyed and the map cleared, so the next view creates fresh controllers;
     * currentTabType is left as it is.
     */
    override fun onDestroyView() {
        subscriptionLogState("on_destroy_view")
        isViewDestroyed = true
        for (tabController in tabControllers.values) {
            tabController.onDestroy()
        }
        tabControllers.clear()
        destroyViewDisposables.clear()
        subscriptionViewDelegate.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The meetings delegate decides from the fragment's state whether to clear its data.
        contactMeetingsDelegate.clearIfFragmentFinishing(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contactMeetingsDelegate.saveState(outState)
    }

    /**
     * Each cached controller is wired again with callbacks and router before its onStart,
     * reversing what onStop detached.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setNavigation(navigation)
        tabControllers.forEach { (_, controller) ->
            controller.setCallbacks(navigation)
            controller.setRouter(rxPermissions)
            controller.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.setNavigation(null)
        // Controllers are stopped before their callbacks and router are removed, so they stay
        // wired during their onStop.
        tabControllers.forEach { (_, controller) ->
            controller.onStop()
            controller.setCallbacks(null)
            controller.setRouter(null)
        }
        stopDisposables.clear()
    }

    private fun animateOut() {
        // Moving the content down by the display height puts it fully below the screen.
        // activity?.finish does nothing if the fragment is no longer attached when the 500 ms
        // animation ends.
        val height = DisplayUtils.getDisplaySize(requireContext()).y.toFloat()
        binding.content.animate()
            .translationY(height)
            .setDuration(500L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { activity?.finish() }
            .start()
        binding.background.animate()
            .alpha(0f)
            .setDuration(500L)
            .start()
    }

    /**
     * The content starts one display height below its resting place and the background starts
     * fully transparent. Both then animate in over 500 ms.
     */
    private fun animateIn() {
        val height = DisplayUtils.getDisplaySize(requireContext()).y
        binding.content.translationY = height.toFloat()
        binding.content.animate()
            .translationY(0f)
            .setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
            .start()
        binding.background.alpha = 0f
        binding.background.animate()
            .alpha(1f)
            .setDuration(500L)
            .start()
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    /**
     * If the box was checked, unchecking it fires the checked-change listener, so
     * onDoNotShowChanged(false) reaches the view model before onDialogCancelled.
     */
    override fun onDialogCancelled(dialog: DialogFragment) {
        footerBinding.checkDoNotShow.isChecked = false
        viewModel.onDialogCancelled()
    }
}
