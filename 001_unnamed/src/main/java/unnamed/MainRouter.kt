/*
 * Drives navigation for the main screen by starting activities and swapping fragments in three
 * containers. The root container holds one full-screen fragment at a time: privacy, restore,
 * upgrade, SIM picker or congratulations. The guarded show methods for these skip the replace when
 * that fragment is already the root. The main container holds the CallFragment tagged
 * "CallFragmentTag", and the SMS dialogs and coordinator lookup need it, so openMainScreen must
 * run first. Inside the call container, every tab method goes through the lazily built
 * FragmentSwitcher in one transaction: hide the other tabs, create the target on first use, then
 * show and resume only it.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.calls.feed.FeedFragment
import ai.sync.calls.dialer.feature.dialpad.DialpadActivity
import ai.sync.calls.main.CallFragment
import ai.sync.calls.notifications_history.ui.NotificationsActivity
import ai.sync.calls.permission.AccessPermissionActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder
import android.app.role.RoleManager
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R

class MainRouter(
  private val activity: FragmentActivity,
  private val compatActivity: AppCompatActivity,
  private val activityNavigation: ContactActionRouter2,
  private val showBusinessCardTrigger: ChangeListener,
  private val showBusinessCardSecondTimeTrigger: ChangeListener,
  private val showTutorialTrigger: ChangeListener,
  private val taskRouter: TaskLauncher
) : MainNavigation {
  
  /**
   * Read from the activity on first access and then kept for every later lookup in this router.
   */
  val fragmentManager: FragmentManager by lazy { activity.supportFragmentManager }

  /**
   * Built on first use and registered with the call container and six tab tags; these strings must
   * match the tags the show and get methods pass to findFragmentByTag.
   */
  val fragmentSwitcher: FragmentSwitcher by lazy {
    return@lazy FragmentSwitcher(compatActivity).apply {
      register(
        R.id.call_container,
        "FeedFragment",
        "BoardFragment",
        "TaskListFragment",
        "TagListFragment",
        "TagBoardFragment",
        "ContactListFragment"
      )
    }
  }

  /**
   * Fetched from the system service on every access; read only on API 29 and above, where
   * RoleManager exists.
   */
  private val roleManager: RoleManager
    get() = activity.applicationContext.getSystemService(RoleManager::class.java)

  override fun openDialpad() {
    activity.startActivity(DialpadActivity.createIntent(activity))
  }

  override fun openNotifications() {
    activity.startActivity(NotificationsActivity.createIntent(activity))
  }

  /** The workspace list (WorkspaceActivity) over the main screen. */
  fun openWorkspaces() {
    activity.startActivity(WorkspaceActivity.createIntent(activity))
  }

  /**
   * Switches the call container to the contact list in one transaction. Each other tag with an
   * existing fragment is hidden and capped at STARTED, so only the visible tab reaches RESUMED.
   * Example: coming from the feed on the first visit, FeedFragment is hidden and capped, no
   * ContactListFragment is found, so one is created and added in the same transaction before being
   * shown.
   */
  override fun showContactList() {
    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "ContactListFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }

    var contactListFragment = switcher.fragmentManager.findFragmentByTag("ContactListFragment")
    if (contactListFragment == null) {
      // Class.newInstance needs a public no-argument constructor and throws if the fragment class
      // lacks one; the other tab methods rely on the same rule.
      contactListFragment = ContactListFragment::class.java.newInstance()
      switcher.addFragment(transaction, "ContactListFragment", contactListFragment)
    }
    
    transaction.show(contactListFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(contactListFragment, Lifecycle.State.RESUMED)
  }

  /**
   * Puts PrivacyApproveFragment in the root container unless it is already there, so repeated
   * calls do not recreate it; commit() throws if the activity state is already saved.
   */
  override fun showStartScreen() {
    val fm = activity.supportFragmentManager
    val currentRoot = fm.findFragmentById(R.id.root_container)
    
    if (currentRoot != null && currentRoot is PrivacyApproveFragment) return

    fm.beginTransaction()
      .replace(R.id.root_container, PrivacyApproveFragment())
      .commit()
  }

  /**
   * Same hide-others, create-on-first-use, show-and-resume sequence as showContactList, here aimed
   * at the tag list.
   */
  override fun showTagList() {
    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "TagListFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }

    var tagListFragment = switcher.fragmentManager.findFragmentByTag("TagListFragment")
    if (tagListFragment == null) {
      tagListFragment = TagListFragment::class.java.newInstance()
      switcher.addFragment(transaction, "TagListFragment", tagListFragment)
    }
    
    transaction.show(tagListFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(tagListFragment, Lifecycle.State.RESUMED)
  }

  /**
   * Shows SimCardPickerFragment in the root container through its showIn helper, and skips this
   * when it is already the root fragment.
   */
  override fun showPaywallIfNeeded() {
    val rootFragment = getRootFragment()
    if (rootFragment !is SimCardPickerFragment) {
      SimCardPickerFragment.showIn(activity.supportFragmentManager, R.id.root_container)
    }
  }

  override fun openAccessPermission() {
    // The result comes back to the activity's onActivityResult under this request code, so the
    // activity must match the same number.
    activity.startActivityForResult(AccessPermissionActivity.createIntent(activity), 25793)
  }

  /**
   * Replaces the root container with a new RestoreFragment; when one is already the root it only
   * logs and returns.
   */
  override fun showRestoreScreen() {
    val fm = activity.supportFragmentManager
    val rootFragment = getRootFragment()
    
    if (rootFragment != null && rootFragment is RestoreFragment) {
      HttpTelemetry.ErrorLogger.logDebug("RESTORE", "RestoreFragment already exist -> skip")
      return
    }

    fm.beginTransaction()
      .replace(R.id.root_container, RestoreFragment.newInstance())
      .commit()
  }

  /**
   * Same guard as showRestoreScreen, applied to UpgradeFragment; its log line uses the RESTORE tag
   * too.
   */
  override fun showUpgradeScreen() {
    val fm = activity.supportFragmentManager
    val rootFragment = getRootFragment()

    if (rootFragment != null && rootFragment is UpgradeFragment) {
      HttpTelemetry.ErrorLogger.logDebug("RESTORE", "UpgradeFragment already exist -> skip")
      return
    }

    fm.beginTransaction()
      .replace(R.id.root_container, UpgradeFragment())
      .commit()
  }

  /**
   * Same tab-switch sequence as showContactList, aimed at the tag board.
   */
  override fun showTagBoard() {
    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "TagBoardFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }

    var tagBoardFragment = switcher.fragmentManager.findFragmentByTag("TagBoardFragment")
    if (tagBoardFragment == null) {
      tagBoardFragment = TagBoardFragment::class.java.newInstance()
      switcher.addFragment(transaction, "TagBoardFragment", tagBoardFragment)
    }

    transaction.show(tagBoardFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(tagBoardFragment, Lifecycle.State.RESUMED)
  }

  /**
   * Same tab-switch sequence, plus a commit callback that runs the board's default action each
   * time the board is selected, not only when it is first created.
   */
  override fun showBoard() {
    HttpTelemetry.ErrorLogger.logDebug("Navigation", "showBoard")

    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "BoardFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }
    
    var boardFragment = switcher.fragmentManager.findFragmentByTag("BoardFragment")
    if (boardFragment == null) {
      boardFragment = BoardFragment::class.java.newInstance()
      switcher.addFragment(transaction, "BoardFragment", boardFragment)
    }
    
    transaction.show(boardFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(boardFragment, Lifecycle.State.RESUMED)

    // Runs once the transaction has executed, so a fragment added on the first selection is found.
    transaction.runOnCommit {
      val fragment = fragmentManager.findFragmentByTag("BoardFragment")
      if (fragment is BoardFragment) fragment.onDefaultAction()
    }
  }

  /**
   * True while nothing is attached to the call container, for example before any tab method has
   * committed.
   */
  override fun isCallContainerEmpty(): Boolean {
    return fragmentManager.findFragmentById(R.id.call_container) == null
  }

  override fun callPhone(phoneNumber: String) {
    activityNavigation.call(phoneNumber)
  }

  /**
   * Finds the fragment by the tag that showCongratulations assigns and does nothing when it is
   * absent; commit() here throws if the activity state is already saved.
   */
  fun removeCongratulations() {
    val fragment = activity.supportFragmentManager.findFragmentByTag("CongratulationsFragment")
    if (fragment != null)
      activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
  }

  /**
   * Clears whatever fragment is in the root container and does nothing when it is empty; it allows
   * state loss, so it can run after the state is saved.
   */
  fun removeRootFragment() {
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.root_container)
    if (fragment != null)
      activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
  }

  /**
   * Returns null when the board was never added or the tag holds a different type; the other typed
   * getters follow the same rule.
   */
  fun getBoardFragment(): BoardFragment? {
    val fragment = fragmentManager.findFragmentByTag("BoardFragment")
    return if (fragment is BoardFragment) fragment else null
  }

  fun getContactListFragment(): ContactListFragment? {
    val fragment = fragmentManager.findFragmentByTag("ContactListFragment")
    return if (fragment is ContactListFragment) fragment else null
  }

  fun getFeedFragment(): FeedFragment? {
    val fragment = fragmentManager.findFragmentByTag("FeedFragment")
    return if (fragment is FeedFragment) fragment else null
  }

  /**
   * The multi-receiver SMS dialog is hosted by the CallFragment; until openMainScreen has attached
   * that fragment, this call does nothing.
   */
  override fun openSmsForReceivers(
    receivers: List<SmsReceiver>,
    prefilledMessage: String?,
    messageType: MessageType
  ) {
    val callFragment = getCallFragment()
    if (callFragment != null)
      SendSmsInputDialogFragment.showMultiple(
        callFragment,
        receivers,
        prefilledMessage,
        messageType
      )
  }

  /**
   * requireView throws IllegalStateException when the CallFragment exists without a view, so call
   * this only while its view is alive; null means there is no CallFragment or no coordinator in
   * its layout.
   */
  fun getMainCoordinatorView(): View? {
    return getCallFragment()?.requireView()?.findViewById<CoordinatorLayout>(R.id.mainCoordinator)
  }

  /**
   * Looks up the tag that openMainScreen assigns to the CallFragment.
   */
  fun getCallFragment(): CallFragment? {
    val fragment = fragmentManager.findFragmentByTag("CallFragmentTag")
    return if (fragment is CallFragment) fragment else null
  }

  /**
   * Gives the fragment now in the root container; the guarded show methods use it to avoid
   * replacing a screen with itself.
   */
  fun getRootFragment(): Fragment? {
    return activity.supportFragmentManager.findFragmentById(R.id.root_container)
  }

  fun getTagBoardFragment(): TagBoardFragment? {
    val fragment = fragmentManager.findFragmentByTag("TagBoardFragment")
    return if (fragment is TagBoardFragment) fragment else null
  }

  /**
   * Single-receiver form of openSmsForReceivers, with the same CallFragment requirement.
   */
  override fun openSmsForReceiver(
    receiver: SmsReceiver,
    prefilledMessage: String?,
    messageType: MessageType
  ) {
    val callFragment = getCallFragment()
    if (callFragment != null)
      SendSmsInputDialogFragment.show(
        callFragment,
        receiver,
        prefilledMessage,
        messageType
      )
  }

  /**
   * Only clears the board's input focus and does nothing when no BoardFragment is attached.
   */
  fun refreshBoardFragment() {
    getBoardFragment()?.clearInputFocus()
  }

  /**
   * Tagged so removeCongratulations can find it later; it replaces whatever root screen is
   * showing.
   */
  fun showCongratulations() {
    activity.supportFragmentManager.beginTransaction()
      .replace(R.id.root_container, CongratulationsFragment(), "CongratulationsFragment")
      .commit()
  }

  fun requestBillingUpdate() {
    taskRouter.launchTask()
  }

  /**
   * Selects the feed tab with the same sequence as showBoard, and after the commit refreshes the
   * feed, so its data reloads on every selection.
   */
  override fun showCalls() {
    HttpTelemetry.ErrorLogger.logDebug("Navigation", "showCalls")

    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "FeedFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }

    var feedFragment = switcher.fragmentManager.findFragmentByTag("FeedFragment")
    if (feedFragment == null) {
      feedFragment = FeedFragment::class.java.newInstance()
      switcher.addFragment(transaction, "FeedFragment", feedFragment)
    }
    
    transaction.show(feedFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(feedFragment, Lifecycle.State.RESUMED)

    // Runs once the transaction has executed, so a fragment added on the first selection is found.
    transaction.runOnCommit {
      val fragment = fragmentManager.findFragmentByTag("FeedFragment")
      if (fragment is FeedFragment) fragment.refresh()
    }
  }

  fun openHomeScreen() = activityNavigation.openWelcomeWithLogin()

  /**
   * Sets all three triggers to true, then replaces the main container with a new CallFragment;
   * allowing state loss lets this run even after the activity saved its state.
   */
  fun openMainScreen() {
    showTutorialTrigger.onChange(true)
    showBusinessCardTrigger.onChange(true)
    showBusinessCardSecondTimeTrigger.onChange(true)

    activity.supportFragmentManager.beginTransaction()
      .replace(R.id.main_container, CallFragment(), "CallFragmentTag")
      .commitAllowingStateLoss()
  }

  /**
   * Logs, then on API 29 and above asks for the call-screening role, with the answer returning
   * through onActivityResult under this request code; below API 29 it requests nothing.
   */
  override fun requestCallScreeningRole() {
    logWarning()

    if (Build.VERSION.SDK_INT >= 29) {
      val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
      activity.startActivityForResult(intent, 12321)
    }
  }

  private fun logWarning() {
    log(LogCategory.NAVIGATION, { "askCallerIdPermission " })
  }

  /**
   * Opens the main screen only when the main container is empty and returns true when it did.
   * Example: in a restored activity the container already holds CallFragment, so it logs that
   * fragment and returns false.
   */
  fun openMainIfNone(): Boolean {
    val fragmentManager = activity.supportFragmentManager
    val existedFragment = fragmentManager.findFragmentById(R.id.main_container)
    HttpTelemetry.ErrorLogger.logInfo("RESTORE", "openMainIfNone: $existedFragment")
    if (existedFragment == null) {
      openMainScreen()
      return true
    }
    return false
  }

  override fun onMessageSelected(receiver: SmsReceiver, messageType: MessageType) {
    super.onMessageSelected(receiver, messageType)
  }

  @JvmOverloads
  fun openWorkspace(mode: WorkspaceSubcomponentBuilder.WorkspaceEvent? = null) =
    activity.startActivity(WorkspaceActivity.createIntent(activity, mode))

  /**
   * Shows the SMS permission snackbar on the main coordinator. Its allow action does nothing, and
   * its settings action opens the app settings. Without a CallFragment nothing is shown.
   */
  override fun openContacts() {
    getMainCoordinatorView()?.let {
      PermissionSnackbarHelper.showPermissionSnackbar(
        it,
        R.string.assistant_sms_permission_needed_snackbar_message,
        true,
        onAllow = { noOp() },
        onOpenSettings = { openSmsPermissionSettings() }
      )
    }
  }

  /**
   * Same tab-switch sequence as showContactList, aimed at the task list.
   */
  override fun showTaskList() {
    val transaction = fragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    }
    val switcher = fragmentSwitcher
    switcher.tags.forEach { tag ->
      if (tag != "TaskListFragment") {
        switcher.fragmentManager.findFragmentByTag(tag)?.let {
          transaction.hide(it)
          transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }
      }
    }

    var taskListFragment = switcher.fragmentManager.findFragmentByTag("TaskListFragment")
    if (taskListFragment == null) {
      taskListFragment = TaskListFragment::class.java.newInstance()
      switcher.addFragment(transaction, "TaskListFragment", taskListFragment)
    }
    
    transaction.show(taskListFragment).commitAllowingStateLoss()
    transaction.setMaxLifecycle(taskListFragment, Lifecycle.State.RESUMED)
  }

  /**
   * Calls openAppSettings, which is declared as an extension inside PermissionSnackbarHelper, on
   * the activity.
   */
  private fun openSmsPermissionSettings() {
    with(PermissionSnackbarHelper) { activity.openAppSettings() }
  }

  private fun noOp() {

  }
}
