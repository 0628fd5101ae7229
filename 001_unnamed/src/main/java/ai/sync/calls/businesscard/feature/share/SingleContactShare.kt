/*
 * Builds the same kind of share chooser as the multi-contact variant, but for one contact:
 * plain-text ACTION_SEND, a labeled SMS intent and an optional direct-share ChooserTarget.
 * Activity entry points return null unless the activity implements ShareContactListener, and
 * buildContactShareIntent lets callers replace the message-intent, chooser-target and IntentSender
 * steps. The send intent also carries the contact's email and a "jid" extra derived from the
 * phone. The chooser target is null when the contact has no details, and its title comes from the
 * first non-empty contact field. startShareChooser separately opens a plain-text chooser for a URL
 * and shows a toast when that fails.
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
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.tormetia.leader.R
import unnamed.IntentUtils
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.emptyToNull
import unnamed.getLocalizedString
import unnamed.logError
import unnamed.orDefaultString
import unnamed.showToastResource as showToastWithDefaults

// region SingleShare

object SingleContactShare {

fun createShareIntentForActivity(
    activity: Activity,
    shareContact: ShareContact,
    text: String
): Intent? {
    // Without ShareContactListener there is no intent; with it, that activity's class is both
    // target component and message destination.
    val proxyActivity = activity as? ShareContactListener ?: return null
    return buildContactShareIntent(
        context = activity,
        contact = shareContact,
        text = text,
        getChooserTarget = { createListenerChooserTarget(proxyActivity, it) },
        getMessageIntent = { c, t -> createListenerProxyIntent(proxyActivity, c, t) }
    )
}

fun createFragmentShareIntent(
    fragment: Fragment,
    shareContact: ShareContact,
    text: String
): Intent? {
    // Throws when the fragment is detached, and otherwise behaves exactly like
    // createShareIntentForActivity.
    val activity = fragment.requireActivity()
    return createShareIntentForActivity(activity, shareContact, text)
}

fun createActivityShareIntent(
    activity: Activity,
    shareContact: ShareContact,
    text: String,
    gson: Gson
): Intent? {
    val shareActivity = activity as? ShareContactListener ?: return null
    // Here the chooser target names ShareBusinessCardProxyActivity, but the message intent still
    // goes to the listener activity.
    return buildContactShareIntent(
        context = activity,
        contact = shareContact,
        text = text,
        getChooserTarget = { createActivityContactChooserTarget(activity, gson, it) },
        getMessageIntent = { c, t -> createListenerMessageIntent(shareActivity, c, t) }
    )
}

/**
 * The message intent is requested first, then the SMS package is looked up, then the chooser
 * target is built, and the IntentSender is fetched last; the Gson default is used only by the
 * default target lambda.
 */
fun buildContactShareIntent(
    context: Context,
    contact: ShareContact,
    text: String,
    gson: Gson = Gson(),
    getIntentSender: () -> IntentSender = { getShareIntentSender(context) },
    getChooserTarget: (ShareContact) -> ChooserTarget? = { createContactChooserTarget(context, gson, it) },
    getMessageIntent: (ShareContact, String) -> Intent = { c, t -> createProxyMessageIntent(context, c, t) }
): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // Each extra is added only for a non-null field, so a contact without email or phone leaves
    // the intent with just the text and clip data.
    if (contact.email != null) intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.email))
    if (contact.phone != null) intent.putExtra("jid", "${contact.phone}@s.whatsapp.net")
    intent.clipData = ClipData.newPlainText("", text)
    val messageIntent = getMessageIntent(contact, text)

    var messageIntentLabeled = LabeledIntent(
        messageIntent,
        context.packageName,
        context.getString(R.string.sms),
        2131231301 // icon resource
    )
    // A failed lookup is logged and treated as no default SMS app.
    val defaultSmsPackage = try {
        Telephony.Sms.getDefaultSmsPackage(context)
    } catch (e: Exception) {
        logError(e)
        null
    }
    // Only below Android 11 (R) does the label switch to the SMS app's package, label resource and
    // icon; a failed getApplicationInfo keeps the app's own label.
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
    val target = getChooserTarget(contact)
    val extraIntents = listOf(messageIntentLabeled)
    // The chooser target is null when the contact lacks details, and then null is passed instead
    // of a one-item list.
    val extraTargets = target?.let { listOf(it) }
    // The last list holds the default SMS package if one was found, and is empty otherwise.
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

private fun createProxyMessageIntent(context: Context, contact: ShareContact, text: String): Intent {
    return ShareBusinessCardProxyActivity.createContactIntent(context, contact, text)
}

