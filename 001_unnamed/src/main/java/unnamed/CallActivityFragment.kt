/*
 * Builds a contact's activity screen as a vertical stack of cards, each hosting a child fragment,
 * and reorders the cards when the contact's flags change. Callers push State values into
 * stateSubject. The first value, once the first-resume Completable is passed to
 * emitAfterCompletable, inflates the cards and commits the child fragments. Later distinct values
 * are paired with the value before them. A change in hasProposals moves the existing card views
 * into the other order, and a change in hasMessages only toggles the messages card. Every
 * subscription is owned by disposables and cleared when the view is destroyed.
 */
package unnamed

import ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment
import ai.sync.calls.note.list.NoteListFragment
import ai.sync.calls.task.list.ContactTaskListFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CallActivityFragment : Fragment(R.layout.fragment_call_activity) {

    /**
     * Flags that choose which optional cards appear and in which of the two orders;
     * distinctUntilChanged compares all four fields through data-class equality.
     */
    data class State(
        val hasProposals: Boolean,
        val hasMessages: Boolean,
        val hasSimilarContacts: Boolean,
        val hasFirstActivityDate: Boolean
    )

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a State pushed before
     * onViewCreated still reaches both pipelines below.
     */
    val stateSubject = BehaviorSubject.create<State>()
    /**
     * publish().refCount() lets both resume Completables share one upstream subscription, which is
     * dropped once neither is subscribed.
     */
    private val lifecycleEvents = lifecycleEvents().publish().refCount()
    /**
     * clear() rather than dispose() is used in onDestroyView, so the container stays usable when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Only the first State builds the cards; later ones are handled by the pairing pipeline
         * below.
         */
        val stateStream = stateSubject
            .take(1)
        /**
         * The first State goes through emitAfterCompletable with the first-resume Completable
         * before the cards are built.
         */
        stateStream
            .emitAfterCompletable(createResumeCompletable())
            .subscribeBy { state ->
                addTabFragments(
                    hasProposals = state.hasProposals,
                    hasMessages = state.hasMessages,
                    hasSimilarContacts = state.hasSimilarContacts,
                    hasFirstActivityDate = state.hasFirstActivityDate
                )
            }.addTo(disposables)

        // Compare each state with the previous one and rearrange or update the cards on change
        stateSubject
            .distinctUntilChanged()
            .emitAfterCompletable(createResumeCompletable())
            .buffer(2, 1)
            .observeOnMainObservable()
            .doOnNext { states ->
                val prev = states[0]
                // buffer(2, 1) emits overlapping pairs, such as [A, B] then [B, C], so states[0]
                // is the previous value and states[1] the newest.
                val current = states[1]
                val proposalsFlagChanged = current.hasProposals != prev.hasProposals
                val messagesFlagChanged = current.hasMessages != prev.hasMessages

                // A proposals change takes precedence: the full rearrange also sets the messages
                // visibility, so a change in both flags needs no second step. A change only in
                // hasSimilarContacts or hasFirstActivityDate matches neither branch, and the
                // layout stays as it is.
                if (proposalsFlagChanged) {
                    arrangeTabCards(
                        view = view,
                        hasProposals = current.hasProposals,
                        hasMessages = current.hasMessages,
                        hasSimilarContacts = current.hasSimilarContacts,
                        hasFirstActivityDate = current.hasFirstActivityDate
                    )
                } else if (messagesFlagChanged) {
                    // When only hasMessages changed, the card order is the same in both layouts,
                    // so toggling visibility is enough.
                    updateMessageCard(
                        view = view,
                        hasMessages = current.hasMessages
                    )
                }
            }
            .subscribe({}, {})
            .addTo(disposables)
    }

    /**
     * Clearing first stops any State arriving after this point from touching views that are being
     * torn down.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Inflates every card with attachToRoot false, so the order of the addView calls alone sets
     * the on-screen position. It then commits the child fragments into holder ids inside those
     * cards. Created-at and similar-contacts are conditional in both steps, so a fragment is only
     * added when its card is present.
     */
    private fun addTabFragments(
        hasProposals: Boolean,
        hasMessages: Boolean,
        hasSimilarContacts: Boolean,
        hasFirstActivityDate: Boolean
    ) {
        val tabsHolder = requireView()
            .findViewById<ViewGroup>(R.id.callActivityTabsHolder)

        val inflater = LayoutInflater.from(requireContext())

        val createdAtCard = inflater.inflate(
            R.layout.fragment_call_activity_created_at_fragment,
            tabsHolder,
            false
        )
        val contactInfoCard = inflater.inflate(
            R.layout.fragment_call_activity_contact_info_fragment,
            tabsHolder,
            false
        )
        val assignedCard = inflater.inflate(
            R.layout.fragment_call_activity_assigned_fragment,
            tabsHolder,
            false
        )
        val proposalsCard = inflater.inflate(
            R.layout.fragment_call_activity_proposals_fragment,
            tabsHolder,
            false
        )
        val meetingsCard = inflater.inflate(
            R.layout.fragment_call_activity_meetings_fragment,
            tabsHolder,
            false
        )
        val filesCard = inflater.inflate(
            R.layout.fragment_call_activity_files_fragment,
            tabsHolder,
            false
        )
        val messagesCard = inflater.inflate(
            R.layout.fragment_call_activity_messages_fragment,
            tabsHolder,
            false
        )
        val notesCard = inflater.inflate(
            R.layout.fragment_call_activity_notes_fragment,
            tabsHolder,
            false
        )
        val tasksCard = inflater.inflate(
            R.layout.fragment_call_activity_tasks_fragment,
            tabsHolder,
            false
        )
        val similarContactCard = inflater.inflate(
            R.layout.fragment_contact_details_similar_contacts,
            tabsHolder,
            false
        )
        val callLogCard = inflater.inflate(
            R.layout.fragment_call_activity_call_log_fragment,
            tabsHolder,
            false
        )

        // The messages card is always in the stack; hasMessages only decides whether it is
        // visible.
        messagesCard.setVisible(hasMessages)

        // With proposals, that card moves up to third or fourth place, right after contact info,
        // and meetings comes before similar contacts.
        if (hasProposals) {
            if (hasFirstActivityDate) tabsHolder.addView(createdAtCard)
            tabsHolder.addView(assignedCard)
            tabsHolder.addView(contactInfoCard)
            tabsHolder.addView(proposalsCard)
            tabsHolder.addView(messagesCard)
            tabsHolder.addView(notesCard)
            tabsHolder.addView(filesCard)
            tabsHolder.addView(tasksCard)
            tabsHolder.addView(meetingsCard)
            if (hasSimilarContacts) tabsHolder.addView(similarContactCard)
            tabsHolder.addView(callLogCard)
        } else {
            // Without proposals, the proposals card drops to just after tasks, and meetings
            // follows similar contacts. For example, with hasFirstActivityDate false and
            // hasSimilarContacts true, the order is assigned, contact info, messages, notes,
            // files, tasks, proposals, similar, meetings, call log.
            if (hasFirstActivityDate) tabsHolder.addView(createdAtCard)
            tabsHolder.addView(assignedCard)
            tabsHolder.addView(contactInfoCard)
            tabsHolder.addView(messagesCard)
            tabsHolder.addView(notesCard)
            tabsHolder.addView(filesCard)
            tabsHolder.addView(tasksCard)
            tabsHolder.addView(proposalsCard)
            if (hasSimilarContacts) tabsHolder.addView(similarContactCard)
            tabsHolder.addView(meetingsCard)
            tabsHolder.addView(callLogCard)
        }

        // The cards are attached before this transaction is committed, so the holder container ids
        // can be found in the view hierarchy when the transaction runs.
        val transaction = childFragmentManager.beginTransaction()
            .add(R.id.fragment_contact_info_holder, ContactInfoListFragment())
            .add(R.id.fragment_assigned_holder, ContactAssignedFragment())
            .add(R.id.fragment_proposals_holder, ContactListProposalFragment())
            .add(R.id.fragment_meetings_holder, ContactListMeetingsFragment())
            .add(R.id.fragment_files_holder, ContactListFileFragment())
            .add(R.id.fragment_messages_holder, ContactMessageListFragment())
            .add(R.id.fragment_notes_holder, NoteListFragment())
            .add(R.id.fragment_tasks_holder, ContactTaskListFragment())

        if (hasFirstActivityDate) {
            transaction.add(R.id.fragment_created_at_holder, ContactCreatedAtFragment())
        }

        if (hasSimilarContacts) {
            transaction.add(R.id.fragment_similar_contacts_holder, SimilarContactsListFragment())
        }

        // The call log fragment is added unconditionally, matching the call log card, which is
        // always last.
        transaction.add(R.id.fragment_log_holder, CallLogInfoFragment())
            .commit()
    }

    /**
     * Reorders the card views that already exist instead of inflating new ones, so the child
     * fragments keep their views inside the cards. The two orders mirror addTabFragments exactly,
     * and both methods must change together.
     */
    private fun arrangeTabCards(
        view: View,
        hasProposals: Boolean,
        hasMessages: Boolean,
        hasSimilarContacts: Boolean,
        hasFirstActivityDate: Boolean
    ) {
        val tabsHolder = view.findViewById<ViewGroup>(R.id.callActivityTabsHolder)

        val createdAtCard =
            view.findViewById<View>(R.id.fragment_created_at_holder)
        // The contact info card is only looked up when FeatureFlags.alwaysEnabled holds; otherwise
        // it stays null and is skipped by the null-safe add below.
        val contactInfoCard = if (FeatureFlags.alwaysEnabled) {
            view.findViewById<View>(R.id.fragment_contact_info)
        } else {
            null
        }
        val assignedCard = view.findViewById<View>(R.id.fragment_assigned_card)
        val proposalsCard = view.findViewById<View>(R.id.fragment_proposals_card)
        val meetingsCard = view.findViewById<View>(R.id.fragment_meetings_card)
        val filesCard = view.findViewById<View>(R.id.fragment_files_card)
        val messagesCard = view.findViewById<View>(R.id.fragment_messages_card)
        val tasksCard = view.findViewById<View>(R.id.fragment_tasks_card)
        val notesCard = view.findViewById<View>(R.id.fragment_notes_card)
        val similarContactCard = view.findViewById<View>(R.id.fragment_similar_contacts_card)
        val callLogCard = view.findViewById<View>(R.id.fragment_call_log_card)

        // removeAllViews only detaches direct children of tabsHolder; the removeFromParent calls
        // below also detach any card found under some other parent, because addView would reject a
        // view that still has a parent.
        tabsHolder.removeAllViews()

        // Null-safe, so cards that were never added, such as created-at or similar contacts, are
        // ignored.
        fun View?.removeFromParent() {
            (this?.parent as? ViewGroup)?.removeView(this)
        }
        createdAtCard.removeFromParent()
        assignedCard.removeFromParent()
        contactInfoCard.removeFromParent()
        proposalsCard.removeFromParent()
        meetingsCard.removeFromParent()
        filesCard.removeFromParent()
        messagesCard.removeFromParent()
        tasksCard.removeFromParent()
        notesCard.removeFromParent()
        similarContactCard.removeFromParent()
        callLogCard.removeFromParent()

        messagesCard.setVisible(hasMessages)

        if (hasProposals) {
            // createdAtCard and similarContactCard may be absent when their flag was false at
            // first build, so they are added through let.
            if (hasFirstActivityDate) createdAtCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(assignedCard)
            contactInfoCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(proposalsCard)
            tabsHolder.addView(messagesCard)
            tabsHolder.addView(notesCard)
            tabsHolder.addView(filesCard)
            tabsHolder.addView(tasksCard)
            tabsHolder.addView(meetingsCard)
            if (hasSimilarContacts) similarContactCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(callLogCard)
        } else {
            if (hasFirstActivityDate) createdAtCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(assignedCard)
            contactInfoCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(messagesCard)
            tabsHolder.addView(notesCard)
            tabsHolder.addView(filesCard)
            tabsHolder.addView(tasksCard)
            tabsHolder.addView(proposalsCard)
            if (hasSimilarContacts) similarContactCard?.let { tabsHolder.addView(it) }
            tabsHolder.addView(meetingsCard)
            tabsHolder.addView(callLogCard)
        }
    }

    // Completes on the first ON_RESUME lifecycle event
    private fun createResumeCompletable(): Completable =
        lifecycleEvents
            .filter { event ->
                event == Lifecycle.Event.ON_RESUME
            }
            .take(1)
            .ignoreElements()

    /**
     * Touches only visibility, leaving the card's position and its child fragment untouched.
     */
    private fun updateMessageCard(view: View, hasMessages: Boolean) {
        val messagesCard = view.findViewById<View>(R.id.fragment_messages_card)
        messagesCard.setVisible(hasMessages)
    }
}
