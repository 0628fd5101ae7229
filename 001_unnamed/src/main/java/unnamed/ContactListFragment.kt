/*
 * Shows contacts in a two-page ViewPager2: page 0 holds the leader list and page 1 holds all
 * contacts. Each page is a RecyclerView whose FastScrollAdapter wraps a DelegatingDiffAdapter and
 * draws sticky letter headers through its own decoration. Contact states flow from the view
 * model's LiveData into contactsSubject. observeContacts builds the header layouts off the main
 * thread, then posts the result through the pager to showContacts. On the first load showContacts
 * cross-fades from the progress view to the list; later loads diff the rows in. All row adapters
 * share one SelectionManager, and cancelPending ends its selection on tab changes, page settles,
 * dialogs and lifecycle pauses. Dialog callbacks are passed to the view model or to an injected
 * delegate.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.common.fastscroll.FastScroller
import ai.sync.calls.contacts.feature.list.tooltip.ImportCSVBalloonFactory
import ai.sync.calls.import_csv.CsvImporter
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetia.leader.R
import com.skydoves.balloon.balloon
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Acts as the listener for the archive-confirm, SMS-input and column-picker dialogs, and hosts a
 * Dagger injector for its child fragments.
 */
class ContactListFragment : BaseSearchFragment<ContactListActions>(),
    ConfirmDoNotShowDialog.ConfirmDoNotShowListener,
    SendSmsInputDialogFragment.Listener,
    ColumnPickerDialog.Listener,
    AndroidInjectorHost {

    companion object {
        /**
         * Milliseconds for the cross-fade between the progress view and the contact list, used
         * once for each half of it.
         */
        private const val FADE_DURATION = 150
        /**
         * Milliseconds for the assignee panel fades and for the filter button width animation in
         * showSelectedMembers.
         */
        private const val NOTES_FADE_DURATION = 400
    }

    /**
     * Binds from requireView(), so binding is only usable while the fragment has a view, between
     * onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(
        { fragment: Fragment -> FragmentContactsBinding.bind(fragment.requireView()) },
        {}
    )

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override val layoutId = R.layout.fragment_contacts

    /**
     * Always reports the back press as consumed; the view model decides what actually happens.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }


    @Inject
    lateinit var navigation: ContactsView

    @Inject
    lateinit var mainNavigation: DrawerOpener

    /**
     * Every ColumnPickerDialog.Listener callback this fragment receives is forwarded to this
     * object.
     */
    @Inject
    lateinit var moveToListenerFragmentDelegate: ColumnPickerDialog.Listener

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    private val importCsvBalloon by balloon<ImportCSVBalloonFactory>()

    @Inject
    lateinit var tagsUtils: TagLimiter

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    @Inject
    lateinit var sendFileDelegate: CsvImporter

    /**
     * Its callbacks are dropped in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Carries the delayed import-CSV tip; it is emptied in onPause so the tip cannot appear while
     * the fragment is paused.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * The four adapter fields below are assigned only when the pager binds a page in setup*Page,
     * which is why other methods check isInitialized before touching them.
     */
    lateinit var allContactSelectionAdapter: ContactListAdapter

    lateinit var allContactsFastScrollAdapter: FastScrollAdapter

    lateinit var leaderContactsSelectionAdapter: ContactListAdapter

    lateinit var leaderContactsFastScrollAdapter: FastScrollAdapter


    /**
     * Created lazily so requireContext() runs on first use, after the fragment is attached. The
     * predicate returns true only for the create-new-contact row.
     */
    private val allContactsDecoration: StickyLetterDecoration by lazyNone {
        StickyLetterDecoration(requireContext(), { childView ->
            when (childView.id) {
                R.id.createNewContactContentView -> true
                else -> false
            }
        })
    }
    private val leaderContactsDecoration: StickyLetterDecoration by lazyNone {
        StickyLetterDecoration(requireContext(), { childView ->
            when (childView.id) {
                R.id.createNewContactContentView -> true
                else -> false
            }
        })
    }

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest ContactsState, so a subscription made later in onResume
     * still receives the value pushed from the LiveData in onViewCreated.
     */
    private val contactsSubject: BehaviorSubject<ContactsState> = BehaviorSubject.create()

    /**
     * This one selection cache is passed to every row adapter on both pages. Its lambda looks up
     * the visible page's fast-scroll adapter each time it is called, not once at creation.
     */
    private var viewHolderCache = SelectionManager<RecyclerView.ViewHolder> { currentFastScrollAdapter }

    /**
     * Builds a new VisibilityAnimator on each read around the activity's FAB. It is null when the
     * activity has no view with that id.
     */
    private val actionButtonController: VisibilityAnimator?
        get() = actionButton?.let { VisibilityAnimator(it) }
    private val actionButton: FloatingActionButton?
        get() {
            val fabId = R.id.actionButton
            return requireActivity().findViewById(fabId)
        }

    private val bottomNavigation: BottomNavigationView?
        get() {
            val bottomNavigationPanelId = R.id.bottom_navigation_panel
            return requireActivity().findViewById(bottomNavigationPanelId)
        }
    /**
     * Set true in onDestroyView and false in onViewCreated. Fade-end callbacks check it so they
     * never touch the binding after the view has gone.
     */
    private var viewDestroyed = false

    /**
     * The indexes match the pager adapter and the tab titles: 0 is the leader page and 1 is all
     * contacts. Any other index throws, but the pager only has two items.
     */
    private val currentFastScrollAdapter: FastScrollAdapter
        get() = when (binding.viewPager.currentItem) {
            0 -> leaderContactsFastScrollAdapter
            1 -> allContactsFastScrollAdapter
            else -> throw Exception()
        }
    private val currentSelectionAdapter: ContactListAdapter
        get() = when (binding.viewPager.currentItem) {
            0 -> leaderContactsSelectionAdapter
            1 -> allContactSelectionAdapter
            else -> throw Exception()
        }

    /**
     * Exposes the base class's disposables, which are disposed when the view is destroyed.
     */
    val viewDisposables: CompositeDisposable
        get() = onDestroyViewDisposables

    /**
     * The subscription is kept in disposables, which onDestroyView clears, so it does not outlive
     * the view that showContacts touches.
     */
    private fun observeContacts() {

        log(LogCategory.CONTACTS) { "observeContacts " }
        // The state is destructured as all rows first, then leader rows. The map step turns each
        // page's sticky words into header layouts, so the main thread only receives finished
        // ContactsData.
        contactsSubject
            .subscribeOnDefaultObservable()
            .map { contactsState ->
                val (dataAll, dataLeader) = contactsState
                // Sticky header layouts are built off the main thread for both pages
                val stickyMapAll = allContactsDecoration.buildLayouts(dataAll.map {
                    it.stickyWord
                })

                val stickyMapLeader = leaderContactsDecoration.buildLayouts(dataLeader.map {
                    it.stickyWord
                })
                ContactsData(dataAll, stickyMapAll, dataLeader, stickyMapLeader)

            }
            .observeOnMainObservable()
            // Posted through the pager, so the rows are applied after its pending layout has bound the pages and their adapters.
            .subscribe { binding.viewPager.post { showContacts(it) } }
            .addTo(disposables)

    }

    /**
     * Any running selection is ended before the rows change. If the progress view is still showing
     * (the first load), it fades out over 150 ms, then the list fades in over 150 ms, and only
     * then are the rows set without diffing, about 300 ms in total. Otherwise the rows are diffed
     * in at once.
     */
    private fun showContacts(contactsData: ContactsData) {
        cancelPending()
        log(LogCategory.CONTACTS) { "progressView.isVisible ${binding.progressView.isVisible}" }
        if (binding.progressView.isVisible) {
            fadeOut(binding.progressView, FADE_DURATION, listener = object : AnimationEndListener {
                override fun onAnimationEnd() {
                    if (viewDestroyed) return
                    log(LogCategory.CONTACTS) { "fadeInViewView llContacts" }
                    fadeIn(binding.llContacts, FADE_DURATION, listener = object : AnimationEndListener {
                        override fun onAnimationEnd() {
                            if (viewDestroyed) return
                            applyContacts(contactsData, animate = false)
                        }
                    })
                }
            })
        } else {
            applyContacts(contactsData, animate = true)
        }
    }

    /**
     * Both decorations get their new header layouts before either adapter's rows change.
     */
    private fun applyContacts(contactsData: ContactsData, animate: Boolean) {
        allContactsDecoration.updateLayouts(contactsData.stickyMapAll)
        leaderContactsDecoration.updateLayouts(contactsData.stickyMapLeader)
        log(LogCategory.CONTACTS) { "showContacts ${contactsData.dataLeader.size}" }
        // With animate = true the adapters diff against their current rows. With false, setItems
        // replaces the rows outright; this path is used right after the list has faded in, when
        // nothing on screen needs animating.
        if (animate) {
            leaderContactsFastScrollAdapter.updateDataDiffing(contactsData.dataLeader)
            allContactsFastScrollAdapter.updateDataDiffing(contactsData.dataAll)

        } else {
            leaderContactsFastScrollAdapter.setItems(contactsData.dataLeader)
            allContactsFastScrollAdapter.setItems(contactsData.dataAll)
        }

    }

    /**
     * Runs when loading starts and resets the selection on the visible page's adapter. Any
     * exception from the page lookup or from a field that is not yet assigned is logged instead of
     * thrown.
     */
    private fun refreshSelection() {
        try {
            if (::allContactsFastScrollAdapter.isInitialized
                && ::leaderContactsSelectionAdapter.isInitialized
            ) {
                currentSelectionAdapter.resetSelection()
            }
        } catch (e: Exception) {
            logError(e)
        }

    }

    /**
     * Ends the shared selection; every caller that is about to change what the user sees goes
     * through here.
     */
    private fun cancelPending() {

        viewHolderCache.endSelection()
    }

    /**
     * An empty set switches the panel back to the all-members text, and a non-empty set lists the
     * chosen members.
     */
    private fun showSelectedMembers(members: HashSet<String>) = with(binding.assigneePanel) {
        log(LogCategory.CONTACTS) { "selectedMembersObs $members" }
        if (members.isEmpty()) {
            fadeOut(selectedMembersLayout, NOTES_FADE_DURATION, finalVisibility = View.GONE)
            fadeIn(allMembersText, NOTES_FADE_DURATION)
            // Animates the filter button's width from the selected-members layout's width to the
            // all-members text's width over 400 ms, for example 240 px down to 120 px. When the
            // animation ends, the width goes back to WRAP_CONTENT.
            val animator = ValueAnimator.ofInt(selectedMembersLayout.width, allMembersText.width)
            animator.duration = NOTES_FADE_DURATION.toLong()
            animator.addUpdateListener {
                filterButton.layoutParams.width = it.animatedValue as Int
                filterButton.requestLayout()
            }
            animator.doOnEnd {
                filterButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            animator.start()
        } else {
            log(LogCategory.CONTACTS) { "show tv2" }
            fadeOut(allMembersText, NOTES_FADE_DURATION, finalVisibility = View.GONE)
            fadeIn(selectedMembersLayout, NOTES_FADE_DURATION)
            // Joins the members with ", ", so {"A", "B"} gives "A, B" in the set's iteration
            // order. reduce cannot fail here because the empty case was handled above.
            selectedMembersText.text =
                members.reduce { current, acc -> "$current, $acc" }
        }
    }

    /**
     * The delegates are declared as null vars first so their provider lambdas can refer to objects
     * that are built later in this method. The providers are only called after setup has finished.
     */
    private fun setupAllContactsPage(pageContactsBinding: PageContactsBinding) {
        var allContactsDelegatingDiffAdapter: DelegatingDiffAdapter? = null
        var allContactsDelegate: AdapterDelegate2<*, *>? = null
        var listItemsDelegate: AdapterDelegate2<*, *>? = null

        // Evaluated on first access, which is at adapter = fastScrollAdapter below, after the
        // delegating adapter has been built. An earlier read would hit the !! on a null. As a side
        // effect it stores the adapter in allContactsFastScrollAdapter.
        val fastScrollAdapter by lazyNone {
            FastScrollAdapter(allContactsDelegatingDiffAdapter!!)
                .also { allContactsFastScrollAdapter = it }
        }

        // Each row adapter gets a SectionedDataFactory that points back to itself and to this
        // page's fast-scroll adapter. All of them share viewHolderCache.
        val contactListItemAdapter =
            ContactListAdapter(
                context = requireContext(),
                viewModel = viewModel,
                phoneNumberHelper = phoneNumberHelper,
                fastScrollAdapterProvider = Provider3 { fastScrollAdapter },
                recyclerView = binding.searchToolbar,
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        allContactSelectionAdapter
                    }
                ),
                viewHolderCache = viewHolderCache
            )
        allContactSelectionAdapter = contactListItemAdapter

        // Same wiring as the list adapter above, with the tag limiter added. Its factory refers to
        // the delegate through the var that is being assigned here.
        allContactsDelegate =
            ContactWithTagsDelegate(
                context = requireContext(),
                viewModel = viewModel,
                phoneNumberHelper = phoneNumberHelper,
                tagsUtils = tagsUtils,
                recyclerView = binding.searchToolbar,
                fastScrollAdapterProvider = Provider3 {
                    fastScrollAdapter
                },
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        allContactsDelegate!!
                    }
                ),
                viewHolderCache = viewHolderCache
            )

        listItemsDelegate =
            ContactListDelegate(
                recyclerView = binding.searchToolbar,
                viewModel = viewModel,
                fastScrollAdapterProvider = Provider3 {
                    fastScrollAdapter
                },
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        listItemsDelegate!!
                    }
                ),
                viewHolderCache = viewHolderCache
            )

        // Adapters are registered in this order. This page ends with LoadingDelegate, where the
        // leader page uses LeaderContactsDividerDelegate instead.
        allContactsDelegatingDiffAdapter = DelegatingDiffAdapter.Builder()
            .addAdapter(this.allContactSelectionAdapter)
            .addAdapter(allContactsDelegate!!)
            .addAdapter(listItemsDelegate!!)
            .addAdapter(NoContactsItemDelegate())
            .addAdapter(EmptyStateDelegate())
            .addAdapter(LoadingDelegate())
            .addAdapter(ContactActionsDelegate(viewModel))
            .build()

        // Setting the adapter here is what first evaluates the lazy fastScrollAdapter and so fills
        // the page's lateinit field.
        with(pageContactsBinding.recyclerView) {
            // Turning off motion event splitting keeps a second finger from starting a touch on a
            // different row while one row is already being touched.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(context)
            adapter = fastScrollAdapter
            // Declares that the RecyclerView's own size does not depend on its adapter contents,
            // so content changes do not trigger a relayout of the RecyclerView itself.
            setHasFixedSize(true)
            addItemDecoration(allContactsDecoration)
            val fastScroller by lazyNone {
                pageContactsBinding.root.findViewById<FastScroller>(R.id.fast_scroller)
            }
            fastScrollAdapter.attachFastScroller(fastScroller)
        }
    }

    /**
     * Mirrors setupAllContactsPage for page 0. It fills the leader fields, uses
     * leaderContactsDecoration, and adds a divider delegate instead of the loading delegate.
     */
    private fun setupLeaderContactsPage(pageContactsBinding: PageContactsBinding) {
        log(LogCategory.CONTACTS) { "bindLeaderContactsPage " }
        var leaderContactsDelegatingDiffAdapter: DelegatingDiffAdapter? = null
        var allContactsDelegate: AdapterDelegate2<*, *>? = null
        var listItemsDelegate: AdapterDelegate2<*, *>? = null

        val fastScrollAdapter by lazyNone {
            FastScrollAdapter(leaderContactsDelegatingDiffAdapter!!)
                .also { leaderContactsFastScrollAdapter = it }
        }


        val contactListItemAdapter =
            ContactListAdapter(
                context = requireContext(),
                viewModel = viewModel,
                phoneNumberHelper = phoneNumberHelper,
                fastScrollAdapterProvider = Provider3 { fastScrollAdapter },
                recyclerView = binding.searchToolbar,
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        leaderContactsSelectionAdapter
                    }
                ),
                viewHolderCache = viewHolderCache
            )
        leaderContactsSelectionAdapter = contactListItemAdapter

        allContactsDelegate =
            ContactWithTagsDelegate(
                context = requireContext(),
                viewModel = viewModel,
                phoneNumberHelper = phoneNumberHelper,
                tagsUtils = tagsUtils,
                recyclerView = binding.searchToolbar,
                fastScrollAdapterProvider = Provider3 {
                    fastScrollAdapter
                },
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        allContactsDelegate!!
                    }
                ),
                viewHolderCache = viewHolderCache
            )

        listItemsDelegate =
            ContactListDelegate(
                recyclerView = binding.searchToolbar,
                viewModel = viewModel,
                fastScrollAdapterProvider = Provider3 {
                    fastScrollAdapter
                },
                sectionedDataFactory = SectionedDataFactory(
                    selectionItemAdapterProvider = {
                        fastScrollAdapter
                    },
                    listItemAdapterProvider = {
                        listItemsDelegate!!
                    }
                ),
                viewHolderCache = viewHolderCache
            )
        // The delegate order matches the all-contacts page except for
        // LeaderContactsDividerDelegate in the sixth slot.
        leaderContactsDelegatingDiffAdapter = DelegatingDiffAdapter.Builder()
            .addAdapter(this.leaderContactsSelectionAdapter)
            .addAdapter(allContactsDelegate!!)
            .addAdapter(listItemsDelegate!!)
            .addAdapter(NoContactsItemDelegate())
            .addAdapter(EmptyStateDelegate())
            .addAdapter(LeaderContactsDividerDelegate())
            .addAdapter(ContactActionsDelegate(viewModel))
            .build()

        with(pageContactsBinding.recyclerView) {
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(context)
            adapter = fastScrollAdapter
            setHasFixedSize(true)
            addItemDecoration(leaderContactsDecoration)
            val fastScroller by lazyNone {
                pageContactsBinding.root.findViewById<FastScroller>(R.id.fast_scroller)
            }
            fastScrollAdapter.attachFastScroller(fastScroller)
        }
    }

    /**
     * Wires the pager and tabs, then subscribes to the view model's streams. The contacts LiveData
     * uses viewLifecycleOwner, while several other observers use the fragment itself as their
     * owner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log(LogCategory.CONTACTS) { "onViewCreated " }

        super.onViewCreated(view, savedInstanceState)
        // Restores the CSV importer's saved state before anything else can start an import.
        sendFileDelegate.restoreState(savedInstanceState)
        viewDestroyed = false
        val pagerAdapter = ContactsPagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 4 keeps both pages created and bound. Both pages'
        // adapter fields are then set even if the user never opens the second tab.
        binding.viewPager.offscreenPageLimit = 4
        // Titles follow the page indexes. Any other position is reported through ErrorReporter and
        // leaves that tab's text unset.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.leader)
                1 -> getString(R.string.all_contacts)
                else -> {
                    ErrorReporter.fail()
                    return@TabLayoutMediator
                }
            }
        }.attach()

        // Selecting a tab ends any running selection before the other page is shown.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                cancelPending()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        // A swipe that begins settling on a page also ends the selection, which covers page
        // changes made without touching the tabs.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        cancelPending()
                    }
                }
            }
        })


        viewModel.observeProgress()
            .subscribeObservableLogged {
                animateProgress(it)
            }
            .disposeOnDestroyView()

        // Each subscription-state emission schedules the import-CSV tip 100 ms later. onPause
        // cancels the tip if it has not yet run.
        viewModel.subscriptionState.observe(this) {
            delayHandler.postDelayed(::showImportCsvTip, 100)
        }

        // Any billing-info emission finishes the host activity.
        viewModel.billingInfo
            .observe(this) {
                requireActivity().finish()
            }
        binding.searchToolbar.bindSearchToolbar(
            this,
            mainNavigation,
            mainViewModel
        )


        // Forwards each state to contactsSubject, where observeContacts picks it up.
        viewModel.getContacts().observe(viewLifecycleOwner) {
            contactsSubject.onNext(it)
        }
        viewModel.isProcessing().observe(this, ::onProcessingChanged)

        viewModel.getSelectedContacts()
            .observe(this, ::showContactSheet)

        // Starting to load resets the current page's selection, and finishing ends it.
        viewModel.getLoadingState().observe(this) {
            if (it) refreshSelection()
            else cancelPending()
        }
        // The filter button and the selected-members layout both open the same member picker,
        // while the filter icon goes to the view model.
        binding.assigneePanel.filterIcon.setSafeClickListener {
            viewModel.onFilterIconClicked()
        }
        binding.assigneePanel.selectedMembersLayout.setSafeClickListener {
            multiselectMemberNavigation.showMemberPicker()
        }
        binding.assigneePanel.filterButton.setSafeClickListener {
            multiselectMemberNavigation.showMemberPicker()
        }
        // Selected member ids drive showSelectedMembers, and the subscription is disposed with the
        // view.
        viewModel.observeSelectedIds().subscribeObservableTagged(
            LogCategory.CONTACTS,
            "selectedMembersObs"
        ) {
            showSelectedMembers(it)
        }.disposeOnDestroyView()

        // The filter mode stream controls which parts of the assignee panel are visible.
        viewModel.observeState().subscribeObservableTagged(
            LogLevel.DEBUG,
            " showAssigneeFilter "
        ) {
            showFilterMode(it)
        }.disposeOnDestroyView()

        binding.assigneePanel.inviteText.setSafeClickListener {
            requireContext().startActivity(
                TeamMatesActivity.intent(
                    requireContext()
                )
            )
        }
        binding.assigneePanel.actionText.setSafeClickListener {
            viewModel.onActionTextClicked()
        }

    }

    private fun animateProgress(visible: Boolean) {
        binding.progressBar.animateVisibility(
            fadeIn = visible
        )
    }

    /**
     * Does nothing unless the fragment is both resumed and visible. The view model is told the tip
     * was shown before the balloon is anchored under the toolbar's options button.
     */
    private fun showImportCsvTip() {
        if (isResumed && isVisible) {
            viewModel.onImportCsvTipShown()
            importCsvBalloon.showAlignBottom(
                binding.searchToolbar.binding.mainToolbar.binding.optionsButton
            )
        }
    }

    /**
     * When processing ends, the bottom navigation slides up and the FAB is shown only after that
     * finishes. When processing starts, the order is reversed: the FAB hides first, then the
     * bottom navigation slides down. Both views may be missing from the activity, in which case
     * their steps are skipped.
     */
    private fun onProcessingChanged(value: Boolean) {
        if (value.not()) {
            bottomNavigation?.let { bn ->
                slideUpBottomNav(bn, endAction = {
                    actionButtonController?.show()
                })
            }
        } else {
            actionButtonController?.hide {
                bottomNavigation?.slideDownBottomNav()
            }

        }
    }

    /**
     * Ends the current selection before the sheet for the selected contacts is shown.
     */
    private fun showContactSheet(contacts: ContactsViewState) {
        cancelPending()
        ContactSheets.show(childFragmentManager, contacts)

    }

    /**
     * FILTER and INVITE set all three views. NONE only hides filterPanel and leaves the other two
     * as they were.
     */
    private fun showFilterMode(mode: FilterMode) = with(binding.assigneePanel) {
        when (mode) {
            FilterMode.FILTER -> {
                inviteView.isVisible = false
                filterPanel.isVisible = true
                filterButton.isVisible = true
            }
            FilterMode.INVITE -> {
                inviteView.isVisible = true
                filterPanel.isVisible = true
                filterButton.isVisible = false
            }
            // Hiding the panel is enough here, because its children are hidden with it.
            FilterMode.NONE -> {
                filterPanel.isVisible = false
            }
        }
    }

    /**
     * Releases what the view holds before the binding goes invalid.
     */
    override fun onDestroyView() {
        log(LogCategory.CONTACTS) { "onDestroyView " }
        // Set before super, so fade callbacks that are still pending return without touching the
        // view.
        viewDestroyed = true
        super.onDestroyView()
        mainHandler.removeAllCallbacks()
        // Only the all-contacts field is checked before both adapters are cleared. Both are
        // assigned whenever the pager binds both pages, which offscreenPageLimit causes.
        if (::allContactsFastScrollAdapter.isInitialized) {
            allContactsFastScrollAdapter.clear()
            leaderContactsFastScrollAdapter.clear()
        }
        binding.progressView.animate().cancel()
        binding.llContacts.animate().cancel()

        // clear() disposes the subscriptions but keeps the container usable, so observeContacts
        // can add to it again later.
        disposables.clear()

    }

    /**
     * Pausing ends any running selection and drops the pending import-CSV tip.
     */
    override fun onPause() {

        log(LogCategory.CONTACTS) { "onPause $isHidden" }
        super.onPause()
        cancelPending()
        delayHandler.removeAllCallbacks()
    }

    /**
     * Starts observing contacts only while the leader fast-scroll adapter has not been assigned.
     */
    override fun onResume() {
        log(LogCategory.CONTACTS) { "onResume" }

        super.onResume()
        // Once a page bind has assigned the adapter, later resumes skip the subscription. The
        // subject keeps the latest state for whenever it is made.
        if (!::leaderContactsFastScrollAdapter.isInitialized) {
            observeContacts()
        }


    }


    /**
     * Hands the navigation view and the permissions helper to the view model; onStop passes null
     * for both, so the view model only gets them between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setListener(navigation)
        viewModel.showError(rxPermissions)
    }

    /**
     * Mirrors onStart so the view model is left without a listener and a permissions helper once
     * the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.setListener(null)
        viewModel.showError(null)
    }

    /**
     * Starts an import whose source is marked as contacts. The importer's state survives
     * recreation through restoreState in onViewCreated.
     */
    fun openCsvImport() {
        sendFileDelegate.start(CsvImporter.Request(CsvImporter.Source.CONTACTS))
    }

