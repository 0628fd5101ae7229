/*
 * Tracks the active workspace subscription and, on limited plans, counts the tags, price
 * proposals, notes and tasks used so that synchronous checks can allow or refuse an action. The
 * init block feeds the repository's subscription stream into stateSubject. It then starts four
 * observeCreditSpent pipelines, each writing a usage count into its own BehaviorSubject. The check
 * methods read the latest value of each subject, so everything they read stays null until its
 * stream first emits.
 */
package ai.sync.calls.billing

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.fullreport.purchases.IBillingManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import unnamed.AnalyticsTracker
import unnamed.DateFormatter
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PersonalNoteRepository
import unnamed.PriceProposalRepository2
import unnamed.ProductId
import unnamed.ReminderTargetType
import unnamed.SubscriptionState
import unnamed.TagBoardRepository
import unnamed.TaskLocalRepository
import unnamed.WorkspacePrefs
import unnamed.currentTimeMillis
import unnamed.TimeUtils
import unnamed.mapOfPair
import unnamed.subscribeOnDefaultObservable
import unnamed.subscribeWithLogging

class SubscriptionBilling(
    private val workspaceManager: WorkspacePrefs,
    private val workspaceRepository: WorkspaceRepository,
    private val collabTagBoardRepository: TagBoardRepository,
    private val priceProposalRepository: PriceProposalRepository2,
    private val noteRepository: PersonalNoteRepository,
    private val tasksRepository: TaskLocalRepository,
    private val analyticsTracker: AnalyticsTracker
) : IBillingManager {

    /**
     * Holds the latest subscription; the status and subscription getters and both public streams
     * read from it, and new subscribers get the last value replayed.
     */
    private val stateSubject = BehaviorSubject.create<SubscriptionDTO>()

    /**
     * Emits only when the state itself changes, so a subscription update that keeps the same state
     * is not re-emitted.
     */
    val statusChanges: Observable<SubscriptionState> = stateSubject.map(StatusMapper).distinctUntilChanged()
    val subscriptionChanges: Observable<SubscriptionDTO> = stateSubject.distinctUntilChanged()

    /**
     * Usage counters filled by observeCreditSpent; each stays null until its pipeline first emits.
     */
    private val tagsSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    private val taskCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val priceProposalCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val noteCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    init {
        // The returned subscriptions are not kept, so these streams run for the whole lifetime of
        // this object.
        workspaceRepository.observeActiveSubscription().subscribeOnDefaultObservable().subscribeWithLogging(LogCategory.SUBSCRIPTION, "observeActiveSubscription") { state ->
            stateSubject.onNext(state)
        }
        // Each lambda gets the start time to count from first and the workspace id second; the
        // price proposal lambda passes them to its repository in the reverse order.
        observeCreditSpent<List<String>>(ReminderTargetType.TAG_LINK, { expiresAt, workspaceId ->
            collabTagBoardRepository.observeTaggedContacts(expiresAt, workspaceId)
        }, tagsSubject, listOf())
        observeCreditSpent<Int>(ReminderTargetType.PRICE_PROPOSAL, { expiresAt, workspaceId ->
            priceProposalRepository.observeCountCreatedAfter(workspaceId, expiresAt)
        }, priceProposalCountSubject, 0)
        observeCreditSpent<Int>(ReminderTargetType.NOTE, { expiresAt, workspaceId ->
            noteRepository.countNotes(workspaceId, expiresAt)
        }, noteCountSubject, 0)
        observeCreditSpent<Int>(ReminderTargetType.TASK, { expiresAt, workspaceId ->
            tasksRepository.observeNewTaskCount(workspaceId, expiresAt)
        }, taskCountSubject, 0)
    }

    /**
     * Returns false while no subscription has arrived yet, because status is then null.
     */
    override fun isLimitedSubscriptionNow(): Boolean {
        return when (status) {
            SubscriptionState.LIMITED -> true
            else -> false
        }
    }

    override fun isPaidUserNow(): Boolean {
        return when (status) {
            SubscriptionState.FULL -> true
            else -> false
        }
    }

    override fun isLimitedSubscription(): Observable<Boolean> = statusChanges.map { it == SubscriptionState.LIMITED }

    override fun isPaidUser(): Observable<Boolean> = statusChanges.map { it == SubscriptionState.FULL }

    /**
     * Keeps creditSpentResultSubject updated with usage of targetType in the active workspace,
     * measured from a time that moves forward when the credit period ends.
     */
    fun <T : Any> observeCreditSpent(
        targetType: ReminderTargetType,
        observeCredit: (Long, String) -> Observable<T>,
        creditSpentResultSubject: BehaviorSubject<T>,
        defaultValue: T
    ) {
        // Reduces each subscription to the credit's expiresAt, or 0 when there is no such credit,
        // and drops repeats so the timer below restarts only when expiresAt changes.
        val expirationStream = subscriptionChanges
            .map<Long> { state ->
                val creditType = state.credits.find { it.creditType == targetType }
                creditType?.expiresAt ?: 0
            }
            .distinctUntilChanged()
            .switchMap { expiresAt ->
                Logger.log(LogCategory.SUBSCRIPTION, { "expirationCheck for $targetType expiresAt ${DateFormatter.fromSecondsToDateTime(expiresAt)}" })
                // For a future expiresAt, emits 0 at once and emits again after the difference,
                // read as seconds. For example, expiresAt equal to now plus 60 gives one emission
                // now and one 60 seconds later.
                if (expiresAt > currentTimeMillis()) {
                    // emit again once the credit period has expired
                    val secondsToUpdate = expiresAt - currentTimeMillis()
                    Logger.log(LogCategory.SUBSCRIPTION, { "seconds to update $secondsToUpdate" })
                    Observable
                        .timer(secondsToUpdate, TimeUnit.SECONDS)
                        .startWith(Observable.just(0L))
                } else {
                    Observable.just(0L)
                }
            }
            .doOnNext { Logger.log(LogCategory.SUBSCRIPTION, { "expirationCheck for $targetType emit $it" }) }

        // Only the subscription is passed on; the expiration emissions just force a recomputation
        // after the period ends. Nothing flows until both sources have emitted once.
        val creditSpentCounterStream = Observable.combineLatest(
            subscriptionChanges,
            expirationStream,
            BiFunction<SubscriptionDTO, Long, SubscriptionDTO> { subscription, _ -> subscription }
        )
            .switchMap { subscription ->
                if (subscription.state == SubscriptionState.LIMITED) {
                    // While the period is open, counting starts at createdAt; once it has passed,
                    // counting starts at expiresAt. With createdAt 100 and expiresAt 200, now at
                    // 150 gives 100 and now at 250 gives 200. If either time is missing, the
                    // default is used.
                    val creditSpentFactor = subscription.credits.find { it.creditType == targetType }?.let { creditDTO ->
                        val expiresAt = creditDTO.expiresAt
                        val createdAt = creditDTO.createdAt
                        if (expiresAt != null && createdAt != null) {
                            if (expiresAt > TimeUtils.now()) createdAt else expiresAt
                        } else {
                            null
                        }
                    }
                    if (creditSpentFactor != null) {
                        // The counter follows the active workspace, and a change of workspace or
                        // subscription drops the previous count stream.
                        workspaceManager.observeActiveWorkspaceId()
                            .switchMap { observeCredit(creditSpentFactor, it) }
                    } else {
                        Observable.just(defaultValue)
                    }

                } else {
                    // States other than LIMITED always report the default, so counts only grow on
                    // limited plans.
                    Observable.just(defaultValue)
                }
            }
            .distinctUntilChanged()

        creditSpentCounterStream.subscribeOnDefaultObservable().subscribeWithLogging(LogCategory.SUBSCRIPTION, "observeCreditSpent for $targetType ") { credits ->
            creditSpentResultSubject.onNext(credits)
        }
    }

    /**
     * Returns false with no subscription or an inactive one, and true for FULL. FULL_INDIVIDUAL is
     * false. A canceled subscription that has not yet expired is true only for the listed team,
     * paid and Google plans.
     */
    fun hasUnlimitedPlan(): Boolean {
        val subscription = subscription ?: return false
        if (!subscription.isActive()) return false
        if (subscription.state == SubscriptionState.FULL) return true
        if (subscription.state == SubscriptionState.FULL_INDIVIDUAL) return false
        if (subscription.isCanceled && subscription.isNotExpired()) {
            // subscription will expire but access is possible
            return when (subscription.planType) {
                ProductId.TEAM_MONTHLY, ProductId.TEAM_YEARLY,
                ProductId.PAID_MONTHLY, ProductId.PAID_YEARLY,
                ProductId.GOOGLE_MONTHLY, ProductId.GOOGLE_YEARLY -> true
                else -> false
            }
        }
        return false
    }

    /**
     * CLOSED and PAYMENT_ON_HOLD refuse tagging. Any other state except LIMITED allows it, and so
     * does a null status.
     */
    fun canTagContacts(contacts: List<String>): Boolean {
        if (status == SubscriptionState.CLOSED || status == SubscriptionState.PAYMENT_ON_HOLD) {
            return false
        }
        if (status != SubscriptionState.LIMITED) return true
        // While tags is still null, contains gives null, so no contact counts as new and the
        // method returns true.
        val newTags = contacts.filter {
            tags?.contains(it) == false
        }
        Logger.log(LogCategory.SUBSCRIPTION, { "new tagged Contacts $newTags" })

        if (newTags.isEmpty()) {
            return true
        }

        val taggedCount = tags?.size ?: 0
        val tagsCreditType: SubscriptionDTO.CreditDTO? =
            subscription?.credits?.find { it.creditType == ReminderTargetType.TAG_LINK }
        // The server's used count only applies while the credit period is still open; after expiry
        // it counts as 0.
        val limitsValid = tagsCreditType?.expiresAt?.let { it > TimeUtils.now() } ?: false
        val usedCredit = if (limitsValid) tagsCreditType?.used ?: 0 else 0
        Logger.log(LogCategory.SUBSCRIPTION, { "creditType limits $tagsCreditType" })
        Logger.log(LogCategory.SUBSCRIPTION, { "taggedCount $taggedCount" })
        // Takes the larger of the server's count and the local count. For example, used 3, tagged
        // 5, 3 new contacts and limit 7: 5 + 3 = 8 > 7, so the limit event is tracked and false is
        // returned. Without a TAG_LINK credit, tagging is allowed.
        val currentCredit = max(usedCredit, taggedCount)
        if (tagsCreditType != null && currentCredit + newTags.size > tagsCreditType.limit) {
            analyticsTracker.trackEvent("Free_user_reach_monthly_limit", mapOfPair("Type" to "Labels"))
            return false
        }
        return true
    }

    /**
     * Same gate as canTagContacts, but it asks whether one more item fits: it is refused once the
     * current count reaches the limit.
     */
    fun canSpendCredit(creditType: ReminderTargetType): Boolean {
        if (status == SubscriptionState.CLOSED || status == SubscriptionState.PAYMENT_ON_HOLD) {
            return false
        }
        if (status != SubscriptionState.LIMITED) return true

        val creditTypeEntry = subscription?.credits?.find { it.creditType == creditType }
        val limitsValid = creditTypeEntry?.expiresAt?.let { it > TimeUtils.now() } ?: false
        val usedCredit = if (limitsValid) creditTypeEntry?.used ?: 0 else 0
        Logger.log(LogCategory.SUBSCRIPTION, { "creditType limits $creditTypeEntry" })
        Logger.log(LogCategory.SUBSCRIPTION, { "limitsValid $limitsValid" })

        // Types other than TASK, NOTE and PRICE_PROPOSAL throw, but only on a LIMITED plan, since
        // other states have already returned. A counter that has not emitted counts as 0.
        val creditTypeCount: Int = when (creditType) {
            ReminderTargetType.TASK -> taskCount
            ReminderTargetType.NOTE -> noteCount
            ReminderTargetType.PRICE_PROPOSAL -> priceProposalCount
            else -> {
                throw Exception("creditType $creditType not supported in this method")
            }
        } ?: 0
        // For example, limit 10, used 4 and taskCount 10 give 10 >= 10, so the event is tracked
        // and false is returned.
        val currentCredit = max(usedCredit, creditTypeCount)
        if (creditTypeEntry != null && currentCredit >= creditTypeEntry.limit) {
            val typeName = when (creditType) {
                ReminderTargetType.TASK -> "Tasks"
                ReminderTargetType.NOTE -> "Notes"
                ReminderTargetType.PRICE_PROPOSAL -> "Quotes"
                else -> {
                    throw Exception("creditType $creditType not supported in this method")
                }
            }
            analyticsTracker.trackEvent("Free_user_reach_monthly_limit", mapOfPair("Type" to typeName))
            return false
        }
        return true
    }

    /**
     * Snapshot getters over the subjects; each is null until its first emission.
     */
    val status: SubscriptionState? get() = stateSubject.value?.state

    val subscription: SubscriptionDTO? get() = stateSubject.value

    val noteCount get() = noteCountSubject.value

    val taskCount get() = taskCountSubject.value

    val priceProposalCount get() = priceProposalCountSubject.value

    val tags get() = tagsSubject.value

    /**
     * Named mapper used by statusChanges to pull the state out of each subscription.
     */
    private object StatusMapper : Function<SubscriptionDTO, SubscriptionState> {

        override fun apply(t: SubscriptionDTO): SubscriptionState {
            return t.state
        }
    }
}
