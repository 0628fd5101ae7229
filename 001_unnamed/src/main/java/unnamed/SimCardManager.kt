/*
 * Tracks the device's active SIM subscriptions through Android telephony services and keeps a
 * stored list of SIM selections in step with them. observeState subscribes to a shared SIM-state
 * stream. Each state clears the in-memory cache, and once LOADED or READY states settle for 200
 * ms, the cache is reloaded and syncSims merges the current SIMs into simCardStorage. SIM lookups
 * try the cache first and fall back to live queries. Lookups of SIMs and phone accounts need
 * READ_PHONE_STATE and READ_PHONE_NUMBERS, and failing system calls are logged and become empty or
 * null results. The stored selections answer which subscriptions are active and which ids and
 * numbers belong to selected or all SIMs.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.Pair
import kotlin.concurrent.withLock

class SimCardManager(private val context: Context, private val simCardStorage: ItemListHolder, private val phoneNumberHelper: PhoneNumberHelper) {

    /**
     * publish().refCount() lets several subscribers share one upstream subscription, which stays
     * connected while at least one subscriber exists.
     */
    private val simStates: Observable<SubscriptionMonitor.SimState> by lazy {
        SubscriptionMonitor.get(context).publish().refCount()
    }

    /**
     * Created on first use; it keeps a back reference so refresh can query SIMs and phone accounts
     * through this manager.
     */
    private val simCardCache: SimCardCache by lazy {
        SimCardCache(this)
    }

    private val disposables = CompositeDisposable()

    companion object {
        // hasPermissions returns true only when both of these are granted.
        private val simPermissions: List<String> by lazy {
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS
            )
        }

        fun getRequiredPermissions(): List<String> {
            return simPermissions
        }
    }

    private fun getSubscriptionManager(): SubscriptionManager {
        return context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    private fun getTelecomManager(): TelecomManager {
        return context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    private fun getTelephonyManager(): TelephonyManager {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Bypasses the cache so the answer reflects live subscriptions; with no SIMs or no permissions
     * it returns false.
     */
    fun hasSubscription(subscriptionId: Int): Boolean {
        val sims = getSimCards(withCache = false)

        return when {
            sims.isEmpty() -> false
            else -> sims.any { it.subscriptionId == subscriptionId }
        }
    }

    fun observeState() {
        // startWith emits LOADED first, so a refresh and sync follow subscription even before the
        // monitor reports anything.
        val sharedSubscribe = getStateObservable().startWith(Observable.just(SubscriptionMonitor.SimState.LOADED)).doOnNext { state: SubscriptionMonitor.SimState ->
            Logger.logVerbose("SimCardManager", "STATE : $state")
        }.observeOnIo()

        // Every state, including ones filtered out below, empties the cache, so lookups fall back
        // to live queries until the next refresh.
        val delayedBySimCache = sharedSubscribe.doOnNext {
            getCardCache().clear()
        }.filter {
            // debounce waits for 200 ms of quiet, so LOADED followed by READY 100 ms later
            // triggers a single refresh and sync.
            it == SubscriptionMonitor.SimState.LOADED || it == SubscriptionMonitor.SimState.READY
        }.debounce(200, TimeUnit.MILLISECONDS).doOnNext {
            getCardCache().refresh()
        }.doOnNext {

        }.doOnNext {
            // Runs after refresh, so it reads the freshly loaded cache.
            syncSims()
        }

        delayedBySimCache.share().subscribe().addTo(disposables)
    }

    /**
     * Does nothing without permissions. Otherwise it merges the current SIMs into simCardStorage:
     * on first sync every SIM is stored as selected, and later only new SIMs are added as
     * selected.
     */
    fun syncSims() {
        if (hasPermissions()) {
            // Copies the raw list under the cache lock so a concurrent refresh or clear cannot
            // change it mid-copy.
            val cacheMap = getCardCache().getLock().withLock {
                ArrayList(getCardCache().getCards())
            }

            // Fall back to a fresh query when the cache holds nothing
            val currentSims = cacheMap.ifEmpty { getSimCards() }

            val storedList = simCardStorage.get()

            when {
                storedList.isEmpty() && currentSims.isNotEmpty() -> {
                    simCardStorage.setItems(currentSims.map {
                        SimCardState(it.id, true)
                    })
                }

                else -> {
                    val ids = currentSims.map {
                        it.id
                    }

                    // Keeps the stored entry, with its selection flag, that PhoneMatcher pairs
                    // with each current SIM; entries for SIMs no longer present are left out.
                    val matchedStored = ids.mapNotNull { id ->
                        storedList.firstOrNull {
                            PhoneMatcher.matches(id, it.id, phoneNumberHelper)
                        }
                    }

                    // SIMs that have no stored entry yet
                    val newIds = ids.filter { id ->
                        storedList.none { PhoneMatcher.matches(id, it.id, phoneNumberHelper) }
                    }

                    // Storage is rewritten only when a new SIM appears. Example: stored A
                    // (unselected) and B, with current A and C, becomes A unselected plus C
                    // selected, and B is dropped.
                    if (newIds.isNotEmpty()) {
                        // Two current SIMs can match the same stored entry; distinctBy writes it
                        // once, keeping the first.
                        simCardStorage.setItems((matchedStored + newIds.map { SimCardState(it, true) }).distinctBy {
                            it.id
                        })
                    }
                }
            }
        }
    }

    /**
     * Counts cached SIMs, or live ones when the cache is empty.
     */
    fun getSimCount(): Int {
        return getSimCards().size
    }

    /**
     * In-memory SIM list plus an index from phone-account id to SIM; both are changed only while
     * holding lock.
     */
    class SimCardCache(private val manager: SimCardManager) {
        private val lock = ReentrantLock()
        private val cards: ArrayList<SimCard> = arrayListOf()
        private val cardsByPhoneAccountId: HashMap<String, SimCard> = hashMapOf()

        fun getLock(): ReentrantLock {
            return lock
        }

        /**
         * Returns the live list rather than a copy, so callers must hold getLock() while reading
         * it, as syncSims does.
         */
        fun getCards(): ArrayList<SimCard> {
            return cards
        }

        fun getCardsSnapshot(): List<SimCard> {
            return lock.withLock { ArrayList(cards) }
        }

        fun getCachedSim(phoneAccountId: String): SimCard? {
            return lock.withLock { cardsByPhoneAccountId[phoneAccountId] }
        }

        /**
         * Reloads with live queries (withCache = false) because the cache itself is being rebuilt.
         * Without permissions the cache is left empty.
         */
        fun refresh() {
            lock.withLock {
                cards.clear()
                cardsByPhoneAccountId.clear()

                if (manager.hasPermissions()) {
                    cards.addAll(manager.getSimCards(withCache = false))
                    cardsByPhoneAccountId.putAll(buildPhoneAccountMap())
                }
                onCardsLoaded()
            }
        }

        /**
         * Maps each call-capable account with a non-blank id to its SIM and skips accounts that
         * resolve to none. findSimCard's inner getSimCards call reads the cards just loaded, and
         * the reentrant lock lets this thread take it again.
         */
        private fun buildPhoneAccountMap(): Map<String, SimCard> {
            val ids = manager.getCallCapablePhoneAccounts2().map { it.id }.filter { !it.isNullOrBlank() }
            val map = hashMapOf<String, SimCard>()
            ids.forEach { id ->
                val sim = manager.findSimCard(id, withCache = false)
                if (sim != null) map[id] = sim
            }
            return map
        }

        /**
         * Hook that does nothing; refresh calls it while still holding the lock.
         */
        fun onCardsLoaded() = Unit

        fun clear() {
            lock.withLock {
                cards.clear()
                cardsByPhoneAccountId.clear()
            }
        }
    }

    fun hasMultipleSims(): Boolean {
        return getSimCount() > 1
    }

    /**
     * Matches when the account id equals the subscription id as text, or contains the SIM's
     * non-blank number. Example: id "3" matches subscription 3.
     */
    fun matchesSim(simCard: SimCard, phoneAccountId: String): Boolean {
        val phone = simCard.phoneNumber

        return phoneAccountId == simCard.subscriptionId.toString() || (!phone.isNullOrBlank() && phoneAccountId.contains(phone))
    }

    /**
     * Answers from stored selections, not live SIMs. Empty storage returns the caller's fallback;
     * otherwise the result is true only for a selected entry with that subscription id.
     */
    fun isSubscriptionActive(subscriptionId: Int, ifEmptyFallback: Boolean): Boolean {
        val storedList = simCardStorage.get()
        Logger.logVerbose("SimCardManager", "isSubscriptionActive :: ${storedList.isEmpty()}")
        if (storedList.isEmpty()) return ifEmptyFallback

        return storedList.any { it.id.subscriptionId == subscriptionId && it.isSelected }
    }

    /**
     * Returns the subscription id of the first selected entry in storage order, or null when
     * storage is empty or nothing is selected.
     */
    fun getFirstActiveSubscriptionId(): Int? {
        val storedList = simCardStorage.get()
        Logger.logVerbose("SimCardManager", "getFirstActiveSubscriptionId :: ${storedList.isEmpty()}")
        if (storedList.isEmpty()) return null

        return storedList.firstOrNull { it.isSelected }?.id?.subscriptionId
    }

    /**
     * Any exception from the telephony call is logged and becomes null.
     */
    fun getLine1Number2(): String? {
        return try {
            getTelephonyManager().line1Number
        } catch (throwable: Exception) {
            Logger.logInfo("SimCardManager", "SIM line1Number error", throwable)
            null
        }
    }

    /**
     * Reloads the cache now that live queries can succeed.
     */
    fun onPermissionsGranted() {
        Logger.logVerbose("SimCardManager", "onPermissionsGranted")
        getCardCache().refresh()
    }

    fun getCardCache(): SimCardCache = simCardCache

    fun hasPermissions(): Boolean =
        getRequiredPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Returns empty without permissions; a null list from TelecomManager also becomes empty.
     */
    fun getCallCapablePhoneAccounts2(): List<PhoneAccountHandle> {
        if (hasPermissions().not()) return emptyList()
        return getTelecomManager().getCallCapablePhoneAccounts() ?: emptyList()
    }

    /**
     * Uses activeModemCount on API 30+ and phoneCount earlier. If the call throws, it returns 1
     * when a line-1 number is readable and 0 otherwise.
     */
    fun getActiveModemCount2(): Int {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getTelephonyManager().activeModemCount else @Suppress("DEPRECATION") getTelephonyManager().phoneCount
        } catch (e: Exception) {
            Logger.logInfo("Error", "Error", e)
            if (getLine1Number2() != null) 1 else 0
        }
    }

    /**
     * From API 33 the number comes from SubscriptionManager.getPhoneNumber; earlier it comes from
     * SubscriptionInfo.number.
     */
    private fun toSimCard(subscriptionInfo: SubscriptionInfo): SimCard =
        SimCard(
            subscriptionInfo.subscriptionId,
            subscriptionInfo.simSlotIndex,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSubscriptionManager().getPhoneNumber(subscriptionInfo.subscriptionId) else @Suppress("DEPRECATION") subscriptionInfo.number,
            subscriptionInfo.displayName?.toString(),
            subscriptionInfo.iconTint,
            subscriptionInfo.iccId,
            subscriptionInfo.carrierName?.toString(),
            subscriptionInfo.countryIso
        )

    /**
     * Lookup order: the cache index when withCache is set, then a SIM matched by matchesSim, then
     * on API 30+ the account's subscription id resolved live. withCache only skips the index,
     * since getSimCards still reads cached cards.
     */
    fun findSimCard(phoneAccountId: String?, withCache: Boolean = true): SimCard? {
        phoneAccountId ?: return null
        if (withCache) getCardCache().getCachedSim(phoneAccountId)?.let { return it }

        if (hasPermissions().not()) return null

        return getSimCards().firstOrNull { matchesSim(it, phoneAccountId) } ?: getCallCapablePhoneAccounts2().firstOrNull { it.id == phoneAccountId }
            ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.R }
            ?.let {
                // A failing getSubscriptionId becomes null and ends the chain.
                runCatching {
                    getTelephonyManager().getSubscriptionId(it)
                }.getOrNull()
            }
            ?.let { findSimCardBySubscriptionId(it) }
    }

    /**
     * Returns null for a null id, missing permissions, no active subscription or any exception.
     */
    fun findSimCardBySubscriptionId(subscriptionId: Int?): SimCard? {
        subscriptionId ?: return null

        return try {
            if (hasPermissions().not()) return null
            getSubscriptionManager().getActiveSubscriptionInfo(subscriptionId)?.let { toSimCard(it) }
        } catch (e: Exception) {
            Logger.logInfo("Error", "Error", e)
            null
        }
    }

    /**
     * Returns a copy of the cached cards when withCache is set and the cache is non-empty.
     * Otherwise it queries live, which gives an empty list on missing permissions, a null result
     * or an exception.
     */
    fun getSimCards(withCache: Boolean = true): List<SimCard> {
        val cached = if (withCache) getCardCache().getCardsSnapshot() else emptyList()

        return cached.ifEmpty {
            val activeSubscriptionInfoList: List<SubscriptionInfo> = try {
                if (hasPermissions()) getSubscriptionManager().getActiveSubscriptionInfoList() ?: emptyList() else emptyList()
            } catch (e: Exception) {
                Logger.logInfo("Error", "Error", e)
                emptyList()
            }

            activeSubscriptionInfoList.map {
                toSimCard(it)
            }
        }
    }

    /**
     * Subscription ids and digit-only numbers for a group of stored SIMs, each list without
     * duplicates.
     */
    data class SimCardInfo(val subscriptionIds: List<Int>, val simNormalizedPhones: List<String>)

    private fun filterSims(simsProvider: () -> List<SimCardState>, selector: (SimCardState) -> Boolean): List<SimCardId> =
        simsProvider().filter(selector).map { it.id }

    private fun buildSimCardInfo(simsProvider: () -> List<SimCardState>, selector: (SimCardState) -> Boolean): SimCardInfo {
        val sims = filterSims(simsProvider, selector)
        val subscriptionIds = sims.map { it.subscriptionId }.distinct()
        // Drops blank numbers and de-duplicates after toDigits, so two spellings collapse only if
        // toDigits gives the same result.
        val phones = sims.mapNotNull { it.number }.filter { it.isNotBlank() }.map { phoneNumberHelper.toDigits(it) }.distinct()
        return SimCardInfo(subscriptionIds, phones)
    }

    /**
     * The first value covers the selected SIMs and the second covers all stored SIMs, both built
     * from one read of storage.
     */
    fun getSimCardInfos(): Pair<SimCardInfo, SimCardInfo> {
        val storedList = simCardStorage.get()
        val active = buildSimCardInfo({ storedList }, { it.isSelected })
        val all = buildSimCardInfo({ storedList }, { true })
        return active to all
    }

    private fun getStateObservable(): Observable<SubscriptionMonitor.SimState> = simStates
}
