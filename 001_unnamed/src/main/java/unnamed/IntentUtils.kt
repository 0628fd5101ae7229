/*
 * Builds and launches Android intents for websites, tel: URIs, email, maps, SMS and the app store.
 * openWebsite normalizes the URL and tries a Custom Tab, handing over a fallback that opens the
 * URL either in an external app or in the in-app WebsiteViewerActivity. The create methods only
 * return intents for callers to start, and createEmailIntent returns null when nothing can handle
 * mailto. The map chooser goes through createChooserExcluding, which turns a package list into the
 * component predicate that createChooserIntent uses to fill EXTRA_EXCLUDE_COMPONENTS.
 */
package unnamed

import ai.sync.base.temp.helpers.website_viewer.WebsiteViewerActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Parcelable
import android.service.chooser.ChooserTarget
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

object IntentUtils {

    /**
     * Filled with String.format; the location and phone number are inserted without URI encoding.
     */
    const val GEO_URI_TEMPLATE = "geo:0,0?q=%s"
    const val TEL_URI_TEMPLATE = "tel:%s"

    private fun describeOpenWebsite(websiteUrl: String) = "openWebsite $websiteUrl"
    private fun describeEmailIntent(emailAddress: String?, bcc: List<String>) =
        "prepareIntentForSendingEmail $emailAddress $bcc"

    private fun describeCustomTab(uri: Uri?) = "openCustomTab uri$uri"

