/*
 * Shows the permission onboarding screens and passes lifecycle events, clicks and activity results
 * to an injected PermissionDelegate, which calls back through the PermissionView methods. A
 * ViewFlipper in the inflated layout holds one page per permission. Each show method flips to its
 * page by index and wires its close, allow and skip buttons. Injection and delegate attachment
 * happen in onCreate when requireActivity().isCreated() is true; otherwise they are deferred to
 * onCreateView through needsRecheck, so the injected fields must not be read before then.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject

class PermissionFragment: Fragment(), PermissionView {
  @Inject lateinit var navigator: DialogLauncher
  @Inject lateinit var appSettingsPreference: SettingsRepository
  @Inject lateinit var amplitudeTracker: AnalyticsTracker
  @Inject lateinit var permissionDelegate: PermissionDelegate

  /**
   * True while injection and attachment are still pending; it is set in onCreate and cleared by
   * resetPermissionState.
   */
  var needsRecheck = false

  /**
   * Looked up on every call through requireView, so the show methods throw if called before
   * onCreateView returns or after the view is destroyed.
   */
  fun getViewFlipper(): ViewFlipper = requireView().findViewById(R.id.viewFlipper)

  /* Lifecycle methods. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ErrorLogger.logDebug("PermissionFragment", "onCreate ${hashCode()}")
    if (requireActivity().isCreated()) {
      resetPermissionState()
    } else {
      needsRecheck = true
    }
  }

  /**
   * Injection must run first, because the delegate field is lateinit and reading it earlier throws
   * UninitializedPropertyAccessException. attach then hands the delegate this view before its
   * onCreate runs.
   */
  private fun resetPermissionState() {
    FragmentInjector.inject(this)
    permissionDelegate.attach(this)
    permissionDelegate.onCreate()
    needsRecheck = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Completes any deferred setup here, so the injected fields used by the allow button exist by
    // the time it can be tapped.
    if (needsRecheck) {
      resetPermissionState()
    }
    val root = inflater.inflate(R.layout.fragment_access_permission, container, false)
    val allowBtn = root.findViewById<View>(R.id.allow_permission_btn)
    allowBtn.setSafeClickListener {
      amplitudeTracker.trackEvent("ACCESS_CONTACTS_TAPS_BUTTON")
      permissionDelegate.notifyVerify()
    }
    return root
  }

  override fun onDestroy() {
    ErrorLogger.logDebug("PermissionFragment", "onDestroy")
    super.onDestroy()
    permissionDelegate.onDestroy()
    permissionDelegate.detach()
  }

  override fun onPause() {
    super.onPause()
    ErrorLogger.logDebug("PermissionFragment", "onPause")
    permissionDelegate.onPause()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    amplitudeTracker.trackEvent("ACCESS_CONTACTS_VIEW")
  }

  override fun onResume() {
    super.onResume()
    ErrorLogger.logDebug("PermissionFragment", "onResume")
    permissionDelegate.onResume()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Activity results are passed on to the delegate, which is also what
    // showDrawOverAppsPermission uses to start the overlay request with this fragment.
    permissionDelegate.onActivityResult(requestCode, resultCode, data)
  }

  companion object {}

  /**** PermissionView impl ****/

  override fun showSpecialPermissions() {
    // Close returns to the access_permission page without recording anything. Skip stores the
    // special permission flag as true, sets verifyOnResume and asks the delegate to verify again.
    getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.special_permissions))
    val closePermissionBox = getViewFlipper().findViewById<View>(R.id.special_permissions_icon_close)
    val allowPermissionBtn = getViewFlipper().findViewById<View>(R.id.special_permissions_allow_permission_btn)
    val skipPermission = getViewFlipper().findViewById<View>(R.id.special_permissions_skip_permission_btn)
    closePermissionBox.setSafeClickListener {
      getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.access_permission))
    }
    allowPermissionBtn.setSafeClickListener {
      permissionDelegate.askSpecialPermission()
    }
    skipPermission.setSafeClickListener {
      permissionDelegate.verifyOnResume = true
      appSettingsPreference.setSpecialPermission(true)
      permissionDelegate.notifyVerify()
    }
  }

  /**
   * Follows the same flow as showSpecialPermissions for the autostart page, with skip storing the
   * autostart flag instead.
   */
  override fun showAutostartPermission() {
    getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.autostart_permission))
    val closePermissionBox = getViewFlipper().findViewById<View>(R.id.autostart_permissions_icon_close)
    val allowPermissionBtn = getViewFlipper().findViewById<View>(R.id.autostart_permissions_allow_permission_btn)
    val skipPermission = getViewFlipper().findViewById<View>(R.id.autostart_permissions_skip_permission_btn)
    closePermissionBox.setSafeClickListener {
      getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.access_permission))
    }
    allowPermissionBtn.setSafeClickListener {
      permissionDelegate.askAutoStartPermission()
    }
    skipPermission.setSafeClickListener {
      permissionDelegate.verifyOnResume = true
      appSettingsPreference.setAutoStartPermission(true)
      permissionDelegate.notifyVerify()
    }
  }

  override fun showDrawOverAppsPermission() {
    // The overlay is marked as requested before the page is shown, whichever button is tapped
    // later.
    permissionDelegate.getDrawOnTopDelegate().setOverlayRequested(true)
    getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.caller_id_permission))
    val closePermissionBox = getViewFlipper().findViewById<View>(R.id.caller_id_permission_icon_close)
    val allowPermissionBtn = getViewFlipper().findViewById<View>(R.id.turn_on_on_top_permission_btn)
    val skipPermission = getViewFlipper().findViewById<View>(R.id.decline_draw_on_top_permission_btn)
    highlightDisplayOverAppsText()
    // Close records both caller ID and overlay as false and returns to the access page without
    // calling notifyVerify. Skip instead records overlay as true and triggers verification. Both
    // set verifyOnResume first.
    fun onClose() {
      permissionDelegate.verifyOnResume = true
      appSettingsPreference.setCallerIdPermission(false)
      appSettingsPreference.setOverlayPermission(false)
      getViewFlipper().displayedChild = getViewFlipper().indexOfChild(getViewFlipper().findViewById(R.id.access_permission))
    }
    fun onCancel() {
      permissionDelegate.verifyOnResume = true
      appSettingsPreference.setOverlayPermission(true)
      permissionDelegate.notifyVerify()
    }
    closePermissionBox.setSafeClickListener {
      onClose()
    }
    allowPermissionBtn.setSafeClickListener {
      permissionDelegate.getDrawOnTopDelegate().requestOverlayPermission(this)
    }
    skipPermission.setSafeClickListener {
      onCancel()
    }
  }

  /**
   * Rebuilds the text view's string with the app name and the access phrase in bold. For "Allow
   * Foo to Display over other apps", Foo is at 6 and the phrase at 13, so the result is "Allow ",
   * then bold "Foo", then " to ", then the bold phrase. The result ends with the phrase, and any
   * text after it is not copied.
   */
  fun highlightDisplayOverAppsText() {
    val displayOverAppsTextView = getViewFlipper().findViewById<TextView>(R.id.display_over_other_apps_text)
    val displayOverAppsText = displayOverAppsTextView.text.toString()

    val appName = getString(R.string.app_name_root)
    val appAccessNeededName = getString(R.string.display_over_other_apps)

    val appNameStartIndex = displayOverAppsText.indexOf(appName)
    val appAccessNeededNameStartIndex = displayOverAppsText.indexOf(appAccessNeededName)

    val appNameEndIndex = appNameStartIndex + appName.length

    val ssb = SpannableStringBuilder()

    // The prefix is copied only when the app name is found past index 0; at index 0 or when it is
    // absent (-1), the bold app name starts the result.
    if (appNameStartIndex > 0) {
      ssb.append(displayOverAppsText.substring(0, appNameStartIndex))
    }

    val fbss = StyleSpan(Typeface.BOLD)
    val fbPosition = ssb.length
    ssb.append(appName)
    ssb.setSpan(fbss, fbPosition, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    // When the phrase is missing or sits at index 0, a single space separates the two bold parts
    // instead of the original text between them.
    if (appAccessNeededNameStartIndex > 0) {
      ssb.append(displayOverAppsText.substring(appNameEndIndex, appAccessNeededNameStartIndex))
    } else {
      ssb.append(" ")
    }

    val ess = StyleSpan(Typeface.BOLD)
    val esPosition = ssb.length
    ssb.append(appAccessNeededName)
    ssb.setSpan(ess, esPosition, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    displayOverAppsTextView.text = SpannedString(ssb)
  }
}
