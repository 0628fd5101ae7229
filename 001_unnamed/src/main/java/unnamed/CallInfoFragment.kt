/*
 * Shows a caller's header (photo, name, job and company, phone, spam count, tags) above a tabbed
 * ViewPager, all fed by LiveData from ListsViewModel. onViewCreated registers observers through
 * ObserverAdapter, links the app bar scroll to the toolbar alpha, and builds the tabs before it
 * observes listsState. Each listsState change becomes activity flags that updateActivityIndicators
 * pushes to the first page, either directly or, if that page does not exist yet, through the pager
 * adapter's whenFragmentReady callback. Tab labels and page fragments are built as parallel lists,
 * so one tab position indexes both.
 */
package unnamed

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.PersonDetailsFragment
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetia.leader.R
import javax.inject.Inject
import kotlin.math.abs

open class CallInfoFragment : BaseViewModelFragment<ListsViewModel>() {
    override val layoutId = R.layout.fragment_base_call_info

    @Inject
    lateinit var fragmentNavigation: DialogLauncher

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var args: CallInfoArgs

    @Inject
    lateinit var contactDisplayUtils: ContactDisplayFormatter

    protected val binding by FragmentViewBindingDelegate.viewBinding(this, FragmentBaseCallInfoBinding::bind)

    private val leaderMarkerView by lazyNone {
        requireView().findViewById<View>(R.id.leader_marker_view)
    }

    // to calculate toolbar animation
    private fun onAppbarScrolled(appBarLayout: AppBarLayout, offset: Int) {
        // Progress is the collapsed share of the header: an offset of -150 with a 300 px header
        // gives 0.5. The height check avoids dividing by zero before the header is laid out.
        if (binding.headerLayout.height > 0) {
            val progress = abs(offset).toFloat() / binding.headerLayout.height
            viewModel.setToolbarAlpha(progress)
        }
    }

