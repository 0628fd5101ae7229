package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.SpannedString
import android.view.View
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

/**
 * A helper class for displaying permission snackbars to users to guide them through the permission
 * request flow using the OS settings.
 */
object PermissionSnackbarHelper {

  /** Class to configure display options for the Snackbars. */
  data class DisplayOptions(
      @StringRes val allowTitleResId: Int,
      @StringRes val settingsTitleResId: Int,
      @BaseTransientBottomBar.Duration val duration: Int,
      @IdRes val anchorViewId: Int?,
      @ColorRes val backgroundColorResId: Int,
      val isActionButtonTextCaps: Boolean
  ) {
    /**
     * Defaults are the app's allow and settings labels, the snackbar background color, no anchor,
     * LENGTH_LONG and action text that is not all-caps.
     */
    class DisplayOptionsBuilder {
      var allowTitleResId: Int = R.string.permissions_action_allow
      var settingsTitleResId: Int = R.string.permissions_action_settings
      var backgroundColorResId: Int = R.color.permissions_snackbar_background
      var anchorViewId: Int? = null
      @BaseTransientBottomBar.Duration var duration: Int = Snackbar.LENGTH_LONG
      var isActionButtonTextCaps: Boolean = false

      fun build() =
          DisplayOptions(
              allowTitleResId,
              settingsTitleResId,
              duration,
              anchorViewId,
              backgroundColorResId,
              isActionButtonTextCaps)
    }
  }

  /**
   * Builds and presents a themed [Snackbar] attached to the given view.
   *
   * @param view the view to search for a suitable parent [ViewGroup] and attach the Snackbar to
   * @param messageResId the string resource id to use as the Snackbar body
   * @param permanentlyDenied was the permission permanently denied by the user
   * @param displayOptions the display options of the Snackbar
   * @param onOpenSettings a callback function to invoke when the Settings button is clicked
   * @param onAllow a callback function to invoke when the Allow button is clicked, only if
   *   [permanentlyDenied] is false
   */
  fun showPermissionSnackbar(
      view: View,
      @StringRes messageResId: Int,
      permanentlyDenied: Boolean,
      displayOptions: DisplayOptions = DisplayOptions.DisplayOptionsBuilder().build(),
      onOpenSettings: () -> Unit,
      onAllow: (() -> Unit)?
  ) {

    val message = view.context.getString(messageResId)
    // In dark mode the message text is forced to white.
    val styledMessage =
        if (view.context.isDarkMode()) {
          // Html.fromHtml parses the whole message as HTML, so markup characters in the string
          // resource are interpreted rather than shown as typed.
          Html.fromHtml("<font color=\"#ffffff\">$message</font>")
        } else {
          SpannedString.valueOf(message)
        }
    val snackBar = Snackbar.make(view, styledMessage, displayOptions.duration)

    // With an anchor set, the Snackbar is placed above that view instead of at the bottom of its
    // parent.
    displayOptions.anchorViewId?.let { snackBar.setAnchorView(it) }

    // Force the background color of the Snackbar
    snackBar.setBackgroundTint(
        ContextCompat.getColor(snackBar.context, displayOptions.backgroundColorResId))

    // All-caps and the dark-mode color are set on the action Button itself, looked up by the
    // Material library's own id.
    val actionView =
        snackBar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
    // Apply the configured all-caps setting to the action text
    actionView.isAllCaps = displayOptions.isActionButtonTextCaps
    // Set the action text color manually in dark mode
    if (view.context.isDarkMode()) {
      actionView.setTextColor(ContextCompat.getColor(view.context, R.color.white))
    }

    // Only one action is ever shown. A null onAllow forces the Settings button even when the
    // permission was not permanently denied.
    if (onAllow == null || permanentlyDenied) {
      // If we can't allow (i.e. we were previously denied), add only a "Settings" action button
      snackBar.setAction(displayOptions.settingsTitleResId) { onOpenSettings() }
    } else {
      // Display the "Allow" action button
      snackBar.setAction(displayOptions.allowTitleResId) { onAllow() }
    }

    snackBar.show()
  }

  /**
   * permanentlyDenied is always true here, so only the Settings button appears and the doNothing
   * onAllow is never invoked. The default view lookup needs R.id.contentView in the activity
   * layout.
   */
  fun showSnackbarForActivity(
      activity: Activity,
      @StringRes messageResId: Int = R.string.assistant_sms_permission_needed_snackbar_message,
      getView: (Activity) -> View = { it.findViewById<View>(R.id.contentView) }
  ) =
      showPermissionSnackbar(
          getView(activity),
          messageResId,
          permanentlyDenied = true,
          onAllow = ::doNothing,
          onOpenSettings = { activity.openAppSettings() })

  /**
   * requireView() throws IllegalStateException if this is called before the fragment's view exists
   * or after it is destroyed.
   */
  fun showSnackbarForFragment(
      fragment: Fragment,
      @StringRes messageResId: Int = R.string.assistant_sms_permission_needed_snackbar_message
  ) {
    showPermissionSnackbar(
        fragment.requireView(),
        messageResId,
        permanentlyDenied = true,
        onAllow = ::doNothing,
        onOpenSettings = { fragment.requireActivity().openAppSettings() })
  }

  /** Helper function to do nothing, needed for snackbar actions. */
  private fun doNothing() {}

  /**
   * Hides the keyboard, then opens the application details page in the system settings.
   *
   * @receiver the Activity that initiates this
   */
  fun Activity.openAppSettings() {
    KeyboardHelper.hideKeyboard(this)
    val intent =
        Intent().apply {
          action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          // The package-scheme URI with this app's package name selects this app's own details
          // page.
          data = Uri.fromParts("package", packageName, null)
          // Start the settings screen in a new task.
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    // startActivity throws ActivityNotFoundException if no activity handles the settings intent.
    startActivity(intent)
  }
}
