/*
 * Shows reminder notifications when their alarms fire, and opens the usage or gift message screens
 * when those alarms fire. Static helpers create the notification channels, schedule and cancel one
 * exact alarm per reminder, post and silently refresh the missed-calls notification, post general
 * messages, and keep the launcher badge equal to the counts stored in Prefs. Each reminder alarm
 * and reminder notification is keyed by the reminder id as a string. The id goes in as an Intent
 * category and as a notification tag, so scheduling, firing and clearing must all build the same
 * intent. On Android O and later, init must run before anything is posted so the channels exist.
 */
package com.tormetia.leader.managers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Reminder;
import com.tormetia.leader.ui.GiftMessageActivity;
import com.tormetia.leader.ui.MainActivity;
import com.tormetia.leader.ui.UsageMessageActivity;

import java.util.Calendar;
import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Receives its own alarm broadcasts, which are told apart only by action string; the static
 * methods can be called from anywhere with a Context.
 */
public class NotificationsManager extends BroadcastReceiver {
    /**
     * Each of these values is used both as a notification id and, converted to a string, as the id
     * of the matching channel created in init.
     */
    public static final int NOTIF_ID_MISSED_CALLS = 100;
    public static final int NOTIF_ID_REMINDERS = 101;
    public static final int NOTIF_ID_MESSAGES = 102;

    /**
     * Actions set on the alarm intents this class schedules and checked again in onReceive.
     */
    private static final String ACTION_REMINDER = "ACTION_REMINDER";
    private static final String ACTION_USAGE_NOTIFICATION = "ACTION_USAGE_NOTIFICATION";
    private static final String ACTION_GIFT_NOTIFICATION = "ACTION_GIFT_NOTIFICATION";

