/*
 * Builds a system share chooser for a list of contacts, made of a plain-text ACTION_SEND carrying
 * the message, one extra labeled SMS intent and an optional direct-share ChooserTarget. The public
 * entry points differ only in the lambdas they pass to buildContactsShareIntent, which calls them
 * for the message intent, the chooser target and the IntentSender. The activity-based entry points
 * need the activity to implement ShareContactListener and return null otherwise; the defaults
 * route through ShareBusinessCardProxyActivity. Contacts reach a target either as a deduplicated
 * uuid list plus a Gson JSON string in its extras, or as a parcelable list in the message intent.
 */
package ai.sync.calls.businesscard.feature.share

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LabeledIntent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.service.chooser.ChooserTarget
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.tormetia.leader.R
import unnamed.IntentUtils
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.getLocalizedString
import unnamed.logError

object MultiContactShare {

fun createContactsShareIntent(
    activity: Activity,
    shareContacts: List<ShareContact>,
    text: String
): Intent? {
    // Nothing is built when the activity is not a ShareContactListener; otherwise the listener's
    // own class becomes both the chooser target component and the message intent destination.
    val shareActivity = activity as? ShareContactListener ?: return null
    return buildContactsShareIntent(
        context = activity,
        contacts = shareContacts,
        text = text,
        getChooserTarget = { createListenerContactsChooserTarget(shareActivity, it) },
        getMessageIntent = { c, t -> createListenerContactsMessage(shareActivity, c, t) }
    )
}

fun createFragmentContactsShareIntent(
    fragment: Fragment,
    shareContacts: List<ShareContact>,
    text: String
): Intent? {
    // requireActivity throws when the fragment is not attached, so a detached fragment fails here
    // instead of returning null.
    val activity = fragment.requireActivity()
    return createContactsShareIntent(activity, shareContacts, text)
}

fun createActivityContactsShareIntent(
    activity: Activity,
    shareContacts: List<ShareContact>,
    text: String,
    gson: Gson
): Intent? {
    // The cast only gates the call and feeds the message intent; the chooser target below always
    // names ShareBusinessCardProxyActivity, and gson serves only that target's JSON extra.
    val shareActivity = activity as? ShareContactListener ?: return null
    return buildContactsShareIntent(
        context = activity,
        contacts = shareContacts,
        text = text,
        getChooserTarget = { createActivityContactsChooserTarget(activity, gson, it) },
        getMessageIntent = { c, t -> createListenerContactsIntent(shareActivity, c, t) }
    )
}

/**
 * The Gson default is used only by the default chooser-target lambda. The message intent is
 * requested first, the chooser target after the SMS lookup, and the IntentSender last, while the
 * chooser arguments are evaluated.
 */
fun buildContactsShareIntent(
    context: Context,
    contacts: List<ShareContact>,
    text: String,
    gson: Gson = Gson(),
    getIntentSender: () -> IntentSender = { getContactsShareIntentSender(context) },
    getChooserTarget: (List<ShareContact>) -> ChooserTarget? = { createContactsChooserTarget(context, gson, it) },
    getMessageIntent: (List<ShareContact>, String) -> Intent = { c, t -> createProxyMessageIntentForContacts(context, c, t) }
): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // Contacts without an email are dropped, and EXTRA_EMAIL is set only if any remain; for
    // example, three contacts with one email give a one-element array.
    val emails = contacts.mapNotNull { shareContact -> shareContact.email }
    if (emails.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_EMAIL, emails.toTypedArray())
    }
    intent.clipData = ClipData.newPlainText("", text)
    val messageIntent = getMessageIntent(contacts, text)

    // Starts with this app's package and "sms" label, and is replaced below only when the default
    // SMS app's info can be read.
    var messageIntentLabeled = LabeledIntent(
        messageIntent,
        context.packageName,
        context.getString(R.string.sms),
        2131231301 // icon resource
    )
    // A failed lookup is logged and treated as no default SMS app, so the chooser is still built.
    val defaultSmsPackage = try {
        Telephony.Sms.getDefaultSmsPackage(context)
    } catch (e: Exception) {
        logError(e)
        null
    }
    // The SMS app's own package, label resource and icon are used only below Android 11 (R); from
    // R on, or if getApplicationInfo fails, the initial label stays.
    if (defaultSmsPackage != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val applicationInfo = try {
            context.packageManager.getApplicationInfo(defaultSmsPackage, 0)
        } catch (e: Exception) {
            logError(e)
            null
        }
        applicationInfo?.let {
            messageIntentLabeled = LabeledIntent(
                messageIntent,
                it.packageName,
                it.labelRes,
                it.icon
            )
        }
    }
    val target = getChooserTarget(contacts)
    val extraIntents = listOf(messageIntentLabeled)
    // A null target gives null rather than an empty list of extra targets.
    val extraTargets = target?.let { listOf(it) }
    // The default SMS package, when found, goes in the last list; otherwise that list is empty.
    return IntentUtils.createChooserExcluding(
        context,
        intent,
        extraIntents,
        extraTargets,
        null,
        getIntentSender(),
        context.getString(R.string.share_with),
        listOfNotNull(defaultSmsPackage)
    )
}