    @JvmStatic
    fun openWebsite(context: Context, websiteUrl: String, launchExternalFirst: Boolean) {
        Logger.log(LogLevel.DEBUG, { describeOpenWebsite(websiteUrl) })

        // An empty URL logs and returns without opening anything.
        if (TextUtils.isEmpty(websiteUrl)) return

        var finalUrl = websiteUrl
        // Add a scheme (and "www.") when the URL has none
        finalUrl = when {
            websiteUrl.startsWith("www") -> "http://$websiteUrl"
            !websiteUrl.startsWith("http") -> "http://www.$websiteUrl"
            else -> websiteUrl
        }

        // Handed to CustomTabLauncher.openCustomTab as the fallback; it logs the uri it receives
        // but opens finalUrl.
        val webviewFallback = object : CustomTabLauncher.CustomTabFallback {
            override fun onFallback(context: Context, uri: Uri) {
                Logger.log(LogLevel.DEBUG, { "webviewFallback openUri $uri" })
                val activityIntent = Intent(context, WebsiteViewerActivity::class.java)
                // With launchExternalFirst, an app that resolves the URL takes it and the in-app
                // viewer is skipped; otherwise, or when no app resolves it, WebsiteViewerActivity
                // shows it.
                if (launchExternalFirst && launchIfResolvable(context, finalUrl)) {
                    return
                }
                WebsiteViewerActivity.putUrl(activityIntent, finalUrl)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                if (context !is Activity) {
                    activityIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

                Logger.log(LogLevel.DEBUG, { "tryStartActivity $activityIntent" })

                AndroidUtils.startActivitySafely(context, activityIntent)
            }
        }

        val uri = Uri.parse(finalUrl)
        with(CustomTabsIntent.Builder()) {
            setToolbarColor(ContextCompat.getColor(context, ColorResources.toolbarColor))
            val intent = build()
            // These flags go on the Custom Tab's underlying intent, so the tab opens as a new task
            // and document even from a non-Activity context.
            intent.intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            Logger.log(LogLevel.DEBUG, { describeCustomTab(uri) })
            CustomTabLauncher.openCustomTab(context, intent, uri, webviewFallback)
        }
    }

    /**
     * Starts the view intent only when the package manager lists at least one activity for it, and
     * reports whether it did; a null or empty result returns false without starting anything.
     */
    @JvmStatic
    fun launchIfResolvable(context: Context, websiteUrl: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl))
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        )
        val queryIntentActivities =
            context.packageManager.queryIntentActivities(intent, 0)
        if (!queryIntentActivities.isNullOrEmpty()) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    @JvmStatic
    fun createViewIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).also {
            it.data = uri
            it.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }
    }

    @JvmStatic
    fun createDialIntent(phoneNumber: String): Intent {
        // For example, "+15550100" gives "tel:+15550100", opened with ACTION_VIEW rather than a
        // dial action.
        val uri = Uri.parse(String.format(TEL_URI_TEMPLATE, phoneNumber))
        return createViewIntent(uri)
    }

    /**
     * Returns null when no activity resolves the mailto intent, so callers must check before
     * starting it.
     */
    @JvmStatic
    fun createEmailIntent(
        context: Context,
        emailAddress: String? = null,
        bcc: List<String>,
        subject: String? = null,
        message: String? = null
    ): Intent? {
        Logger.log(LogLevel.DEBUG, { describeEmailIntent(emailAddress, bcc) })
        val intent = Intent(Intent.ACTION_SENDTO)
        val bccString = bcc.toString().let {
            if (it.length > 2) {
                it.substring(1, it.length - 1)
            } else {
                ""
            }
        }
        val emailURIBuilder = StringBuilder("mailto:${emailAddress ?: ""}?bcc=$bccString")
        // Subject and body are appended only when non-null, each encoded with Uri.encode.
        if (subject != null) {
            emailURIBuilder.append("&subject=${Uri.encode(subject)}")
        }
        if (message != null) {
            emailURIBuilder.append("&body=${Uri.encode(message)}")
        }
        intent.data = Uri.parse(emailURIBuilder.toString())
        return if (context.packageManager.resolveActivity(intent, 0) != null) {
            intent
        } else null
    }

    @JvmStatic
    fun createMapIntent(context: Context, location: String): Intent {
        val geoUri = Uri.parse(String.format(GEO_URI_TEMPLATE, location))
        val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
        // Packages listed here are hidden from the map chooser.
        val excludedPackages = listOf("us.zoom.videomeetings")

        val chooserIntent =
            createChooserExcluding(
                context,
                mapIntent,
                title = context.getString(StringResources.mapChooserTitle),
                forbiddenPackages = excludedPackages
            )
        // The flags go on the chooser intent itself, not on the wrapped geo intent.
        chooserIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        return chooserIntent
    }

    private fun isPackageInList(packages: List<String>, componentName: ComponentName): Boolean {
        return packages.contains(componentName.packageName)
    }

    @JvmStatic
    fun createSmsIntent(body: String?, vararg phones: String): Intent {
        var builder = StringBuilder()
        // Phones are joined with commas, so ("111", "222") gives "111,222", which Uri.encode turns
        // into "smsto:111%2C222"; no phones gives "smsto:".
        for (destination in phones) {
            var tempDestination = destination
            if (builder.isNotEmpty()) {
                tempDestination = ",$destination"
            }
            builder.append(tempDestination)
        }

        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:" + Uri.encode(builder.toString()))
        if (body != null) {
            // The body travels in the sms_body extra, added only when non-null.
            sendIntent.putExtra("sms_body", body)
        }
        return sendIntent
    }

    fun createChooserExcluding(
        context: Context,
        intent: Intent,
        initialIntents: List<LabeledIntent>? = null,
        chooserTargets: List<ChooserTarget>? = null,
        alternateIntents: List<Intent>? = null,
        intentSender: IntentSender? = null,
        title: CharSequence? = null,
        forbiddenPackages: List<String>
    ): Intent = createChooserIntent(
        context,
        intent,
        initialIntents,
        chooserTargets,
        alternateIntents,
        intentSender,
        title
    ) {
        // Matching is by package name, so every activity of a forbidden package is excluded.
        isPackageInList(forbiddenPackages, it)
    }

    fun createChooserIntent(
        context: Context,
        intent: Intent,
        initialIntents: List<LabeledIntent>?,
        chooserTargets: List<ChooserTarget>?,
        alternateIntents: List<Intent>?,
        intentSender: IntentSender?,
        chooserTitle: CharSequence?,
        forbidden: (ComponentName) -> Boolean
    ): Intent {
        // Only activities that resolve the intent are tested, so a forbidden component that does
        // not handle it is never added to the exclusion set.
        val list =
            context.packageManager.queryIntentActivities(intent, 0)

        val blacklist = hashSetOf<ComponentName>()

        list.forEach { info ->
            val activityInfo = info.activityInfo
            val cn = ComponentName(activityInfo.packageName, activityInfo.name)
            if (forbidden(cn)) {
                blacklist.add(cn)
            }
        }

        return Intent.createChooser(intent, chooserTitle, intentSender)
            .apply {
                // Each optional extra is added only when its list is non-null and non-empty.
                if (!initialIntents.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray<Parcelable>())
                }
                if (!alternateIntents.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_ALTERNATE_INTENTS, alternateIntents.toTypedArray<Parcelable>())
                }
                if (!chooserTargets.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_CHOOSER_TARGETS, chooserTargets.toTypedArray<Parcelable>())
                }
            }.apply {
                // The exclusion extra is always set, as an empty array when nothing is forbidden.
                putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, blacklist.toTypedArray())
            }
    }

    fun openInStore(ctx: Context, packageName: String) {
        try {
            ctx.startActivity(createMarketIntent(packageName).apply {
                if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (exception: ActivityNotFoundException) {
            AndroidUtils.startActivitySafely(
                ctx,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).apply {
                    if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    fun createMarketIntent(packageName: String): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
    }
}