// region ArchiveContactDialog.Listener

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    /**
     * Passes the contact id and the do-not-show-again choice to the view model.
     */
    override fun onConfirmSingle(
        dialog: DialogFragment,
        contactUuid: String,
        doNotShowThisAgain: Boolean
    ) {
        viewModel.disableContact(contactUuid, doNotShowThisAgain)
    }

    /**
     * The same as onConfirmSingle, for a list of contact ids.
     */
    override fun onConfirmMultiple(
        dialog: DialogFragment,
        contactUuids: List<String>,
        doNotShowThisAgain: Boolean
    ) {
        viewModel.disableContacts(contactUuids, doNotShowThisAgain)
    }

    // endregion

    // region ColumnPickerDialog.Listener

    override fun onArchiveSelected(
        contacts: List<MoveToContact>,
        removeColumnId: String?
    ) {
        // Only the contact list is forwarded to the delegate.
        moveToListenerFragmentDelegate.onArchiveSelected(
            contacts
        )
    }

    override fun onContactMoved(
        contact: MoveToContact,
        from: ParcelableTitled?
    ) {
        moveToListenerFragmentDelegate.onContactMoved(
            contact, from
        )
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        moveToListenerFragmentDelegate.onMoveRequested(
            dialog,
            contact,
            from,
            fromRow,
            to
        )
    }

    override fun onSelected(
        dialog: DialogFragment?,
        contacts: List<MoveToContact>,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled,
        assignTo: TeamMember?,
        removeColumnId: String?
    ) {
        moveToListenerFragmentDelegate.onSelected(
            dialog,
            contacts,
            from,
            fromRow,
            to,
            assignTo,
            removeColumnId
        )
    }

    // endregion

    // region SendSmsInputDialog.Listener

    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType
    ) {
        // Ends the selection before the view model sends the message to the chosen receivers.
        cancelPending()
        viewModel.sendMessage(receivers, text, type)
    }

    // endregion

    fun onShareDismissed() {
        // Closing the share sheet ends the selection that started the share.
        cancelPending()
    }

    fun onShareContact(shareContact: ShareContact) {

        viewModel.onContactShared(shareContact)
    }

    fun onShareContacts(shareContacts: List<ShareContact>) {
        viewModel.onContactsShared(shareContacts)
    }

    /**
     * Pairs each page's rows with the header layouts built for them off the main thread, so both
     * reach the main thread together.
     */
    data class ContactsData(
        val dataAll: List<ContactListItems2>,
        val stickyMapAll: Map<Int, StaticLayout>,
        val dataLeader: List<ContactListItems2>,
        val stickyMapLeader: Map<Int, StaticLayout>
    )

    /**
     * Always has two pages. All setup happens at bind time, and each bind builds fresh adapters
     * for that page.
     */
    inner class ContactsPagerAdapter : RecyclerView.Adapter<ContactsPageViewHolder>() {

        override fun getItemCount(): Int {
            return 2
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ContactsPageViewHolder {
            val v =
                PageContactsBinding.inflate(parent.context.layoutInflater, parent, false)

            return ContactsPageViewHolder(v)
        }

        override fun onBindViewHolder(
            holder: ContactsPageViewHolder,
            position: Int
        ) {
            // Position 0 is the leader page and 1 is all contacts, the same order the tab titles
            // and page lookups use.
            when (position) {
                0 -> setupLeaderContactsPage(holder.binding)
                1 -> setupAllContactsPage(holder.binding)
            }

        }

    }

    /**
     * Only holds the page binding, so that bind can reach the page's RecyclerView and fast
     * scroller.
     */
    class ContactsPageViewHolder(
        val binding: PageContactsBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
