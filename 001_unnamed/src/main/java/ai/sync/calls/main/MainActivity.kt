/*
 * Hosts the app's main screen: the drawer, the call fragment reached through the router, and the
 * menu in the drawer. On a fresh start it picks the first screen, through the router or the
 * presenter, and sends one-time analytics events. Later intents can switch tabs and scroll a board
 * to a column. Contact-share callbacks go to whichever fragment the selected tab and its view mode
 * point to. Two disposable sets split the Rx work: one is cleared on pause, the other on destroy.
 * Leaving the screen through finish can be delayed by a rate-us dialog.
 */
package ai.sync.calls.main

import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler
import ai.sync.calls.calls.feed.FeedFragment
import ai.sync.calls.common.presentation.BaseViewBindingActivity
import ai.sync.calls.main.CallFragment.MainTab
import ai.sync.calls.menu.promo.WhatsNewActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.core.content.IntentCompat
import androidx.core.content.edit

import com.tormetia.leader.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import unnamed.ActivityMainBinding
import unnamed.ContactActionRouter2
import unnamed.AppPreferences
import unnamed.BackupScheduler
import unnamed.BillingRepository
import unnamed.CardsHost
import unnamed.EmailSignInUseCase
import unnamed.EventTracker2
import ai.sync.calls.calls.feed.FeedFragment.FragmentHost
import unnamed.Logger
import unnamed.ShareContactListener
import unnamed.TaskListFragment
import unnamed.GoogleSignInManager
import unnamed.IntegrityCheckScheduler
import unnamed.LogCategory
import unnamed.LogLevel2
import unnamed.Logger11
import unnamed.MainPresenter
import unnamed.MainRouter
import unnamed.MenuFragment
import unnamed.NetworkChecker
import unnamed.RateUsDialog
import unnamed.RatingPromptPolicy
import unnamed.RootViewUtils
import unnamed.ShareContact
import unnamed.SyncUseCase
import unnamed.TaskRepository
import unnamed.ThemeMode
import unnamed.UserSessionStorage
import unnamed.UxCamAnalytics
import unnamed.WorkspacePrefs
import unnamed.activityViewBinding
import unnamed.logInfo
import unnamed.nowMillis
import unnamed.runWhenTagReady
import unnamed.subscribeWithLogging

/**
 * Several host interfaces are implemented here. getFragment and currentFragment both come back to
 * the router's call fragment, which may be null.
 */
class MainActivity : BaseViewBindingActivity(), TaskListFragment.FragmentProvider, ShareContactListener, FragmentHost {

    override val currentFragment get() = mainNavigation.getCallFragment()

    override fun getFragment() = mainNavigation.getCallFragment()

    // region Life-cycle

    override val screenName = "MainActivity"

    /**
     * The presenter is created lazily on the first getPresenter call. onDestroy also goes through
     * getPresenter, so the presenter is created there if nothing used it earlier.
     */
    private val presenterLazy = lazy { MainPresenter(this) }

    /**
     * Holds the work that lives only while the activity is resumed: the workspace-removal
     * subscription and the rate-us result subscription.
     */
    private val pauseDisposables = CompositeDisposable()
    /**
     * Holds the deferred board callbacks set up in onNewIntent, so they are disposed when the
     * activity is destroyed.
     */
    private val destroyDisposables = CompositeDisposable()

    override val layoutRes: Int = R.layout.activity_main
    /**
     * The binding is built from the root view that RootViewUtils finds, not from an inflate call.
     */
    override val binding: ActivityMainBinding by activityViewBinding(RootViewUtils.getNoOpHandler()) {
        ActivityMainBinding.bind(RootViewUtils.findRootView(it))
    }

    @Inject lateinit var activityNavigation: ContactActionRouter2

    @Inject lateinit var taskUseCase: TaskRepository

    @Inject lateinit var userSettings: UserSessionStorage

    @Inject lateinit var mainNavigation: MainRouter

    @Inject lateinit var appSettingsRepository: AppPreferences

    @Inject lateinit var analyticsTracker: EventTracker2

    @Inject lateinit var uxCamTracker: UxCamAnalytics

