/*
 * Opens the note screen, or opens the limits screen in LIMIT_REACHED mode when creating a
 * non-personal note would need a credit that cannot be spent.
 */
package ai.sync.calls.billing.ui

import ai.sync.calls.activity.note.NoteActivity
import ai.sync.calls.billing.SubscriptionBilling
import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.FeatureType
import unnamed.ReminderTargetType
import unnamed.NoteArgs
import unnamed.NoteType

class NoteLauncher(
    private val context: Context,
    private val subscriptionStateManager: SubscriptionBilling,
) {
    fun launchNote(noteArgs: NoteArgs) {
        // An empty uuid marks a new note. Personal notes and existing notes skip the credit check,
        // because it is the last operand and short-circuits.
        val intent = if (noteArgs.type !=  NoteType.PERSONAL && noteArgs.uuid.isEmpty() && subscriptionStateManager.canSpendCredit(ReminderTargetType.NOTE).not()) {
            SubscriptionLimitsActivity.createIntent(context, FeatureType.LIMIT_REACHED)
        } else NoteActivity.createIntent(context, noteArgs)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