private fun createListenerMessageIntent(shareActivity: ShareContactListener, c: ShareContact, t: String): Intent {
    return createProxyIntent(shareActivity, c, t)
}

private fun <T> createListenerChooserTarget(
    proxyActivity: T,
    shareContact: ShareContact,
): ChooserTarget? where T : ShareContactListener = createChooserTargetFor(proxyActivity, shareContact)

/**
 * Targets ShareBusinessCardProxyActivity with the contact's uuid and full JSON; the result may be
 * null through createChooserTarget.
 */
fun createContactChooserTarget(context: Context, gson: Gson, shareContact: ShareContact): ChooserTarget? {
    val componentName = ComponentName(
        context.packageName,
        ShareBusinessCardProxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putString("uuid", shareContact.uuid)
    extras.putString("contact", gson.toJson(shareContact))
    return shareContact.createChooserTarget(context, componentName, extras)
}

fun getShareIntentSender(context: Context): IntentSender {
    return ShareReceiver.createPendingIntentSender(context)
}

private fun createActivityContactChooserTarget(
    activity: Activity,
    gson: Gson,
    shareContact: ShareContact
): ChooserTarget? {
    val componentName = ComponentName(
        activity.packageName,
        ShareBusinessCardProxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putString("uuid", shareContact.uuid)
    extras.putString("contact", gson.toJson(shareContact))
    return shareContact.createChooserTarget(activity, componentName, extras)
}

private fun createListenerProxyIntent(proxyActivity: ShareContactListener, c: ShareContact, t: String): Intent {
    return createProxyIntent(proxyActivity, c, t)
}


/**
 * The component is the listener's runtime class, so selecting the target relaunches that activity
 * with "uuid" and "contact" extras.
 */
fun <T> createChooserTargetFor(
    proxyActivity: T,
    shareContact: ShareContact,
    gson: Gson = Gson(),
): ChooserTarget? where T : ShareContactListener {
    val componentName = ComponentName(
        proxyActivity.getContext().packageName,
        proxyActivity::class.java.canonicalName!!
    )
    val extras = Bundle()
    extras.putString("uuid", shareContact.uuid)
    extras.putString("contact", gson.toJson(shareContact))
    return shareContact.createChooserTarget(
        proxyActivity.getContext(),
        componentName,
        extras
    )
}

fun <T> createProxyIntent(
    proxyActivity: T,
    shareContact: ShareContact,
    text: String
): Intent where T : ShareContactListener {
    // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing top instance through
    // onNewIntent rather than creating a new one, and NO_ANIMATION suppresses the transition.
    val shareIntent = Intent(proxyActivity.getContext(), proxyActivity::class.java)
    shareIntent.putExtra("msg", text)
    // The contact travels as a Parcelable under "contact", unlike the JSON string used in the
    // chooser target extras.
    shareIntent.putExtra("contact", shareContact)
    shareIntent.addFlags(
        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_NO_ANIMATION)
    )
    return shareIntent
}

fun ShareContact.createChooserTarget(
    context: Context,
    componentName: ComponentName,
    extras: Bundle
): ChooserTarget? {
    // Returns null before any title work when hasContactDetails is false, so callers receive no
    // direct-share target.
    if (!hasContactDetails()) return null

    // Candidates are trimmed and null becomes empty; the chain tries contactName first, then
    // formatted phone, raw phone and email, and an empty result falls back to the localized "sms"
    // string.
    val title = (contactName?.trim() ?: "")
        .orDefaultString(formatted?.trim() ?: "")
        .orDefaultString(phone?.trim() ?: "")
        .orDefaultString(email?.trim() ?: "")
        .emptyToNull()
        ?: context.getLocalizedString(R.string.sms)
    // Every target uses the launcher icon and a fixed score of 1.
    return ChooserTarget(
        title,
        Icon.createWithResource(
            context,
            R.mipmap.ic_launcher
        ),
        1F,
        componentName,
        extras
    )
}


/**
 * Unlike the contact builders, this passes no extra intents, targets or IntentSender, and starts
 * the chooser immediately.
 */
fun startShareChooser(activity: Activity, url: String) {
    try {
        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setChooserTitle(R.string.share_with)
            .setText(url)
            .startChooser()
    } catch (e: Exception) {
        // Any exception from building or starting the chooser is swallowed and reported only
        // through this toast.
        activity.showToastWithDefaults(R.string.app_not_found_for_chosen_operation)
    }
}

// endregion
}
