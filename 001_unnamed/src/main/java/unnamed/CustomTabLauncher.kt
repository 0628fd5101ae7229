package unnamed

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import kotlin.jvm.JvmStatic

class CustomTabLauncher {

  interface CustomTabFallback {
    fun onFallback(context: Context, uri: Uri)
  }

  companion object {

    /***
     * Opens the given Uri in a custom tab, or hands it to the fallback when no package is found.
     *
     * @param context The context to use
     * @param customTabsIntent The intent to launch the custom tab
     * @param uri The uri
     * @param fallback Optional fallback option. It is up to the implementing code to launch the given Uri.
     */
    @JvmStatic
    fun openCustomTab(
      context: Context,
      customTabsIntent: CustomTabsIntent,
      uri: Uri,
      fallback: CustomTabFallback?
    ) {
      val packageName = CustomTabsPackageHelper.resolveGeckoPackageName(context)
      Logger.d(LogLevel.DEBUG, { "openCustomTab packageName $packageName" })
      // With no resolved package nothing launches, and when fallback is also null the Uri is
      // dropped.
      if (packageName == null) {
        Logger.d(LogLevel.DEBUG, { "openCustomTab packageName null" })
        fallback?.onFallback(context, uri)
      } else {
        Logger.d(LogLevel.DEBUG, { "openCustomTab launchUrl " })
        // Restricts the intent to the resolved package before launching.
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(context, uri)
      }
    }
  }
}
