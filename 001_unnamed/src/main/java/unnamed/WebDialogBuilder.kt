/*
 * Works out the address of a web dialog for an action and opens it in a Custom Tab. The
 * constructor picks the address once. Actions equal to some ContextAction value are built with
 * AppInfoUtils.buildUri from the app context and a /dialog/ path, and any other action goes
 * through buildDialogUri. A null bundle is replaced by an empty one. setDialogUri can replace the
 * address before launchCustomTab uses it.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

open class WebDialogBuilder(action: String, parameters: Bundle?) {
  private var dialogUri: Uri

  init {
    val params = parameters ?: Bundle()
    dialogUri =
        if (ContextAction.values().map(ContextAction::value).contains(action)) {
          AppInfoUtils.buildUri(
              AppContext.appContext,
              "/dialog/$action",
              params)
        } else buildDialogUri(action, params)
  }

  fun launchCustomTab(activity: Activity, packageName: String?): Boolean {
    // Both public methods do nothing once CrashGuard reports this instance as crashing; any other
    // throwable is handed to CrashGuard and the launch reports false.
    if (CrashGuard.isCrashing(this)) {
      return false
    }

    return try {
      // 1. Instantiate a CustomTabsIntent.Builder, optionally with a
      // `androidx.browser.customtabs.CustomTabsSession` tied to the custom tab.
      val session = CustomTabsConnection.session
      val builder = CustomTabsIntent.Builder(session)

      // 2. Instantiate a CustomTabsIntent using the Builder
      val customTabsIntent = builder.build()

      // 3. Choose a package and configure its intent.
      customTabsIntent.intent.setPackage(packageName)

      // 4. Launch the associated URL.
      try {
        // When no activity can handle the intent, for example because the chosen package is not
        // installed, the method returns false without involving CrashGuard.
        customTabsIntent.launchUrl(activity, dialogUri)
        true
      } catch (ex: ActivityNotFoundException) {
        false
      }
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(e, this)
      false
    }
  }

  fun setDialogUri(uri: Uri) {
    if (CrashGuard.isCrashing(this)) {
      return
    }

    try {
      dialogUri = uri
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(e, this)
    }
  }

  companion object {

    @JvmStatic
    fun buildDialogUri(action: String, parameters: Bundle?): Uri {
      return AppInfoUtils.buildUri(
          AppContext.dialogAuthority, "${com.facebook.e.x()}/dialog/$action", parameters)
    }
  }
}