    @Inject lateinit var rateUsUseCase: RatingPromptPolicy

    @Inject lateinit var backupManager: BackupScheduler

    @Inject lateinit var purchasesManager: BillingRepository

    @Inject lateinit var googleAuthUseCase: EmailSignInUseCase

    @Inject lateinit var googleAuth: GoogleSignInManager

    @Inject lateinit var shareHandler: ShareBusinessCardHandler

    @Inject lateinit var workspaceManager: WorkspacePrefs

    @Inject lateinit var syncUseCase: SyncUseCase

    @Inject lateinit var permissionHelper: CardsHost

    @Inject lateinit var integrityCheckManager: IntegrityCheckScheduler

    /**
     * Only the what's-new flag in routeToStartScreen reads and writes this.
     */
    @Inject lateinit var statePrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stamped on every creation, including recreation after rotation.
        userSettings.createdAt = nowMillis()
        // The block runs only on a fresh start, so recreation neither routes again nor sends the
        // first-run events again.
        if (savedInstanceState == null) {
            routeToStartScreen()
            uxCamTracker.startTracking()

            if (userSettings.isSyncing) {
                taskUseCase.clearCache()
            }

            // The flag is reset after tracking, so SIGN_UP is sent once per new user; FIRST_OPEN
            // below works the same way.
            if (userSettings.isNewUser) {
                analyticsTracker.trackEvent("SIGN_UP", null, null)
                userSettings.isNewUser = false
            }

            if (appSettingsRepository.isFirstTimeOpen()) {
                analyticsTracker.trackEvent("FIRST_OPEN", null, null)
                appSettingsRepository.setFirstTimeOpen(false)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("TAG_MainActivity", "onNewIntent: ${intent.logInfo()}")
        // The share handler sees every new intent before the tab extras are read.
        shareHandler.onNewIntent(this, intent)

        val tab = IntentCompat.getSerializableExtra(
            intent,
            "extra_tab",
            MainTab::class.java
        )

        // With no tab extra nothing more happens. With a tab, the drawer closes and that tab is
        // selected even when no column id is present.
        tab?.let {
            binding.drawerLayout.closeDrawer(binding.drawerView)
            getMainFragment()?.selectTab(it)
            val columnUuid = intent.getStringExtra("extra_column_id")
            columnUuid?.let {
                when (tab) {
                    MainTab.CALLS -> {
                        getMainFragment()?.refresh()

                        mainNavigation.showBoard()

                        // The board fragment may not exist yet right after showBoard, so the
                        // scroll is handed to runWhenTagReady with the fragment tag. Its non-null
                        // disposable is tied to destroyDisposables.
                        runWhenTagReady("BoardFragment") {
                            mainNavigation.getBoardFragment()?.scrollToColumnWithId(columnUuid)
                        }?.addTo(destroyDisposables)
                    }

                    MainTab.TAGS -> {
                        // Here the callback is set up before showTagBoard, the reverse of the
                        // CALLS branch.
                        runWhenTagReady("TagBoardFragment") {
                            mainNavigation.getTagBoardFragment()?.showColumn(columnUuid)
                        }?.addTo(destroyDisposables)
                        mainNavigation.showTagBoard()
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.i("TAG_MainActivity", "onStart")
    }

    override fun onResume() {
        super.onResume()

        // Each resume starts a full sync, but only while syncing and only with a non-blank active
        // workspace id.
        if (userSettings.isSyncing) {
            if (workspaceManager.getActiveWorkspaceIdValue().isNotBlank()) {
                syncUseCase.syncAllData(workspaceManager.getActiveWorkspaceIdValue())
            }

            // A new subscription is made on each resume and cleared in onPause, so at most one is
            // active at a time.
            workspaceManager.observeRemovedFromWorkspace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithLogging(LogCategory.WORKSPACE, "wasRemovedFromActiveWorkspaceObservable") {
                    if (it) {
                        mainNavigation.openWorkspace(WorkspaceSubcomponentBuilder.WorkspaceEvent.SHOW_REMOVED_ALERT)
                        // The flag is reset after the alert opens, so the next emission or resume
                        // does not show it again.
                        workspaceManager.setRemovedFromWorkspace(false)
                    }
                }
                .addTo(pauseDisposables)
        }
    }

    override fun onPause() {
        super.onPause()
        // clear rather than dispose keeps the composite usable for the next onResume.
        pauseDisposables.clear()
        Logger.i("TAG_MainActivity", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Logger.i("TAG_MainActivity", "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
        getPresenter().release()
        Logger.i("TAG_MainActivity", "onDestroy")
    }

    override fun finish() {
        // The rate-us prompt needs all three conditions: syncing, isPaused, and a due prompt. If
        // any one is false, the activity finishes at once.
        if (!userSettings.isSyncing || !userSettings.isPaused || !rateUsUseCase.isRatingPromptDue()) {
            super.finish()
            return
        }
        try {
            // A dialog cannot be shown after the state is saved, so that case just finishes.
            if (!supportFragmentManager.isStateSaved) {
                analyticsTracker.trackEvent("RATE_US_VIEW", "POP_UP", null)
                with(RateUsDialog.show(supportFragmentManager)) {
                    // super here is the base class's onBackPressed, not this class's drawer-aware
                    // override. Dismissing therefore skips the drawer check.
                    dialog?.setOnDismissListener { super.onBackPressed() }
                    // Only CANCELED finishes from this result. Other results do nothing here. The
                    // subscription is dropped on the next pause.
                    observeResult().subscribe {
                        when (it) {
                            RateUsDialog.Result.CANCELED -> {
                                super.finish()
                            }

                            else -> Unit
                        }
                    }.addTo(pauseDisposables)
                }
            } else {
                super.finish()
            }
        } catch (e: Exception) {
            Logger.logError("Error", "Error", e)
            super.finish()
        }
    }

    /**
     * Several inherited getContext implementations exist; this picks the ShareContactListener default.
     */
    override fun getContext(): Context = super<ShareContactListener>.getContext()

    // endregion

    override fun onBackPressed() {
        // Back closes an open drawer first and only otherwise goes to the base behaviour.
        if (binding.drawerLayout.isDrawerOpen(binding.drawerView)) {
            binding.drawerLayout.closeDrawer(binding.drawerView)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google sign-in sees every result before the request codes below are checked.
        googleAuth.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 432 && resultCode == Activity.RESULT_OK -> {
                // This calls the overridden finish, so a success for code 432 can still show the
                // rate-us dialog.
                finish()
            }

            requestCode == 25793 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (supportFragmentManager
                        .findFragmentByTag("CallFragmentTag") as? CallFragment)
                        ?.refresh()
                }
            }

            // Code 12321 is handled only on Android Q and above. On older versions it falls
            // through to the base handler.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && requestCode == 12321 -> {
                if (resultCode == Activity.RESULT_OK) {
                    appSettingsRepository.setCallerIdPermission(true)
                    Logger.d("TAG_MainActivity", "CALL_SCREENING_PERMISSION : granted")
                } else {
                    appSettingsRepository.setCallerIdPermission(false)
                    Logger.d("TAG_MainActivity", "CALL_SCREENING_PERMISSION : not granted")
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Routing depends on the selected tab and its view mode. For example, CALLS in BOARD mode
     * sends the share to the board fragment, and CALLS in LIST mode sends it to the feed. TAGS
     * forwards only in BOARD mode. TASKS and a null tab drop the share.
     */
    override fun onContactShared(shareContact: ShareContact) {
        Logger.d("TAG_MainActivity", "onShare: $shareContact")
        getMainFragment()?.let {
            when (it.getSelectedTab()) {
                MainTab.CALLS -> {
                    getMainFragment()?.let { fragment ->
                        when (fragment.getCallsViewMode()) {
                            ThemeMode.LIST -> mainNavigation.getFeedFragment()
                                ?.onShareContact(shareContact)

                            ThemeMode.BOARD -> mainNavigation.getBoardFragment()
                                ?.onShareContact(shareContact)

                            null -> {}
                        }
                    }
                }

                MainTab.TAGS -> {
                    getMainFragment()?.let { fragment ->
                        when (fragment.getTagsViewMode()) {
                            ThemeMode.BOARD -> {
                                mainNavigation.getTagBoardFragment()?.onShareContact(
                                    shareContact
                                )
                            }

                            else -> {}
                        }
                    }
                }

                MainTab.CONTACTS -> {
                    mainNavigation.getContactListFragment()?.onShareContact(shareContact)
                }

                // Shares made while the TASKS tab is selected are ignored.
                MainTab.TASKS -> {

                }

                null -> {}
            }
        }
    }

    /**
     * Uses the same routing as onContactShared, with the list variants of the fragment methods.
     */
    override fun onContactsShared(shareContacts: List<ShareContact>) {
        Logger.d("TAG_MainActivity", "onShare: $shareContacts")
        getMainFragment()?.let {
            when (it.getSelectedTab()) {
                MainTab.CALLS -> {
                    getMainFragment()?.let { fragment ->
                        when (fragment.getCallsViewMode()) {
                            ThemeMode.LIST -> mainNavigation.getFeedFragment()
                                ?.onShareContacts(shareContacts)

                            ThemeMode.BOARD -> mainNavigation.getBoardFragment()
                                ?.onShareContacts(shareContacts)

                            null -> {}
                        }
                    }
                }

                MainTab.TAGS -> {
                    getMainFragment()?.let { fragment ->
                        when (fragment.getTagsViewMode()) {
                            ThemeMode.BOARD -> {
                                mainNavigation.getTagBoardFragment()?.onShareContacts(
                                    shareContacts
                                )
                            }

                            else -> {}
                        }
                    }
                }

                MainTab.CONTACTS -> {
                    mainNavigation.getContactListFragment()?.onShareContacts(shareContacts)
                }

                MainTab.TASKS -> {

                }

                null -> {}
            }
        }
    }

    /**
     * When syncing, the choice depends on first launch. A first launch by a non-premium user who
     * is online gets the upgrade screen. Otherwise, on first launch, the main screen opens. When
     * it is not the first launch, congratulations opens. When not syncing, the presenter decides.
     * Every path then installs the menu fragment.
     */
    private fun routeToStartScreen() {
        Logger11.log(LogLevel2.DEBUG, {
            "Main activity navigate"
        })
        if (userSettings.isSyncing) {
            if (userSettings.isFirstLaunch) {
                if (!userSettings.isPremium && NetworkChecker.isOnline(this)) {
                    mainNavigation.showUpgradeScreen()
                } else {
                    mainNavigation.openMainScreen()
                    // The flag defaults to false and is cleared after WhatsNewActivity starts, so
                    // that screen shows once per time the flag is set.
                    if (statePrefs.getBoolean("key_show_files_new", false)) {
                        startActivity(WhatsNewActivity.createIntent(this))
                        statePrefs.edit {
                            putBoolean("key_show_files_new", false)
                        }
                    }
                }
            } else {
                mainNavigation.showCongratulations()
            }
        } else {
            getPresenter().start()
        }
        showNavFragment()
    }

    /**
     * Returns the router's openMainIfNone result unchanged.
     */
    fun isNavigationPending(): Boolean =
        mainNavigation.openMainIfNone()

    /**
     * Replaces whatever is in nav_view with a new MenuFragment. commitAllowingStateLoss lets this
     * run even after the state is saved.
     */
    fun showNavFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.nav_view, MenuFragment())
            .commitAllowingStateLoss()
    }

    private fun getMainFragment(): CallFragment? = mainNavigation.getCallFragment()

    private fun getPresenter(): MainPresenter = presenterLazy.value

    companion object IntentLauncher {

        /**
         * Builds the intent that onNewIntent reads. A null columnId stays null in the extras, so
         * the receiver only switches tabs.
         */
        fun createIntent(
            context: Context,
            tab: MainTab,
            columnId: String? = null,
        ) = Intent(context, MainActivity::class.java).apply {
            putExtra("extra_tab", tab)
            putExtra("extra_column_id", columnId)
        }
    }
}