private fun createListenerContactsMessage(shareActivity: ShareContactListener, c: List<ShareContact>, t: String): Intent {
    return createContactsProxyIntent(shareActivity, c, t)
}

private fun createListenerContactsIntent(
    shareActivity: ShareContactListener,
    c: List<ShareContact>,
    t: String
): Intent {
    return createContactsProxyIntent(shareActivity, c, t)
}

private fun createProxyMessageIntentForContacts(context: Context, contacts: List<ShareContact>, text: String): Intent {
    return ShareBusinessCardProxyActivity.createContactsIntent(context, contacts, text)
}

private fun <T> createListenerContactsChooserTarget(
    shareActivity: T,
    contacts: List<ShareContact>,
): ChooserTarget where T : ShareContactListener {
    return createContactsChooserTargetFor(shareActivity, contacts)
}

fun getContactsShareIntentSender(context: Context): IntentSender {
    return ShareReceiver.createPendingIntentSender(context)
}

/**
 * uuids are deduplicated in first-seen order, e.g. [a, b, a] becomes [a, b], while the "contacts"
 * JSON keeps every entry, duplicates included.
 */
fun createContactsChooserTarget(context: Context, gson: Gson, contacts: List<ShareContact>): ChooserTarget {
    val componentName = ComponentName(
        context.packageName,
        ShareBusinessCardProxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putStringArrayList("uuids", ArrayList(contacts.map { it.uuid }.distinct()))
    extras.putString("contacts", gson.toJson(contacts))
    return createContactsChooserTargetFromExtras(context, componentName, extras)
}

private fun createActivityContactsChooserTarget(
    activity: Activity,
    gson: Gson,
    contacts: List<ShareContact>
): ChooserTarget {
    val componentName = ComponentName(
        activity.packageName,
        ShareBusinessCardProxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putStringArrayList("uuids", ArrayList(contacts.map { it.uuid }.distinct()))
    extras.putString("contacts", gson.toJson(contacts))
    return createContactsChooserTargetFromExtras(activity, componentName, extras)
}


fun <T> createContactsChooserTargetFor(
    proxyActivity: T,
    contacts: List<ShareContact>,
    gson: Gson = Gson(),
): ChooserTarget where T : ShareContactListener {
    // The component is the listener's runtime class, so picking this target reopens that same
    // activity.
    val componentName = ComponentName(
        proxyActivity.getContext().packageName,
        proxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putStringArrayList("uuids", ArrayList(contacts.map { it.uuid }.distinct()))
    extras.putString("contacts", gson.toJson(contacts))
    return createContactsChooserTargetFromExtras(
        proxyActivity.getContext(),
        componentName,
        extras
    )
}

fun <T> createContactsProxyIntent(
    proxyActivity: T,
    shareContacts: List<ShareContact>,
    text: String
): Intent where T : ShareContactListener {
    // An explicit intent to the listener's class; CLEAR_TOP with SINGLE_TOP lets an existing
    // instance at the top receive it through onNewIntent instead of a new instance being created.
    val shareIntent = Intent(proxyActivity.getContext(), proxyActivity::class.java)
    shareIntent.putExtra("msg", text)
    shareIntent.putParcelableArrayListExtra(
        "contacts",
        ArrayList(shareContacts)
    )
    shareIntent.addFlags(
        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_NO_ANIMATION)
    )
    return shareIntent
}

fun createContactsChooserTargetFromExtras(
    context: Context,
    componentName: ComponentName,
    extras: Bundle
): ChooserTarget {
    // The title is always the localized "sms" string with score 1.0, whatever the contacts are.
    return ChooserTarget(
        context.getLocalizedString(R.string.sms),
        Icon.createWithResource(context, R.mipmap.ic_launcher),
        1.0F,
        componentName,
        extras
    )
}
}
