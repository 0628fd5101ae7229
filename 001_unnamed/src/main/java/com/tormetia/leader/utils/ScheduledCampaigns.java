/*
 * Defines a fixed list of time-windowed in-app campaigns and drives both their notifications and
 * their prompts. The constructor builds the list, and init calls scheduleAlarms, which sets one
 * exact wake-up alarm for each notifying campaign that has not ended yet. Each alarm comes back to
 * onReceive, which records that the notification was handled and posts it if the campaign is
 * eligible. Later, showPromptIfConditionsMet shows the dialog for the first campaign whose window
 * is open, whose notification has been recorded and whose prompt has not been shown. Shown state
 * lives in Prefs under the keys "notification/<id>" and "prompt/<id>", so each campaign id
 * notifies at most once and prompts at most once.
 */
package com.tormetia.leader.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.common.Coupon;
import com.tormetia.leader.managers.NotificationsManager;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.UpgradeToProActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Alarms target this class explicitly, so onReceive runs on an instance the system creates through
 * the public constructor. That instance is separate from the one getInstance returns, which is why
 * the constructor loads the campaigns itself.
 */
public class ScheduledCampaigns extends BroadcastReceiver
{
    /**
     * Created lazily by getInstance; onReceive does not use it.
     */
    private static ScheduledCampaigns  instance;

    /**
     * Base for every campaign: its defaults return null, false or 0, so a subclass overrides only
     * what it needs. Being an inner class, each campaign belongs to one ScheduledCampaigns
     * instance.
     */
    public class Campaign
    {
        public Calendar campaignStart(Context c) { return null; }
        public Calendar campaignEnd(Context c) { return null; }
        public String id(Context c) { return null; }
        public String sku() { return null; }
        public int icon(Context c) { return 0; }
        public String title(Context c) { return null; }
        public String message(Context c) { return null; }
        public String messageHtml(Context c) { return null; }
        public boolean includeNotification(Context c) { return false; }
        public boolean includeCancelButton(Context c) { return false; }
        public boolean isConditionsMet(Context c) { return false; }
        public String positiveButtonText(Context c) { return null; }
        /**
         * The only non-empty text default, so a campaign gets a negative button unless it
         * overrides this to return null, which every campaign in loadMessages does.
         */
        public String negativeButtonText(Context c) { return c.getString(R.string.gift_out_app_negative); }
        public void onPositiveButtonSelected(Context c) { }
        public void onNegativeButtonSelected(Context c) { }

        /**
         * Builds a non-cancelable dialog from this campaign's getters. A non-empty HTML message
         * takes precedence over the plain one. A button is added only when its text is non-empty,
         * with the negative button in normal style added before the positive button in bold. The
         * callbacks capture c, so they run with the same Context that showed the dialog.
         */
        public void showPrompt(final Context c) {

            final MessageDialog dialog= new MessageDialog(c, false)
                    .setCancelable(false)
                    .setHasCancelButton(includeCancelButton(c))
                    .setIcon(ContextCompat.getDrawable(c, icon(c)))
                    .setTitle(title(c));
            if(!TextUtils.isEmpty(messageHtml(c)))
                dialog.setMessageHtml(messageHtml(c));
            else
                dialog.setMessage(message(c));

            if(!TextUtils.isEmpty(negativeButtonText(c))) {
                dialog.addActionButton(negativeButtonText(c), MessageDialog.ActionButtonType.NORMAL,
                        new Runnable() {
                            @Override
                            public void run() {
                                onNegativeButtonSelected(c);
                            }
                        });
            }
            if(!TextUtils.isEmpty(positiveButtonText(c))) {
                dialog.addActionButton(positiveButtonText(c), MessageDialog.ActionButtonType.BOLD,
                        new Runnable() {
                            @Override
                            public void run() {
                                onPositiveButtonSelected(c);
                            }
                        });
            }
            dialog.show();
        }
    }

    /**
     * Filled once by loadMessages in the constructor; its order decides which campaign
     * showPromptIfConditionsMet picks first.
     */
    private List<Campaign> campaigns;

    private void loadMessages() {

        // Fixed one-off window, unlike the yearly campaigns below whose dates follow the current
        // year.
        Campaign rateRequestCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                // Calendar.set leaves in place the milliseconds that getInstance took from the
                // current time, which is why isConditionsMet zeroes them on the start.
                d.set(2020, Calendar.JANUARY, 26, 17, 55, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(2020, Calendar.FEBRUARY, 10, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                return "RR/01/2020";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_2_title);
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_2_message);
            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.gift_out_app_positive);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                // Every campaign in this list uses the same gate: it applies only while Prefs
                // reports no purchase.
                return  !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                // After rateAppInGooglePlay, a coupon keyed by this campaign's id is stored as the
                // current one.
                Utils.rateAppInGooglePlay(c, false);

