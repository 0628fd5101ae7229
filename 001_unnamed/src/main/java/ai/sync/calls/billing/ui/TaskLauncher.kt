/*
 * Opens the task editor, optionally prefilled with taskData, when a TASK credit can be spent.
 * Otherwise it opens the limits screen in LIMIT_REACHED mode.
 */
package ai.sync.calls.billing.ui

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.task.ui.edit.EditTaskActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.FeatureType
import unnamed.ReminderTargetType
import unnamed.Task2

class TaskLauncher(
    private val context: Context,
    private val subscriptionStateManager: SubscriptionBilling,
) {
    fun launchTask(taskData: Task2? = null) {
        // The credit is checked even when taskData is passed, so every launch depends on a
        // spendable credit.
        val intent = if (subscriptionStateManager.canSpendCredit(ReminderTargetType.TASK)) {
            EditTaskActivity.Intents.createIntent(context = context, taskData = taskData)
        } else {
            SubscriptionLimitsActivity.createIntent(
                context = context,
                showMode = FeatureType.LIMIT_REACHED,
            )
        }
        // CLEAR_TOP reuses an existing instance of the target activity in the task and finishes
        // the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