    private static final String EXTRA_REMINDER_ID = "reminderId";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ACTION_REMINDER)) {
            // A missing extra gives -1; the branch stops when DbHelper returns no reminder for the
            // id.
            long reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, -1l);
            Reminder reminder = DbHelper.getInstance(context).getReminder(reminderId);
            if (reminder == null) {
                return;
            }

            Customer customer = null;
            // Only reminders with a positive customer id are tied to a customer; others are shown
            // with no customer lookup.
            if (reminder.customerId > 0) {
                customer = DbHelper.getInstance(context).getCustomer(reminder.customerId);

                // A linked customer that no longer exists or is marked notCustomer gets no
                // notification at all.
                if (customer == null) {
                    return;
                }

                if (TextUtils.equals(customer.getStatus(), "notCustomer")) {
                    return;
                }

                // A hidden customer is moved back to lead status as a side effect of their
                // reminder firing.
                if (TextUtils.equals(customer.getStatus(), "hidden")) {
                    customer.setStatus(context, "lead");
                }
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, String.valueOf(NOTIF_ID_REMINDERS));

            String title = reminder.title;
            String customerName = (customer != null ? customer.getDisplayName(context) :
                    context.getString(R.string.reminder_add));
            String contentText = null;

            // With an empty title the customer name, or the reminder_add string when there is no
            // customer, becomes the title and there is no body text. With a title and a customer,
            // the customer name becomes the body. With a title and no customer, the body stays
            // null.
            if (TextUtils.isEmpty(title)) {
                title = customerName;
            } else if (customer != null) {
                contentText = customerName;
            }

            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.notification_reminder)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSound(Prefs.getReminderRingtone(context))
                    .setLights(Color.RED, 3000, 3000)
                    .setColor(Color.RED)
                    .setColorized(true)
                    .setContentTitle(title)
                    .setContentText(contentText);

            if (Prefs.getReminderVibrate(context)) {
                // The pattern starts with a delay and then alternates vibrate and pause, each 1000
                // ms, giving two one-second buzzes.
                builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            }

            Intent actionIntent = new Intent(context, MainActivity.class);
            // The category makes this intent differ per reminder, so PendingIntents with request
            // code 0 and FLAG_UPDATE_CURRENT do not overwrite each other's reminder id extra.
            actionIntent.addCategory(String.valueOf(reminderId));
            actionIntent.putExtra("actionReminderReminderID", reminder.id);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(String.valueOf(reminderId), NOTIF_ID_REMINDERS, builder.build());

            // The triggered-reminder count is saved before updateAppBadge, which reads it back
            // from Prefs.
            Prefs.setRemindersTriggeredNotificationCurrentCount(context,
                    DbHelper.getInstance(context).getRemindersCount(false, false));
            updateAppBadge(context);
        } else if (TextUtils.equals(intent.getAction(), ACTION_USAGE_NOTIFICATION)) {
            // The usage screen opens only if the UI was never launched or was last launched more
            // than 24 hours before the alarm. For example, a last launch 30 hours ago is earlier
            // than now minus 24 hours, so it shows.
            boolean showMessage = false;
            Date lastUI = Prefs.getLaunchUITime(context);
            if (lastUI == null) {
                showMessage = true;
            } else {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR_OF_DAY, -24);
                if (lastUI.getTime() < cal.getTimeInMillis()) {
                    showMessage = true;
                }
            }
            if (showMessage) {
                Intent usageIntent = new Intent(context, UsageMessageActivity.class);
                usageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(usageIntent);
            }
        } else if (TextUtils.equals(intent.getAction(), ACTION_GIFT_NOTIFICATION)) {
            // GiftMessageActivity decides by itself whether its screen should appear.
            if (GiftMessageActivity.isConditionMet(context)) {
                Intent usageIntent = new Intent(context, GiftMessageActivity.class);
                usageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(usageIntent);
            }
        }
    }

    /**
     * Creates the three channels on O and later, re-registers every dated reminder, and schedules
     * the usage alarm once. A channel's settings, such as its vibration pattern, take effect only
     * when it is first created; later calls do not change settings the user controls.
     */
    public static void init(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel chMessages = new NotificationChannel(String.valueOf(NOTIF_ID_MESSAGES),
                    context.getString(R.string.general_messages),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(chMessages);

            NotificationChannel chMissedCalls =
                    new NotificationChannel(String.valueOf(NOTIF_ID_MISSED_CALLS),
                            context.getString(R.string.menu_missed_calls_notification),
                            NotificationManager.IMPORTANCE_DEFAULT);
            chMissedCalls.setVibrationPattern(new long[]{500, 500, 500, 500, 500});
            notificationManager.createNotificationChannel(chMissedCalls);

            NotificationChannel chReminders = new NotificationChannel(String.valueOf(NOTIF_ID_REMINDERS),
                    context.getString(R.string.menu_reminders), NotificationManager.IMPORTANCE_DEFAULT);
            chReminders.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            notificationManager.createNotificationChannel(chReminders);
        }

        // Each reminder goes through addReminder, so past or completed reminders are cleared here
        // instead of scheduled.
        rescheduleAllReminders(context);

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The preference is set right after scheduling and never reset here, so the 48-hour usage
        // alarm is scheduled at most once, however often init runs.
        if (!Prefs.getSharedPreferences(context).getBoolean("usageNotificationSetReminder", false)) {
            Intent intent = new Intent(context, NotificationsManager.class);
            intent.setAction(ACTION_USAGE_NOTIFICATION);
            // Request code 0 is shared with the reminder alarms, but the different action and the
            // missing category keep this a separate PendingIntent.
            PendingIntent alarmIntent =
                    PendingIntent.getBroadcast(context, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.HOUR_OF_DAY, 48);
            // The plain set call lets the system batch the alarm on newer API levels, so the usage
            // check is not exact to the minute.
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntent);
            Prefs.getSharedPreferences(context).edit().putBoolean("usageNotificationSetReminder", true).apply();
        }
    }

    /**
     * Rebuilds the intent addReminder uses: the same component, action and category. Matching
     * ignores extras, so this finds the same PendingIntent. The method then cancels the alarm,
     * removes any reminder notification posted with this tag, and cancels the PendingIntent
     * itself. It always returns true.
     */
    public static boolean clearReminder(Context context, long reminderID) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsManager.class);
        intent.setAction(ACTION_REMINDER);
        intent.addCategory(String.valueOf(reminderID));
        intent.putExtra(EXTRA_REMINDER_ID, reminderID);
        PendingIntent alarmIntent =
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarmIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(String.valueOf(reminderID), NOTIF_ID_REMINDERS);

        alarmIntent.cancel();
        return true;
    }

    /**
     * Returns false and clears instead of scheduling when the reminder has no date, is completed,
     * or is due before now. For example, one due a minute ago is cleared. Otherwise it schedules
     * one exact wakeup alarm at the due time and returns true.
     */
    public static boolean addReminder(Context context, Reminder reminder) {
        if (reminder.date == null || reminder.completed ||
                reminder.date.getTime() < (new Date()).getTime()) {
            clearReminder(context, reminder.id);
            return false;
        }

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsManager.class);
        intent.setAction(ACTION_REMINDER);
        intent.addCategory(String.valueOf(reminder.id));
        intent.putExtra(EXTRA_REMINDER_ID, reminder.id);
        PendingIntent alarmIntent =
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android M on, the allow-while-idle variant keeps Doze from putting off the
        // reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.date.getTime(), alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminder.date.getTime(), alarmIntent);
        }
        return true;
    }

    public static void removeAllReminders(Context context) {
        // Only reminders returned by getRemindersWithDate are cleared; any others keep any alarm
        // they still have.
        for (Reminder reminder : DbHelper.getInstance(context).getRemindersWithDate()) {
            clearReminder(context, reminder.id);
        }
    }

    public static void rescheduleAllReminders(Context context) {
        for (Reminder reminder : DbHelper.getInstance(context).getRemindersWithDate()) {
            addReminder(context, reminder);
        }
    }

    /**
     * Posts, refreshes or removes the single missed-calls notification from the new counts, then
     * stores all three counts and updates the badge.
     */
    public static void handleMissedCallsNotification(Context context, int newMissedCustomerCalls,
                                                     int newMissedLeadCalls, int newRemindersTriggered) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int cnt = newMissedLeadCalls + newMissedCustomerCalls;

        if (cnt == 0) {
            notificationManager.cancel(NOTIF_ID_MISSED_CALLS);
        } else {
            Pair<Integer, Integer> currentCount = Prefs.getMissedCallsNotificationCurrentCount(context);
            // When both counts equal the stored ones, nothing is posted, so the user is not
            // alerted again.
            if (newMissedCustomerCalls != currentCount.first || newMissedLeadCalls != currentCount.second) {
                // True when neither count grew, for example when stored (2,1) becomes (1,1); the
                // change is then shown without sound, lights or vibration. Going from (2,1) to
                // (3,1) makes it false and alerts the user.
                boolean setOnlyOnce = (newMissedCustomerCalls <= currentCount.first &&
                        newMissedLeadCalls <= currentCount.second);

                boolean sendMissedCallsNotification = true;

                // When the counts did not grow, only update a notification that is still shown
                if (setOnlyOnce) {
                    // getActiveNotifications exists only from M on. There, a silent update is
                    // posted only if the old notification is still shown, so one the user
                    // dismissed is not brought back. Below M it is always reposted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sendMissedCallsNotification = false;
                        for (StatusBarNotification oldNotification :
                                notificationManager.getActiveNotifications()) {
                            if (oldNotification.getId() == NOTIF_ID_MISSED_CALLS) {
                                sendMissedCallsNotification = true;
                                break;
                            }
                        }
                    }
                }

                if (sendMissedCallsNotification) {
                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(context, String.valueOf(NOTIF_ID_MISSED_CALLS));

                    String title = "";
                    String text = "";

                    // Lead misses go into the title with a trailing newline and customer misses
                    // into the body; either stays empty when its count is zero.
                    if (newMissedLeadCalls > 0) {
                        title = title + context.getString(R.string.notification_leads_missed_calls_text, newMissedLeadCalls) +
                                "\n";
                    }

                    if (newMissedCustomerCalls > 0) {
                        text = text + context.getString(R.string.notification_customers_missed_calls_text, newMissedCustomerCalls);
                    }

                    builder.setPriority(NotificationCompat.PRIORITY_MAX)
                            .setSmallIcon(R.mipmap.notification_leads)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setColor(0xFF52B6FB)
                            .setColorized(true)
                            .setContentTitle(title)
                            .setContentText(text)
                            .setOnlyAlertOnce(setOnlyOnce)
                            .setNumber(newMissedCustomerCalls + newMissedLeadCalls);

                    if (!setOnlyOnce) {
                        builder.setSound(Prefs.getMissedCallsNotificationRingtone(context))
                                .setLights(Color.RED, 1500, 1500);

                        if (Prefs.getMissedCallsNotificationVibrate(context)) {
                            builder.setVibrate(new long[]{500, 500, 500, 500, 500});
                        }
                    }

                    Intent actionIntent = new Intent(context, MainActivity.class);
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // A tap opens the Leads tab if any lead calls were missed, otherwise the
                    // Customers tab.
                    actionIntent.putExtra("navigate",
                            newMissedLeadCalls > 0 ? R.id.navigationLeads : R.id.navigationCustomers);

                    // Request code 99 keeps this PendingIntent apart from sendNotification's
                    // default one. Both target MainActivity with no category, so with the same
                    // code FLAG_UPDATE_CURRENT would swap their extras.
                    builder.setContentIntent(PendingIntent.getActivity(context, 99, actionIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

                    notificationManager.notify(NOTIF_ID_MISSED_CALLS, builder.build());
                }
            }
        }

        // Stored on every call, including when the count is zero or unchanged, so the next call
        // compares against the latest counts.
        Prefs.setMissedCallsNotificationCurrentCount(context,
                newMissedCustomerCalls, newMissedLeadCalls);

        Prefs.setRemindersTriggeredNotificationCurrentCount(context, newRemindersTriggered);

        updateAppBadge(context);
    }

    /**
     * The badge shows the stored missed customer calls, missed lead calls and triggered reminders
     * added together, which is 0 when all three are zero.
     */
    private static void updateAppBadge(Context context) {
        Pair<Integer, Integer> missedCalls = Prefs.getMissedCallsNotificationCurrentCount(context);
        int reminders = Prefs.getRemindersTriggeredNotificationCurrentCount(context);

        ShortcutBadger.applyCount(context, missedCalls.first + missedCalls.second + reminders);
    }

    public static void sendNotification(Context context, String tag, String title, String text,
                                        PendingIntent pendingIntent) {
        // With no PendingIntent given, a tap brings MainActivity to the front and clears the
        // activities above it.
        if (pendingIntent == null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // With an empty title the text moves up to become the title, so the notification never
        // shows an empty title line.
        if (TextUtils.isEmpty(title)) {
            title = text;
            text = null;
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, String.valueOf(
                        NOTIF_ID_MESSAGES))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setColor(Color.RED)
                        .setColorized(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Untagged messages share id 102 and replace each other. Each distinct tag keeps its own
        // notification, which clearNotification removes.
        if (TextUtils.isEmpty(tag)) {
            notificationManager.notify(NOTIF_ID_MESSAGES, builder.build());
        } else {
            notificationManager.notify(tag, NOTIF_ID_MESSAGES, builder.build());
        }
    }

    public static void clearNotification(Context context, String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the message notification posted with this tag; a null tag matches the
        // untagged one.
        manager.cancel(tag, NOTIF_ID_MESSAGES);
    }
}
