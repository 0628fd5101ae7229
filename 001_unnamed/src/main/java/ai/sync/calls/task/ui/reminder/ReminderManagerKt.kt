/*
 * Shared PendingIntent flags: reuse a matching intent, replacing its extras, and keep it
 * immutable.
 */
@file:JvmName("ReminderManagerKt")

package ai.sync.calls.task.ui.reminder

import android.app.PendingIntent

private const val INEXACT_WINDOW_MS = 10 * 60 * 1000L

fun updateCurrentFlags() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