    private fun setupTabs() {
        // Three labels are inflated from the same layout; the first reads activity or details
        // depending on FeatureFlags.callsModeEnabled.
        val tabs = LayoutInflater.from(activity).inflate(R.layout.item_tab_call_info, null) as TextView
        val info = LayoutInflater.from(activity).inflate(R.layout.item_tab_call_info, null) as TextView
        val details = LayoutInflater.from(activity).inflate(R.layout.item_tab_call_info, null) as TextView
        tabs.setText(if (FeatureFlags.callsModeEnabled) R.string.text_tab_activity else R.string.text_tab_details)
        info.setText(R.string.text_tab_info)
        details.setText(R.string.text_tab_full_report)

        listOf(tabs, info, details)
            .forEach { view -> view.typeface = Typeface.DEFAULT }

        // Only the first label starts bold; the selection listener below moves the bold face as
        // the selected tab changes.
        tabs.typeface = Typeface.DEFAULT_BOLD

        // Pages and their labels are appended in step, so index i of views is the label for page
        // i. Both the listener and the mediator rely on that match.
        val fragmentList = mutableListOf<Fragment>()
        val views = mutableListOf<TextView>()

        if (args.availableTabs.contains(CallInfoTab.ACTIVITY)) {
            fragmentList.add(CallActivityFragment())
            views += tabs
        }
        if (args.availableTabs.contains(CallInfoTab.FULL_REPORT)) {
            fragmentList.add(
                PersonDetailsFragment.newInstance(
                    FullReportEntityType.CALLER,
                    args.contactUuid,
                    waitResume = FeatureFlags.alwaysEnabled
                )
            )
            views += details
        }

        // The position comes from availableTabs: with [ACTIVITY, FULL_REPORT] and FULL_REPORT
        // selected, the pager opens on page 1 and keeps 2 pages offscreen.
        val initialTabIndex = args.availableTabs.indexOf(args.selectedTab)
        binding.viewPager.offscreenPageLimit = if (args.selectedTab == CallInfoTab.FULL_REPORT) 2 else 1
        binding.viewPager.adapter = FragmentPagerAdapter(fragmentList, this@CallInfoFragment)
        // Passing false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(initialTabIndex, false)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                views[tab.position].typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                views[tab.position].typeface = Typeface.DEFAULT
            }
        })

        // attach() builds one TabLayout tab per adapter page and gives each tab the label at the
        // same index.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = views[position]
        }.attach()
    }

    /**
     * The safe cast gives null when the lookup yields nothing or a fragment of another type.
     */
    fun getActivityChildFragment(): CallActivityFragment? {
        return childFragmentManager.findFragmentAtPosition(0) as? CallActivityFragment
    }

    /**
     * Passes the activity indicator flags to the fragment of the first tab.
     */
    fun updateActivityIndicators(
        hasProposal: Boolean,
        hasMessage: Boolean,
        hasSimilarContacts: Boolean,
        hasFirstActivityDate: Boolean
    ) {
        val selectedCallFragment = getActivityChildFragment()

        if (selectedCallFragment != null) {
            // fragment already exists, notify it directly
            selectedCallFragment.apply {
                // stateSubject may be null, and in that case the flags are dropped.
                stateSubject?.onNext(
                    CallActivityFragment.State(
                        hasProposal,
                        hasMessage,
                        hasSimilarContacts,
                        hasFirstActivityDate
                    )
                )
            }
        } else {
            // the first page is not created yet, notify it once it is
            (binding.viewPager.adapter as FragmentPagerAdapter).whenFragmentReady(0) { fragment ->
                notifyCallInfoState(
                    hasProposal,
                    hasMessage,
                    hasSimilarContacts,
                    hasFirstActivityDate,
                    fragment
                )
            }
        }
    }

    private fun notifyCallInfoState(
        hasProposal: Boolean,
        hasMessage: Boolean,
        hasSimilarContacts: Boolean,
        hasFirstActivityDate: Boolean,
        fragment: Fragment
    ) {
        // When ACTIVITY is not among availableTabs, page 0 holds the PersonDetailsFragment
        // instead, so the flags are ignored.
        if (fragment is CallActivityFragment) {
            fragment.apply {
                stateSubject?.onNext(
                    CallActivityFragment.State(
                        hasProposal,
                        hasMessage,
                        hasSimilarContacts,
                        hasFirstActivityDate
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerLayout.setSafeClickListener(::onImageClicked)

        // 26 dp is converted to pixels for the caller image's initials text.
        binding.callerImage.initialTextSize = ToolbarIconTinter.dpToPx(requireContext(), 26.0f)

        // Each handler is wrapped in ObserverAdapter, so null emissions never reach it.
        viewModel.subtitle.observe(viewLifecycleOwner, ObserverAdapter(::openContactByName))
        viewModel.header.observe(viewLifecycleOwner, ObserverAdapter(ContactEditHandler(activityNavigation)))
        viewModel.footer.observe(viewLifecycleOwner, ObserverAdapter(::openContactDetails))
        viewModel.banner.observe(viewLifecycleOwner, ObserverAdapter(ContactInfoHandler(this)))
        viewModel.contactItems.observe(viewLifecycleOwner, ObserverAdapter(TagsHandler(this)))

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppbarScrolled))
        setupTabs()

        // listsState is observed only after setupTabs, because onCountsChanged ends in
        // updateActivityIndicators, which reads the pager and casts its adapter.
        viewModel.listsState.observe(viewLifecycleOwner, ObserverAdapter(::onCountsChanged))
        viewModel.onClose()
    }

    private fun onImageClicked(view: View) = refreshContact()

    private fun onCountsChanged(state: ListsViewModel.ListsState) {
        updateActivityIndicators(
            state.hasProposals,
            state.hasMessages,
            state.hasSimilarContacts,
            state.hasFirstActivityDate
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    fun refreshContact() = viewModel.reset()

    /**
     * Turns the header value into an edit request for that contact id.
     */
    private class ContactEditHandler(private val navigation: ContactActionRouter2) : (String) -> Unit {
        override fun invoke(contactId: String) = navigation.editContact(contactId)
    }

    /**
     * The call goes through the open showContactInfo, so a subclass override receives each banner
     * update.
     */
    private class ContactInfoHandler(private val fragment: CallInfoFragment) : (CallerContact2) -> Unit {
        override fun invoke(item: CallerContact2) = fragment.showContactInfo(item)
    }

    private class TagsHandler(private val fragment: CallInfoFragment) : (List<TagItem>) -> Unit {
        override fun invoke(tags: List<TagItem>) = fragment.showTags(tags)
    }

    /**
     * Open so that subclasses can change how tags are shown; TagsHandler calls through this
     * method.
     */
    open fun showTags(tags: List<TagItem>) {
        binding.tagsView.setTags(tags)
    }

    open fun showContactInfo(callInfoItem: CallerContact2) {
        // The Leader marker shows for a contact known from the server (as on the feed cards).
        val isMarkerVisible = callInfoItem.isContactFromServer

        val similarCountText = requireActivity().getString(R.string.text_spam_count)
        leaderMarkerView?.setVisible(isMarkerVisible)

        val callerName = callInfoItem.normalizedPhone
        // The phone dialog listener is set only for a non-empty normalized phone. This method does
        // not clear a listener set by an earlier call.
        if (!callerName.isNullOrEmpty()) {
            binding.callerImage.setSafeClickListener { onCallerNameClicked(callInfoItem, it) }
        }

        binding.callerImage.applyIconState(callInfoItem.callerIcon)

        binding.nameText.text = callInfoItem.name

        val jobAndCompanyName =
            contactDisplayUtils.jobAndCompany(
                callInfoItem.position,
                callInfoItem.company
            )

        setPosition(jobAndCompanyName)
        setPhone(callInfoItem.phone)

        // A count of 0 hides the line; a count of 3 is formatted into text_spam_count and shown.
        if (callInfoItem.spamCount == 0) {
            binding.spamCountText.visibility = View.GONE
        } else {
            binding.spamCountText.visibility = View.VISIBLE
            binding.spamCountText.text =
                String.format(
                    similarCountText,
                    callInfoItem.spamCount
                )
        }

        // isBigSppammer switches the name to warning_red; otherwise it uses the contact_title
        // colour.
        binding.nameText.setTextColor(
            if (callInfoItem.isBigSppammer) {
                R.color.warning_red.resolveColor(requireActivity())
            } else {
                R.color.contact_title.resolveColor(requireActivity())
            }
        )
    }

    private fun onCallerNameClicked(callInfoItem: CallerContact2, view: View) {
                // The dialog receives the normalized phone, not the displayed one.
                fragmentNavigation.showPhoneDialog(callInfoItem.normalizedPhone)
    }

    private fun openContactByName(name: String) = activityNavigation.openContact(name)

    /**
     * The footer value goes to openTagEditor, marked as coming from contact details.
     */
    private fun openContactDetails(reminderId: String) =
        activityNavigation.openTagEditor(reminderId, screenFrom = ContactActionSource.ActionFrom.ContactDetails)

    private fun setPhone(phone: String) {
        binding.phoneText.text = wrapUnicode(phone)
        // The phone row is hidden when the phone is empty or when it equals the fixed string
        // compared here.
        binding.phoneText.setVisible(phone.isNotEmpty() && phone != "00000000000000000000")
    }

    private fun setPosition(position: String) {
        binding.positionText.text = position
        binding.positionText.setVisibilityIfNotBlank(position)
    }

    /** A null value (header and footer may hold one) is not passed on. */
    private class ObserverAdapter<T : Any>(private val function: (T) -> Unit) : Observer<T?> {

        override fun onChanged(value: T?) {
            value?.let(function)
        }

        /**
         * Equality follows the wrapped function, so two adapters around equal functions compare
         * equal. Bound references to the same method on the same fragment are one such case, and
         * hashCode agrees.
         */
        override fun equals(other: Any?): Boolean {
            return other is ObserverAdapter<*> && other.function == this.function
        }

        override fun hashCode(): Int {
            return this.function.hashCode()
        }
    }

    companion object
}