                // Give a coupon to people who just rated the app
                Coupon coupon = new Coupon(id(c));
                Prefs.setCurrentCoupon(c, coupon);

            }

            @Override
            public void showPrompt(Context c) {
                super.showPrompt(c);

                // Runs after super.showPrompt has built and shown the dialog, so RateRequest is
                // told not to show again only once this prompt has actually appeared.
                RateRequest.dontShowAgainInThisVersion(c);

            }
        };

        Campaign birthdayCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(2020, Calendar.FEBRUARY, 18, 15, 5, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(2020, Calendar.MARCH, 4, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                return "SALE-BIRTHDAY-2020";
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.80";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_2_title);
            }

            @Override
            public String messageHtml(Context c) {
                // Overrides messageHtml rather than message, so showPrompt renders this text as
                // HTML. The values 2 and 80 fill the format placeholders of the string resources.
                return c.getString(R.string.gift_sale_birthday, 2)+ "<br>"+
                        "<br><big><strong>"+
                        c.getString(R.string.gift_sale_yearly_discount, 80) +
                        "</strong></big><br>"+
                        "<br>"+c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_go_for_it);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };


        // Yearly window: start and end both take the current year, so the window recurs every
        // year. The id adds the start year, which gives fresh Prefs keys each year.
        Campaign marchCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.MARCH, 7, 17, 55, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.MARCH, 14, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                // Rebuilt on every call, so the id changes when the calendar year changes.
                return "SALE-MARYEAR-"+campaignStart(c).get(Calendar.YEAR);
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.30";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_2_title);
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_sale_yearly_discount, 30)+"\n\n"+
                        c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_upgrade_now);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };


        // Same yearly pattern as marchCampaign, in its own month.
        Campaign juneCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.JUNE, 7, 17, 55, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.JUNE, 14, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                return "SALE-JUNYEAR-"+campaignStart(c).get(Calendar.YEAR);
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.30";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_2_title);
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_sale_yearly_discount, 30)+"\n\n"+
                        c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_upgrade_now);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };

        // Same yearly pattern as marchCampaign, in its own month.
        Campaign septemberCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.SEPTEMBER, 7, 17, 55, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                d.set(d.get(Calendar.YEAR), Calendar.SEPTEMBER, 14, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                return "SALE-SEPYEAR-"+campaignStart(c).get(Calendar.YEAR);
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.30";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_2_title);
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_sale_yearly_discount, 30)+"\n\n"+
                        c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_upgrade_now);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };


        // Window crosses the year boundary: it opens in December and closes early the following
        // January.
        Campaign newYearCampaign = new Campaign() {

            @Override
            public Calendar campaignStart(Context c) {
                Calendar d = Calendar.getInstance();
                int year = d.get(Calendar.YEAR);
                // Early January still belongs to the window that started the previous December.
                if(d.get(Calendar.MONTH) == Calendar.JANUARY)
                    year--;
                // Example: in January of year Y the start is December of Y-1, so the window can
                // still be open. In any other month of Y the start is December of Y, which lies
                // ahead until December.
                d.set(year, Calendar.DECEMBER, 14, 17, 55, 0);
                return d;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                Calendar d = Calendar.getInstance();
                // The end year is derived from the start, not from now. In January of Y it is
                // January of Y, and in December of Y it is January of Y+1, so both halves of the
                // window share one end.
                d.set(campaignStart(c).get(Calendar.YEAR)+1, Calendar.JANUARY, 3, 0, 0, 0);
                return d;
            }

            @Override
            public String id(Context c) {
                // Keyed by the start year, so December and the following January share one id and
                // one pair of Prefs flags.
                return "SALE-NEWYEAR-"+campaignStart(c).get(Calendar.YEAR);
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.30";
            }

            @Override
            public String title(Context c) {
                // Uses the current year rather than the start year, so the number in the title
                // changes at the year boundary while the id does not.
                return c.getString(R.string.gift_title_new_year, Calendar.getInstance().get(Calendar.YEAR) ).toUpperCase();
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_sale_yearly_discount, 30)+"\n\n"+
                        c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_upgrade_now);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };

        Campaign blackFridayCampaign = new Campaign() {
            @Override
            public Calendar campaignStart(Context c) {
                // Resolves the fourth Thursday of November in the current year at 17:55, using
                // DAY_OF_WEEK together with DAY_OF_WEEK_IN_MONTH. It then steps six days back, so
                // the window opens on the Friday one week before that Thursday.
                GregorianCalendar startCal = new GregorianCalendar();
                startCal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                startCal.set(Calendar.MONTH, Calendar.NOVEMBER);
                startCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                startCal.set(Calendar.DAY_OF_WEEK_IN_MONTH, 4);
                startCal.set(Calendar.HOUR_OF_DAY, 17);
                startCal.set(Calendar.MINUTE, 55);
                startCal.set(Calendar.SECOND, 0);
                startCal.add(Calendar.DAY_OF_YEAR, -6);
                return startCal;
            }

            @Override
            public Calendar campaignEnd(Context c) {
                // Truncates the start to midnight and adds nine days. The opening Friday at 17:55
                // becomes 00:00 on the Sunday three days after the fourth Thursday, so the window
                // closes as that Sunday begins.
                Calendar d = campaignStart(c);
                d.set(Calendar.HOUR_OF_DAY, 0);
                d.set(Calendar.MINUTE, 0);
                d.set(Calendar.SECOND, 0);
                d.add(Calendar.DAY_OF_YEAR, 9);
                return d;
            }

            @Override
            public String id(Context c) {
                return "SALE-BLACKFRIDAY-"+campaignStart(c).get(Calendar.YEAR);
            }

            @Override
            public String sku() {
                return "pro.yearly.350.intro.50";
            }

            @Override
            public String title(Context c) {
                return c.getString(R.string.gift_title_black_friday).toUpperCase();
            }

            @Override
            public String message(Context c) {
                return c.getString(R.string.gift_biggest_sale)+"\n\n"+
                        c.getString(R.string.gift_sale_yearly_discount, 50)+"\n\n"+
                        c.getString(R.string.gift_dont_miss);

            }

            @Override
            public boolean includeNotification(Context c) {
                return true;
            }

            @Override
            public boolean includeCancelButton(Context c) {
                return true;
            }

            @Override
            public String positiveButtonText(Context c) {
                return c.getString(R.string.button_upgrade_now);
            }

            @Override
            public String negativeButtonText(Context c) {
                return null;
            }

            @Override
            public int icon(Context c) {
                return R.drawable.gift;
            }

            @Override
            public boolean isConditionsMet(Context c) {
                return !Prefs.getPurchased(c);
            }

            @Override
            public void onPositiveButtonSelected(Context c) {
                c.startActivity(new Intent(c, UpgradeToProActivity.class));
            }
        };

        // Order matters: showPromptIfConditionsMet shows only the first eligible campaign on each
        // call.
        campaigns = new ArrayList<>();

        campaigns.add(rateRequestCampaign);
        campaigns.add(birthdayCampaign);

        campaigns.add(marchCampaign);
        campaigns.add(juneCampaign);
        campaigns.add(septemberCampaign);
        campaigns.add(newYearCampaign);
        campaigns.add(blackFridayCampaign);

    }

    /**
     * Returns the field itself rather than a copy, in the order loadMessages built it.
     */
    public final List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ScheduledCampaigns getInstance()
    {
        if(instance == null)
            instance = new ScheduledCampaigns();
        return instance;
    }

    /**
     * Only sets alarms; prompts are shown separately through showPromptIfConditionsMet.
     */
    public void init(Context c)
    {
        scheduleAlarms(c);
    }

    /**
     * Loads the list eagerly because onReceive runs on instances the system constructs directly.
     */
    public ScheduledCampaigns() {
        loadMessages();
    }

    /**
     * Eligibility check shared by the prompt and notification paths. A campaign qualifies only
     * when all of these hold: its prompt flag is still 0; its notification flag is already set, if
     * it has a notification; now lies strictly after the start and before the end; and its own
     * isConditionsMet returns true. Because of the notification rule, a notifying campaign can
     * prompt only after onReceive has run for it.
     */
    private boolean isConditionsMet(Context c, Campaign m)
    {
        Calendar today = Calendar.getInstance();
        Calendar start = m.campaignStart(c);
        // Zeroing the milliseconds makes the start an exact second; the end keeps the milliseconds
        // it got from getInstance.
        start.set(Calendar.MILLISECOND, 0);
        return Prefs.getShowedMessageID(c, "prompt/"+m.id(c))==0 &&
                (!m.includeNotification(c) || Prefs.getShowedMessageID(c, "notification/"+m.id(c))>0) &&
                today.after(start) &&
                today.before(m.campaignEnd(c)) &&
                m.isConditionsMet(c);
    }


    /**
     * Walks the campaigns in list order and shows at most one prompt per call, returning true if
     * it did. It writes the prompt flag and clears the campaign's notification before showing the
     * dialog, so the campaign never qualifies again, even if the dialog is dismissed.
     */
    public boolean showPromptIfConditionsMet(Context c)
    {
        for (Campaign message : getCampaigns()) {

            if(isConditionsMet(c, message)) {
                Prefs.setShowedMessageID(c, "prompt/"+message.id(c), 1);
                NotificationsManager.clearNotification(c, message.id(c));

                message.showPrompt(c);
                return true;
            }
        }
        return false;
    }

    /**
     * Each alarm fires exactly once at a computed time; calling this again for a campaign whose
     * alarm is still pending replaces that alarm, because the PendingIntent is the same.
     */
    private void scheduleAlarms(Context c)
    {
        // Schedule a notification alarm for every campaign that hasn't ended yet
        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        for (Campaign message : getCampaigns()) {

            // Checks only the end here, so a campaign whose start lies in the future still gets
            // its alarm.
            if(message.includeNotification(c) && Calendar.getInstance().before(message.campaignEnd(c))) {
                // The alarm's action is the campaign id. All these PendingIntents use request code
                // 0, but their different actions keep them distinct, so one campaign's alarm does
                // not overwrite another's.
                Intent intent = new Intent(c, ScheduledCampaigns.class);
                intent.setAction(message.id(c));
                PendingIntent alarmIntent = PendingIntent.getBroadcast(c, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                // The firing time starts as the campaign start. If that has passed, it becomes
                // today at the start's time of day, or tomorrow if that has also passed. Example:
                // with a start of 17:55 some days ago, a run at 19:00 gives tomorrow at 17:55, and
                // a run at 10:00 gives today at 17:55.
                Calendar dateToSchedule = message.campaignStart(c);
                Calendar today = Calendar.getInstance();
                if(today.after(dateToSchedule)) {
                    dateToSchedule = Calendar.getInstance();
                    dateToSchedule.set(Calendar.HOUR_OF_DAY, message.campaignStart(c).get(Calendar.HOUR_OF_DAY));
                    dateToSchedule.set(Calendar.MINUTE, message.campaignStart(c).get(Calendar.MINUTE));
                    dateToSchedule.set(Calendar.SECOND, message.campaignStart(c).get(Calendar.SECOND));
                    if(today.after(dateToSchedule)) {
                        dateToSchedule.add(Calendar.DATE, 1);
                    }
                }

                // The delay below compares the chosen time with the first open date, not with now.
                Date firstLaunch = Prefs.getFirstOpenDate(c);

                // Delay the notification to 2 days from now if it would
                //  fire less than 2 days after the first launch
                if(dateToSchedule.getTime().getTime() - firstLaunch.getTime()
                        < 1000 * 60 * 60 * 48) {

                    // Example: the app was first opened today at 10:00 and the alarm would fire
                    // tomorrow at 17:55, less than 48 hours later, so it moves to two days from
                    // today at 17:55. The limit 1000*60*60*48 is 172,800,000 ms, which fits in an
                    // int.
                    dateToSchedule = Calendar.getInstance();
                    dateToSchedule.set(Calendar.HOUR_OF_DAY, message.campaignStart(c).get(Calendar.HOUR_OF_DAY));
                    dateToSchedule.set(Calendar.MINUTE, message.campaignStart(c).get(Calendar.MINUTE));
                    dateToSchedule.set(Calendar.SECOND, message.campaignStart(c).get(Calendar.SECOND));
                    dateToSchedule.add(Calendar.DATE, 2);

                }

                if (Build.VERSION.SDK_INT >= 23) {
                    // Wakes up the device in Doze Mode
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            dateToSchedule.getTimeInMillis(), alarmIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            dateToSchedule.getTimeInMillis(), alarmIntent);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An alarm with no action cannot match any campaign id, so it is ignored.
        if(TextUtils.isEmpty(intent.getAction()))
            return;
        // Ids are recomputed at delivery time, so an alarm for a yearly campaign matches only
        // while that campaign's id still gives the same year.
        for (Campaign message : getCampaigns()) {

            if(TextUtils.equals(intent.getAction(), message.id(context)) && message.includeNotification(context) &&
                    Prefs.getShowedMessageID(context, "notification/"+message.id(context))==0) {

                // Set before the eligibility check, so each id gets exactly one attempt: if the
                // conditions fail now, no later alarm can notify for this id. Setting it first
                // also satisfies the notification clause of isConditionsMet just below.
                Prefs.setShowedMessageID(context, "notification/"+message.id(context), 1);

                if(isConditionsMet(context, message)) {
                    String title = message.title(context);
                    String text = message.message(context);

                    // The notification reopens the app's launch activity in a fresh task. Adding
                    // the id as a category keeps each campaign's PendingIntent distinct, even
                    // though all of them use request code 0.
                    Intent launch_intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    launch_intent.addCategory(message.id(context));
                    launch_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent pending_intent = PendingIntent.getActivity(context, 0, launch_intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    // Posted under the campaign id, the same key showPromptIfConditionsMet uses to
                    // clear it.
                    NotificationsManager.sendNotification(context, message.id(context), title, text, pending_intent);
                }
            }
        }
    }
}
