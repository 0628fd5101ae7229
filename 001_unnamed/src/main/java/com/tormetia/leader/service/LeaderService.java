/*
 * Tracks phone calls reported through the bound binder, keeps a record for each call in progress,
 * and when the line goes idle it logs call events, updates the missed-call notification and later
 * sends follow-up SMS messages. Incoming binder callbacks are re-posted to the handler created in
 * onCreate, so every state change runs on the service's main thread. While a call rings or dials,
 * a floating overlay shows the matching customer; showCallView adds it to the window after a
 * delay, and closeCallView removes it or cancels that pending add. A touch listener lets the user
 * drag, resize and tap the overlay. A one-second countdown closes the overlay automatically, and
 * its buttons open app screens once the overlay has closed.
 */
package com.tormetia.leader.service;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.preference.PreferenceActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.common.BaseService;
import com.tormetia.leader.common.ILeaderServiceInterface;
import com.tormetia.leader.common.PhoneCallsListener;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.NotificationsManager;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.settings.SettingsActivity;
import com.tormetia.leader.ui.MainActivity;
import com.tormetia.leader.utils.MessageDialog;
import com.tormetia.leader.utils.PermissionsManager;
import com.tormetia.leader.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A bound service: onBind hands out the binder, and the overlay and call bookkeeping live in the
 * fields below.
 */
public class LeaderService extends BaseService {
    /**
     * Width of the minimized overlay in dp; it is converted with Utils.dp2px wherever a pixel size
     * is needed (initial window width, drag clamp, snap target).
     */
    private static final int MINIMIZED_WIDTH = 50; //dp
    private PowerManager mPowerManager;
    private View mCallView;
    /**
     * A call that has rung but not yet been answered. OFFHOOK moves it into mCurrentCalls as
     * answered, and IDLE moves it there as missed; either way it is cleared back to null.
     */
    private CallData mCurrentRingingCall;
    /**
     * Created lazily in closeCallView; the countdown TimerTask runs on the Timer's own thread and
     * posts each tick through this handler so view changes happen on the main thread.
     */
    private Handler mHideCallViewHandler;
    /**
     * One-shot timer for the next countdown tick; it is cancelled and replaced on every countdown
     * step.
     */
    private Timer mHideCallViewTimer;
    /**
     * Main-thread handler created in onCreate; it serializes binder callbacks and delays adding
     * the overlay.
     */
    private Handler mShowCallViewHandler;
    /**
     * Kept so closeCallView can remove the pending add when the overlay is closed before it was
     * attached.
     */
    private Runnable mShowCallViewRunnable;
    /**
     * Call whose customer is on the overlay. The click handlers read it after mCallView has
     * already been set to null, so it outlives the view.
     */
    private CallData mCurrentCallViewData;
    /**
     * Binder calls arrive on a binder thread, so each one is re-posted to mShowCallViewHandler,
     * which keeps all call state and view work on the main thread.
     */
    private final ILeaderServiceInterface.Stub mBinder = new ILeaderServiceInterface.Stub() {
        @Override
        public void onPhoneStateChanged(int incomingCallSubId, int phoneState, String incomingPhoneNumber) throws RemoteException {
            if (!TextUtils.equals("useHelper", "useHelper")) {
                return;
            }
            mShowCallViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    LeaderService.this.onPhoneStateChanged(incomingCallSubId, phoneState, incomingPhoneNumber);
                }
            });
        }
    };
    /**
     * Read by onCloseButtonClick, which shows the one-time acknowledgement dialog only while the
     * phone is idle.
     */
    private int mLastPhoneState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Calls of the current session that were answered, dialed or missed. IDLE processes and
     * replaces this list, and showCallViewIfNeeded shows the overlay only while it is empty.
     */
    private ArrayList<CallData> mCurrentCalls = new ArrayList<>();
    /**
     * Stopped in onDestroy; onStartCommand starts it once at most, guarded by isStarted.
     */
    private PhoneCallsListener phoneCallsListener = new PhoneCallsListener();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Used by wakeLockAcquire to turn the screen on when the user touches the overlay.
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here, on the main thread, so that the binder's posts and the delayed overlay add
        // all run on the main looper.
        if (mShowCallViewHandler == null) {
            mShowCallViewHandler = new Handler();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Swaps in a context carrying the configuration from Prefs before the framework attaches
        // it, so strings in the overlay and dialogs resolve against that configuration.
        base = Prefs.getConfigurationContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String callsHandlingMethod = "useHelper";
        // The telephony listener is only registered for these two handling methods; isStarted
        // keeps repeated start commands from registering it twice.
        if (TextUtils.equals(callsHandlingMethod, "fullPermissions")
                || TextUtils.equals(callsHandlingMethod, "useHelperSms")) {
            if (!phoneCallsListener.isStarted()) {
                phoneCallsListener.startTelephony(this, new PhoneCallsListener.OnPhoneCallsListener() {
                    @Override
                    public void onPhoneStateChanged(int subId, int phoneState, String phoneNumber) {
                        LeaderService.this.onPhoneStateChanged(subId, phoneState, phoneNumber);
                    }
                });
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters the telephony listener before the service goes away.
        phoneCallsListener.stopTelephony();
        super.onDestroy();
    }

    /**
     * Decides whether a call is left out of the overlay, event logging and SMS. Calls with no
     * number, no E.164 form, or a customer marked notCustomer are always ignored. For a number
     * with no customer record, one of three preferences decides, chosen by whether the number is a
     * contact or by the call type. A known customer that is not notCustomer is never ignored. For
     * example, an unknown non-contact outgoing call is dropped when the outgoing-to-unidentified
     * preference is off.
     */
    private boolean shouldIgnoreThisCall(CallData callData) {
        if (TextUtils.isEmpty(callData.incomingPhoneNumber))
            return true;
        if (TextUtils.isEmpty(callData.e164))
            return true;
        // notCustomer is the status that onDeleteClick sets, so deleting from the overlay silences
        // later calls from that number.
        if ((callData.customer != null) && TextUtils.equals(callData.customer.getStatus(), "notCustomer"))
            return true;
        // A positive contactId means the number is in the address book; that check comes first, so
        // the call type only matters for unknown numbers.
        if (callData.customer == null) {
            if (callData.contactId > 0) {
                if (!Prefs.getLeadsIncludeIncomingOutgoingCallFromContact(this))
                    return true;
            } else if (TextUtils.equals(callData.type, "incomingCall")
                    || TextUtils.equals(callData.type, "missedCall")) {
                if (!Prefs.getLeadsIncludeIncomingCallFromUnidentified(this))
                    return true;
            } else if (TextUtils.equals(callData.type, "outgoingCall")) {
                if (!Prefs.getLeadsIncludeOutgoingCallToUnidentified(this))
                    return true;
            }
        }
        return false;
    }

    /**
     * Main-thread state machine driven by telephony states. A typical incoming call goes RINGING
     * (record created, overlay shown), then OFFHOOK (start time set, record moved to
     * mCurrentCalls), then IDLE (end time set, event logged, SMS scheduled, overlay countdown
     * started). An outgoing call skips RINGING, so OFFHOOK creates its record directly.
     */
    private void onPhoneStateChanged(final int incomingCallSubId, int phoneState, String incomingPhoneNumber) {
        // When the installed version is stale, all call handling is skipped.
        if (Prefs.isCurrentVersionStale(this))
            return;

        // A subscription id of -1 means the SIM is unknown, and such calls always pass. Otherwise,
        // if a specific SIM is configured, calls on any other SIM are dropped; for example, a
        // setting of 2 rejects a call with subId 1.
        if (incomingCallSubId != -1) {
            int mSimCardsUseSimSubscriptionId = Prefs.getSimCardsUseSimSubscriptionId(this);
            if ((mSimCardsUseSimSubscriptionId != -1) && (mSimCardsUseSimSubscriptionId != incomingCallSubId)) {
                return;
            }
        }

        switch (phoneState) {
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                // OFFHOOK with no number only records the state.
                if (!TextUtils.isEmpty(incomingPhoneNumber)) {
                    // A pending ringing call means this OFFHOOK is the user answering it.
                    if (mCurrentRingingCall != null) {    // Incoming call
                        mCurrentRingingCall.callStart = Calendar.getInstance();

                        mCurrentCalls.add(mCurrentRingingCall);
                        mCurrentRingingCall = null;
                    } else {                            // Outgoing call
                        // Outgoing calls are shown before they are added to mCurrentCalls, so the
                        // size check in showCallViewIfNeeded still sees the list without this
                        // call.
                        CallData newOutgoingCall = new CallData(this, incomingCallSubId, incomingPhoneNumber, "outgoingCall");
                        newOutgoingCall.callStart = Calendar.getInstance();

                        showCallViewIfNeeded(newOutgoingCall);

                        mCurrentCalls.add(newOutgoingCall);
                    }
                }

                mLastPhoneState = TelephonyManager.CALL_STATE_OFFHOOK;
            }
            break;
            case TelephonyManager.CALL_STATE_RINGING: {
                if (!TextUtils.isEmpty(incomingPhoneNumber)) {
                    // Shown while still ringing, before it is in mCurrentCalls, so the first call
                    // of a session gets the overlay.
                    mCurrentRingingCall = new CallData(this, incomingCallSubId, incomingPhoneNumber, "incomingCall");
                    showCallViewIfNeeded(mCurrentRingingCall);
                }

                mLastPhoneState = TelephonyManager.CALL_STATE_RINGING;
            }
            break;
            case TelephonyManager.CALL_STATE_IDLE: {
                // It rang but never went off-hook: start and end are the same instant, giving a
                // duration of 0.
                if (mCurrentRingingCall != null) {    // Missed call
                    mCurrentRingingCall.callStart = Calendar.getInstance();
                    mCurrentRingingCall.callEnd = mCurrentRingingCall.callStart;
                    mCurrentRingingCall.type = "missedCall";

                    mCurrentCalls.add(mCurrentRingingCall);
                    mCurrentRingingCall = null;
                }

                // Calls still open get now as their end time, and each call's duration is measured
                // from its own start.
                for (CallData call : mCurrentCalls) {
                    if (call.callEnd == null)
                        call.callEnd = Calendar.getInstance();

                    // Answered incoming calls shorter than 5 seconds count as missed; for example,
                    // a 3200 ms call becomes missedCall, which also changes which SMS it triggers
                    // below.
                    long durationMillis = call.callEnd.getTimeInMillis() - call.callStart.getTimeInMillis();
                    if ((durationMillis < 5000) && TextUtils.equals(call.type, "incomingCall")) {
                        call.type = "missedCall";
                    }

                    // The check runs after the type may have changed to missedCall, because the
                    // preference it reads depends on the type.
                    if (shouldIgnoreThisCall(call))
                        continue;

                    // An event is stored only when the call has a customer record; the duration
                    // goes in as milliseconds.
                    if (call.customer != null) {
                        DbHelper.getInstance(this).insertEvent(
                                call.customer.getId(),
                                call.type,
                                durationMillis,
                                null);
                    }
                }

                // The list is copied and replaced before the delayed SMS pass, so calls of a later
                // session never mix into this batch.
                final ArrayList<CallData> calls = new ArrayList<>(mCurrentCalls);
                mCurrentCalls = new ArrayList<>();
                // Filters are checked again when the runnable runs because the user may act on the
                // overlay during the delay; for example, deleting the customer sets notCustomer
                // and suppresses the SMS.
                Runnable sendSmsRunnable = new Runnable() {  // Send SMS only after call view closes
                    @Override
                    public void run() {   // Send SMS
                        for (CallData call : calls) {
                            if (shouldIgnoreThisCall(call))
                                continue;

                            if (call.customer == null)
                                continue;

                            // The number must be able to receive a text on the chosen
                            // subscription; otherwise nothing is sent.
                            if (!Utils.hasTextMessageCapability(LeaderService.this, incomingCallSubId, call.e164))
                                continue;

                            String callsHandlingMethod = "useHelper";
                            // Passed through to Utils.sendSMS to choose how the message is sent.
                            boolean viaSms = (TextUtils.equals(callsHandlingMethod, "useHelper")
                                    || TextUtils.equals(callsHandlingMethod, "useHelperSms"));

                            // The call's own SIM is used when it is known, otherwise the default
                            // SIM from Prefs.
                            int smsSubId = (incomingCallSubId != -1)
                                    ? incomingCallSubId
                                    : Prefs.getSimCardsDefaultSimSubscriptionId(LeaderService.this);

                            // Only missed and incoming calls can trigger a message; outgoing calls
                            // and other types send nothing.
                            switch (call.type) {
                                case "missedCall":
                                    // Missed calls from leads are texted only when the number is
                                    // not an address-book contact (contactId 0).
                                    if (TextUtils.equals(call.customer.getStatus(), "lead")
                                            && Prefs.getMissedCallFromLeadMessageEnabled(LeaderService.this)) {
                                        if (call.contactId == 0) {
                                            // Passed to the message getter, which builds the text
                                            // with or without the extra link.
                                            boolean includeMagicLink = Prefs.getMissedCallFromLeadMessageIncludeCredit(LeaderService.this);
                                            Utils.sendSMS(LeaderService.this,
                                                    viaSms,
                                                    smsSubId,
                                                    call.e164,
                                                    Prefs.getMissedCallFromLeadMessage(LeaderService.this, includeMagicLink));

                                            Analytics.logEvent(LeaderService.this, "SMS Sent",
                                                    Analytics.eventParams("Type", "Missed Call From Lead"));
                                        }
                                    } else if (TextUtils.equals(call.customer.getStatus(), "customer")
                                            && Prefs.getMissedCallFromCustomerMessageEnabled(LeaderService.this)) {
                                        boolean includeMagicLink = Prefs.getMissedCallFromCustomerMessageIncludeCredit(LeaderService.this);
                                        Utils.sendSMS(LeaderService.this,
                                                viaSms,
                                                smsSubId,
                                                call.e164,
                                                Prefs.getMissedCallFromCustomerMessage(LeaderService.this, includeMagicLink));

                                        Analytics.logEvent(LeaderService.this, "SMS Sent",
                                                Analytics.eventParams("Type", "Missed Call From Customer"));
                                    }
                                    break;
                                case "incomingCall":
                                    // An answered call gets the done-call message only for a first
                                    // call from a non-contact with that message enabled.
                                    if (call.isFirstCall
                                            && Prefs.getDoneCallMessageEnabled(LeaderService.this)
                                            && (call.contactId == 0)) {
                                        boolean includeMagicLink = Prefs.getDoneCallMessageIncludeCredit(LeaderService.this);
                                        Utils.sendSMS(LeaderService.this,
                                                viaSms,
                                                smsSubId,
                                                call.e164,
                                                Prefs.getDoneCallMessage(LeaderService.this, includeMagicLink));

                                        Analytics.logEvent(LeaderService.this, "SMS Sent",
                                                Analytics.eventParams("Type", "First Call"));
                                    }
                                    break;
                            }
                        }
                    }
                };

                // A delay of zero or more is the overlay's auto-close countdown in seconds. The
                // SMS pass runs one second after that; for delay 3, the countdown shows 3, 2, 1
                // and closes at about 3 s, and the SMS runs at 4000 ms. A negative delay leaves
                // the overlay open and sends after 15 s.
                int delay = Prefs.getCallViewAutoCloseDelay(LeaderService.this);
                if (delay >= 0) {
                    new Handler().postDelayed(sendSmsRunnable, (delay + 1) * 1000);
                    // Starts the countdown with both fade and drop animations for the final close.
                    closeCallView(delay, true, true);
                } else {
                    new Handler().postDelayed(sendSmsRunnable, 15000);
                }

                // Check if there are more missed calls/reminders to update notification
                NotificationsManager.handleMissedCallsNotification(this,
                        DbHelper.getInstance(this).getMissedCallsCount(true, false, false),
                        DbHelper.getInstance(this).getMissedCallsCount(false, true, false),
                        DbHelper.getInstance(this).getRemindersCount(false, false));

                // Set after the SMS pass is scheduled; onCloseButtonClick reads it when deciding
                // about the acknowledgement dialog.
                mLastPhoneState = TelephonyManager.CALL_STATE_IDLE;

                // If the overlay is still present (a countdown above zero), it is expanded to full
                // width. When the delay was 0, closeCallView has already set mCallView to null, so
                // this does nothing.
                if (Prefs.getCallViewAutoExpand(this)) {
                    minimizeCallView(false);    // Expand the call view
                }
            }
            break;
        }
    }

    /**
     * Ensures the call has a customer record before it is displayed. Unknown contacts are imported
     * as leads, unknown non-contacts become new auto leads holding this number, and hidden
     * customers are turned back into leads. The overlay itself is only shown for the first call of
     * a session.
     */
    private void showCallViewIfNeeded(CallData callData) {
        if (shouldIgnoreThisCall(callData))
            return;

        Customer customer;
        if (callData.customer == null) {
            if (callData.contactId > 0) {
                // Builds the customer from the address-book entry, tagging it as an automatic
                // import with lead status.
                customer = Customer.fromContact(this, callData.contactId, "autoImport", "lead");
            } else {
                customer = new Customer("auto", "lead", "", "");
                // The new auto lead gets a mobile phone entry for this number and SIM, with both
                // the raw and E.164 forms.
                customer.addData(this, new DataPhoneNumber(this, true, callData.subId, callData.incomingPhoneNumber, "mobile", "", callData.e164));
            }

            // The stored record replaces the null field, so the IDLE handling can log events and
            // send SMS for this call.
            callData.customer = DbHelper.getInstance(this).addCustomer(customer);
        } else if (TextUtils.equals(callData.customer.getStatus(), "hidden")) {
            callData.customer.setStatus(this, "lead");
        }

        // With a call already in progress, for example a second incoming call, the overlay keeps
        // showing the first caller.
        if (mCurrentCalls.size() == 0) {    // Show call view only for the first of the calls
            showCallView(callData);
        }
    }

    /**
     * Countdown form of closeCallView. A negative delay cancels the countdown and clears the
     * label, 0 closes now, and n above 0 shows n and schedules one tick a second later that
     * re-enters with n minus 1. For example, 3 shows 3, 2 and 1 on the button, then the fourth
     * call, with 0, closes the overlay.
     */
    private void closeCallView(final int delaySeconds, final boolean fadeOut, final boolean dropDown) {
        if (mCallView == null)
            return;

        if (mHideCallViewHandler == null) {
            mHideCallViewHandler = new Handler();
        }

        // Any running countdown is stopped first, so each call starts from a clean state.
        if (mHideCallViewTimer != null) {
            mHideCallViewTimer.cancel();
        }

        mHideCallViewTimer = null;

        // Used by touches and scrolling to keep the overlay open once the user interacts with it.
        if (delaySeconds < 0) {    // Cancel autoclose
            mDismissCount = 0;
            ((TextView) mCallView.findViewById(R.id.buttonText)).setText(null);
        } else if (delaySeconds == 0) {   // Close now
            mDismissCount = 0;
            closeCallView(fadeOut, dropDown, null);
        } else {
            mDismissCount = delaySeconds;
            ((TextView) mCallView.findViewById(R.id.buttonText)).setText(String.valueOf(mDismissCount));

            mHideCallViewTimer = new Timer();
            mHideCallViewTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHideCallViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A count already reset to 0, by a cancel or a close, makes a late
                            // tick do nothing.
                            if (mDismissCount > 0) {
                                closeCallView(mDismissCount - 1, fadeOut, dropDown);
                            }
                        }
                    });
                }
            }, 1000);
        }
    }

    /**
     * Builds the overlay for a call, fills it with the customer's name, status, last event, labels
     * and notes, wires its touch and click handlers, and schedules it to be added to the window
     * 756 ms later. It does nothing when the overlay preference is off or overlay permission is
     * missing.
     */
    private void showCallView(CallData callData) {
        if (!Prefs.getCallViewEnabled(this))
            return;

        if (!PermissionsManager.canDrawOverlays(this)) {
            return;
        }

        // An overlay that is already up is removed at once, without animation, before the new one
        // is built.
        if (mCallView != null) {
            closeCallView(false, false, null);
        }

        mCurrentCallViewData = callData;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Because a root is passed, the layout is attached to the new LinearLayout and that
        // wrapper is returned, so mCallView is the wrapper and child views are looked up through
        // it.
        mCallView = inflater.inflate(R.layout.call_view, new LinearLayout(this));
        mCallView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseButtonClick(v);
            }
        });
        mCallView.findViewById(R.id.buttonWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendWhatsAppClick(v);
            }
        });
        mCallView.findViewById(R.id.button18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(v);
            }
        });

        ((ImageView) mCallView.findViewById(R.id.imageButton)).setImageResource(R.drawable.cancel);
        ((ImageView) mCallView.findViewById(R.id.imageViewWhatsapp)).setImageResource(R.drawable.whatsapp);
        ((ImageView) mCallView.findViewById(R.id.imageView)).setImageResource(R.drawable.bottom_button_delete);
        ((ImageView) mCallView.findViewById(R.id.imageView16)).setImageResource(R.drawable.callview_maximize);

        // The delete button is hidden for customers and shown for leads.
        if (TextUtils.equals(mCurrentCallViewData.customer.getStatus(), "customer")) {
            mCallView.findViewById(R.id.button18).setVisibility(View.GONE);
        }

        ((TextView) mCallView.findViewById(R.id.textView15)).setText(mCurrentCallViewData.customer.getDisplayName(this));

        TextView textView = (TextView) mCallView.findViewById(R.id.textViewShortInfo);
        // A freshly created lead shows the lead-added text and no event icon; otherwise the last
        // event's icon and relative time are shown.
        if (mCurrentCallViewData.customer.isNewLead) {
            textView.setText(R.string.call_view_lead_added);
            mCallView.findViewById(R.id.imageShortInfo).setVisibility(View.GONE);
        } else {
            // Event types without a matching case leave the icon as laid out.
            if (mCurrentCallViewData.customer.latestEventType != null) {
                ImageView imageShortInfo = (ImageView) mCallView.findViewById(R.id.imageShortInfo);
                switch (mCurrentCallViewData.customer.latestEventType) {
                    case "incomingCall":
                        imageShortInfo.setImageResource(R.drawable.event_type_incoming_call);
                        break;
                    case "missedCall":
                        imageShortInfo.setImageResource(R.drawable.event_type_missed_call);
                        break;
                    case "outgoingCall":
                        imageShortInfo.setImageResource(R.drawable.event_type_outgoing_call);
                        break;
                    case "add":
                        imageShortInfo.setImageResource(R.drawable.event_type_add);
                        break;
                    case "archive":
                        imageShortInfo.setImageResource(R.drawable.event_type_archive);
                        break;
                }
            }

            // Times less than a minute old round to minutes, and times older than two days show as
            // an absolute date, in abbreviated form.
            if (mCurrentCallViewData.customer.latestEventTimestamp != null) {
                textView.setText(DateUtils.getRelativeDateTimeString(this,
                        mCurrentCallViewData.customer.latestEventTimestamp.getTime(),
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.DAY_IN_MILLIS * 2,
                        DateUtils.FORMAT_ABBREV_RELATIVE).toString());
            }
        }

        textView = (TextView) mCallView.findViewById(R.id.textView9);
        if (mCurrentCallViewData.customer.isNewLead) {
            textView.setText(R.string.new_lead);
        } else if (TextUtils.equals(mCurrentCallViewData.customer.getStatus(), "customer")) {
            textView.setText(R.string.customer);
        } else {
            textView.setText(R.string.lead);
        }

        LinearLayout labelsLayout = (LinearLayout) mCallView.findViewById(R.id.layoutLabels);
        // Tapping the labels row opens the notes editor, the same as tapping the notes text.
        labelsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditNotesButtonClick(null);
            }
        });
        labelsLayout.removeAllViews();
        boolean labelsLayoutVisible = false;
        List<Label> labelList = mCurrentCallViewData.customer.getLabels(this);
        // Each label chip gets 2 dp of horizontal margin on both sides.
        int margin = Utils.dp2px(this, 2);
        for (Label label: labelList) {
            TextView t = new TextView(this);
            label.configureTextView(t, true);
            labelsLayout.addView(t);

            // After addView the chip's layout params come from its LinearLayout parent, which is
            // what makes this cast valid.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            t.setLayoutParams(params);

            labelsLayoutVisible = true;
        }
        labelsLayout.setVisibility(labelsLayoutVisible ? View.VISIBLE : View.GONE);

        ((TextView) mCallView.findViewById(R.id.textView16)).setText(Utils.fromHtml(mCurrentCallViewData.customer.getNotesHtml()));

        // Until the drag hint has been dismissed, it bobs 4 dp down and back every 450 ms
        // indefinitely.
        if (Prefs.getShowedDragToMove(this)) {
            mCallView.findViewById(R.id.layoutDragToMove).setVisibility(View.GONE);
        } else {
            Animation animation = new TranslateAnimation(0, 0, 0, 0, 0, 0, 0, Utils.dp2px(this,4));
            animation.setDuration(450);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            mCallView.findViewById(R.id.layoutDragToMove).setAnimation(animation);
        }

        // The root, the maximize icon and the notes text share one listener, which uses the
        // touched view to decide what a tap means.
        mCallView.setOnTouchListener(mCallViewOnTouchListener);
        mCallView.findViewById(R.id.imageView16).setOnTouchListener(mCallViewOnTouchListener);
        mCallView.findViewById(R.id.textView16).setOnTouchListener(mCallViewOnTouchListener);

        // Scroll-change listeners only exist from API 23; scrolling the notes cancels the
        // auto-close countdown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScrollView scrollView = mCallView.findViewById(R.id.scrollView);
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    closeCallView(-1, false, false);    // -1 = cancel before it closes
                }
            });
        }

        // The window starts at the minimized width. It cannot take focus, does not capture touches
        // outside itself, and shows over the lock screen, turning the screen on. The window type
        // depends on the SDK because newer releases require the application-overlay type.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                Utils.dp2px(this, MINIMIZED_WIDTH),
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSPARENT
        );
        // Layout direction is forced so the overlay's layout is the same in right-to-left locales.
        mCallView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The window is anchored to the right edge and centred vertically, so lp.y is an offset
        // from the centre; it is restored from Prefs here and saved on every touch release.
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

        lp.y = Prefs.getCallViewY(this);

        View rootLayout = mCallView.findViewById(R.id.rootLayout);
        ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
        // The content is always screen-wide; only the window width decides how much of it is
        // visible.
        rootLayoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        mCallView.findViewById(R.id.rootLayout).setLayoutParams(rootLayoutParams);

        boolean minimized = true;
        // The window starts at minimized width, so the flag starts as minimized whatever is
        // decided below.
        mCallViewMinimized = minimized;
        if (!Prefs.getCallViewAutoExpand(this)) {
            minimized = true;   // Always minimize after showing
        } else {    // Expand only when there is something to show
            // Auto-expand only happens when there is a label, a name or notes to show.
            if (labelsLayoutVisible
                    || !TextUtils.isEmpty(callData.customer.getName())
                    || !TextUtils.isEmpty(callData.customer.getNotesString())) {
                minimized = false;
            } else {
                minimized = true;   // Minimize
            }
        }

        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final boolean _minimized = minimized;
        // mCallView is checked because the overlay may have been closed during the delay; an
        // expanded start is applied 50 ms after the add.
        mShowCallViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCallView != null) {
                    wm.addView(mCallView, lp);

                    if (!_minimized) {
                        mShowCallViewHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                minimizeCallView(false);
                            }
                        }, 50);
                    }
                }
            }
        };
        // closeCallView removes this runnable if it runs before the overlay is attached.
        mShowCallViewHandler.postDelayed(mShowCallViewRunnable, 756);
    }

    /**
     * Each call creates a new screen-bright wake lock that the 10-second timeout releases, so the
     * screen stays on while the user handles the overlay.
     */
    @SuppressWarnings("deprecation")
    private void wakeLockAcquire() {
        PowerManager.WakeLock wakeLock = mPowerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, "My Tag");
        wakeLock.acquire(10000);
    }

    private boolean mCallViewMinimized = true;

    /**
     * Sets the overlay to the minimized width or full screen width and swaps the maximize icon. If
     * the view has no layout params yet because it has not been added, it tries again every 200 ms
     * until it has been added or mCallView is null.
     */
    private void minimizeCallView(final boolean minimized) {
        if (mCallView == null)
            return;

        ViewGroup.LayoutParams lp = mCallView.getLayoutParams();
        if (lp == null) { // Still not created
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    minimizeCallView(minimized);
                }
            }, 200);
            return;
        }

        int minw = Utils.dp2px(this, MINIMIZED_WIDTH);
        int maxw = Resources.getSystem().getDisplayMetrics().widthPixels;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        lp.width = minimized ? minw : maxw;
        wm.updateViewLayout(mCallView, lp);

        // The maximize icon only shows while minimized, and its image is kept in step with the
        // state.
        mCallView.findViewById(R.id.imageView16).setVisibility(minimized ? View.VISIBLE : View.GONE);
        ((ImageView) mCallView.findViewById(R.id.imageView16)).setImageResource(minimized ? R.drawable.callview_maximize : R.drawable.callview_minimize);

        // This flag is what taps and drag snapping read to know the current size.
        mCallViewMinimized = minimized;
    }

    /**
     * Shared gesture handler. It keeps the raw screen positions of the gesture's first and latest
     * points, and locks a drag to the first axis that crosses 20 px: horizontal drags resize,
     * vertical drags move.
     */
    private View.OnTouchListener mCallViewOnTouchListener = new View.OnTouchListener() {
        private boolean moveHorizontal = false;
        private boolean moveVertical = false;
        private int mCallViewLastX, mCallViewLastY;
        private int mCallViewFirstX, mCallViewFirstY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mCallView == null)
                return false;

            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mCallView.getLayoutParams();
            if (lp == null)
                return false;

            // Distances are taken before this event updates the latest point, so a MOVE acts on
            // the distance covered up to the previous event.
            int distMovedX = (mCallViewLastX - mCallViewFirstX);
            int distMovedY = (mCallViewLastY - mCallViewFirstY);

            boolean handled = false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // Consumed so that the move and release events of this gesture arrive here.
                    handled = true;
                    // Touching the overlay wakes the screen and stops any auto-close countdown.
                    wakeLockAcquire();
                    closeCallView(-1, false, false);    // -1 = cancel before it closes

                    mCallViewLastX = (int) event.getRawX();
                    mCallViewLastY = (int) event.getRawY();
                    mCallViewFirstX = mCallViewLastX;
                    mCallViewFirstY = mCallViewLastY;

                    moveVertical = false;
                    moveHorizontal = false;
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    int newX = (int) event.getRawX();
                    int newY = (int) event.getRawY();
                    int offsetX = newX - mCallViewLastX;
                    int offsetY = newY - mCallViewLastY;

                    mCallViewLastX = (int) event.getRawX();
                    mCallViewLastY = (int) event.getRawY();

                    // Only single-finger gestures that have travelled at least 20 px on either
                    // axis count as drags; smaller movements still end as taps.
                    if ((event.getPointerCount() == 1)
                            && ((Math.abs(distMovedX) >= 20) || (Math.abs(distMovedY) >= 20))) {
                        handled = true;
                        // Horizontal wins only if vertical movement has not already claimed the
                        // gesture, and the reverse holds for vertical.
                        if ((Math.abs(distMovedX) >= 20) && !moveVertical) {
                            moveHorizontal = true;

                            // The window is anchored at the right, so moving left widens it; an
                            // offset of -30 adds 30 px. The width is kept at or above the
                            // minimized width.
                            lp.width -= offsetX;
                            int minw = Utils.dp2px(LeaderService.this, MINIMIZED_WIDTH);
                            if (lp.width < minw) {
                                lp.width = minw;
                            }
                        }

                        if ((Math.abs(distMovedY) >= 20) && !moveHorizontal) {
                            moveVertical = true;
                            lp.y += offsetY;
                        }

                        // Layout updates are only sent while the view is attached.
                        if (ViewCompat.isAttachedToWindow(mCallView)) {
                            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            wm.updateViewLayout(mCallView, lp);
                        }
                    }
                }
                break;

                // On release a horizontal drag snaps to one of the two sizes. From minimized it
                // expands once the width reaches one third of the screen; from expanded it stays
                // expanded only at two thirds or more. On a 1080 px screen, 400 px from minimized
                // expands, and 700 px from expanded minimizes.
                case MotionEvent.ACTION_UP: {
                    if (moveHorizontal) {
                        int maxw = Resources.getSystem().getDisplayMetrics().widthPixels;
                        if (mCallViewMinimized) {
                            minimizeCallView(lp.width < maxw / 3);
                        } else {
                            minimizeCallView(lp.width < maxw * 2 / 3);
                        }
                    } else if (!moveVertical) {  // Click
                        if (v == mCallView) {    // Open
                            onOpenButtonClick(v);
                        } else if (v == mCallView.findViewById(R.id.textView16)) {
                            onEditNotesButtonClick(null);
                        } else {
                            minimizeCallView(!mCallViewMinimized);
                        }
                    }

                    // The vertical position is saved on every release and reused as lp.y for the
                    // next overlay.
                    Prefs.setCallViewY(LeaderService.this, lp.y);

                    // Moving the expanded overlay vertically counts as having learned to drag, so
                    // the hint is hidden now and in later overlays.
                    if (!mCallViewMinimized && moveVertical && ((lp.x != 0) || (lp.y != 0))) {
                        Prefs.setShowedDragToMove(LeaderService.this, true);
                        mCallView.findViewById(R.id.layoutDragToMove).setVisibility(View.GONE);
                    }
                }
                break;
            }

            // Touch-down and drags consume the event; taps are handled on release above.
            return handled;
        }
    };

    /**
     * Closes the overlay with a fade, then opens a messaging or email screen for the shown call's
     * number and the customer's default email.
     */
    public void onSendWhatsAppClick(View v) {
        if (mCallView == null)
            return;

        wakeLockAcquire();
        // The callback runs when the close animation ends; it reads mCurrentCallViewData because
        // mCallView is already null by then.
        closeCallView(true, false, new Runnable() {
            @Override
            public void run() {
                String email = (mCurrentCallViewData.customer != null)
                        ? Customer.getDefaultEmail(LeaderService.this, mCurrentCallViewData.customer.getId())
                        : null;

                Intent intent = Utils.sendMessageOrEmailIntent(LeaderService.this,
                        mCurrentCallViewData.e164,
                        email,
                        null,
                        null,
                        null,
                        null,
                        null);
                // The flags are needed to start an activity from a service context and to replace
                // any existing task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Closes the overlay, then opens settings directly on the call-view preference screen.
     */
    public void onSettingsButtonClick(View v) {
        if (mCallView == null)
            return;

        wakeLockAcquire();
        closeCallView(true, false, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LeaderService.this, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsActivity.CallViewPreferenceFragment.class.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Closes the overlay with fade and drop. The first time this happens while the phone is idle,
     * it also shows a dialog offering the call-view settings.
     */
    public void onCloseButtonClick(View v) {
        if (mCallView == null)
            return;

        closeCallView(true, true, null);

        // The message id is stored before the dialog shows, so the dialog appears at most once,
        // even if it is dismissed.
        if ((Prefs.getShowedMessageID(this, "ackCallView") == 0) && (mLastPhoneState == TelephonyManager.CALL_STATE_IDLE)) {
            Prefs.setShowedMessageID(this, "ackCallView", 1);

            wakeLockAcquire();
            new MessageDialog(this, true)
                    .setHasCancelButton(true)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                    .setTitle(getString(R.string.ack_callview_title))
                    .setMessage(getString(R.string.ack_callview_message))
                    .addActionButton(getString(R.string.ack_callview_action_change), MessageDialog.ActionButtonType.NORMAL, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(LeaderService.this, SettingsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsActivity.CallViewPreferenceFragment.class.getName());
                            startActivity(intent);
                        }
                    })
                    .addActionButton(getString(R.string.ack_callview_action_ok), MessageDialog.ActionButtonType.BOLD, null)
                    .show();
        }

        Analytics.logEvent(this, "Call View", Analytics.eventParams("Action", "Close"));
    }

    /**
     * Closes the overlay, then opens the main screen with a request to edit the shown customer,
     * passing the customer id.
     */
    public void onEditNotesButtonClick(View v) {
        if (mCallView == null)
            return;

        wakeLockAcquire();
        closeCallView(true, false, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LeaderService.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("actionEditPhoneNumber", mCurrentCallViewData.customer.getId());
                startActivity(intent);

                Analytics.logEvent(LeaderService.this, "Call View", Analytics.eventParams("Action", "Edit Notes"));
            }
        });
    }

    /**
     * Closes the overlay, then opens the main screen for the shown customer.
     */
    public void onOpenButtonClick(View v) {
        if (mCallView == null)
            return;

        // Hide drag to move notice
        Prefs.setShowedDragToMove(this, true);

        wakeLockAcquire();
        closeCallView(true, false, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LeaderService.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The value passed under this key is the customer's id.
                intent.putExtra("phone_number", mCurrentCallViewData.customer.getId());
                startActivity(intent);

                Analytics.logEvent(LeaderService.this, "Call View", Analytics.eventParams("Action", "Open App"));
            }
        });
    }

    /**
     * Marks the shown customer as notCustomer and closes the overlay. An empty record with no
     * name, notes or labels is removed at once; otherwise a confirmation shows over the lock
     * screen first. Once marked, shouldIgnoreThisCall drops the number, including from an SMS pass
     * that is still pending. The analytics event is logged whether or not the user confirms.
     */
    public void onDeleteClick(View v) {
        if (mCallView == null)
            return;

        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The call data is captured when the confirmation is accepted, so the status
                // change applies to the call shown at that moment.
                final CallData callData = mCurrentCallViewData;

                closeCallView(true, false, null);

                callData.customer.setStatus(LeaderService.this, "notCustomer");
            }
        };

        List<Label> labelList = mCurrentCallViewData.customer.getLabels(this);
        if (TextUtils.isEmpty(mCurrentCallViewData.customer.getName())
                && TextUtils.isEmpty(mCurrentCallViewData.customer.getNotesString())
                && (labelList.size() == 0)) {
            // The listener ignores its arguments, so a direct call with no dialog is enough.
            clickListener.onClick(null, 0);
        } else {
            wakeLockAcquire();

            AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppDialogTheme)
                    .setMessage(getString(R.string.prompt_customer_delete, mCurrentCallViewData.customer.getDisplayName(this)))
                    .setCancelable(true)
                    .setPositiveButton(R.string.prompt_customer_delete_button, clickListener)
                    .setNeutralButton(android.R.string.cancel, null)
                    .create();
            // The dialog must show and dismiss the keyguard because the overlay can appear over
            // the lock screen.
            Utils.setWindowShowOnLockScreen(dialog.getWindow());
            Utils.setWindowDismissKeyGuard(dialog.getWindow());
            dialog.show();
        }

        Analytics.logEvent(this, "Call View", Analytics.eventParams("Action", "Delete"));
    }

    /**
     * Seconds left on the auto-close countdown; 0 means no countdown is running.
     */
    private int mDismissCount = 0;

    /**
     * Removes the overlay. With neither animation it is removed, or its pending add cancelled, and
     * onCompleted runs right away. Otherwise mCallView is cleared at once, so other methods see no
     * overlay, and the animation works on the captured view and runnable, running onCompleted only
     * after removal.
     */
    private void closeCallView(final boolean fadeOut, final boolean dropDown, final Runnable onCompleted) {
        mDismissCount = 0;

        if (mCallView == null)
            return;

        if (!fadeOut && !dropDown) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (ViewCompat.isAttachedToWindow(mCallView)) {
                wm.removeView(mCallView);
            } else {    // Call view is being created
                // The overlay has not been added yet, so removing the pending add means it is
                // never shown.
                mShowCallViewHandler.removeCallbacks(mShowCallViewRunnable);
            }
            mCallView = null;

            if (onCompleted != null) {
                onCompleted.run();
            }
        } else {
            // Local copies let the animation finish on this overlay even after showCallView has
            // created a new one.
            final View callView = mCallView;
            final Runnable showCallViewRunnable = mShowCallViewRunnable;
            mCallView = null;

            final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) callView.getLayoutParams();
            // Layout params are null until the window manager has added the view.
            if (lp == null) {   // Still not created
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeCallView(fadeOut, dropDown, onCompleted);
                    }
                }, 200);
            } else {
                // The animation moves lp.y from its current value towards the screen height minus
                // lp.height. lp.height stays WRAP_CONTENT (-2) in this code, so on a 1920 px
                // screen a window at y 100 slides to 1922.
                int maxh = Resources.getSystem().getDisplayMetrics().heightPixels;
                final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.y, maxh - lp.height);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Opacity falls from 1 to 0 over the animation's fraction.
                        if (fadeOut) {
                            callView.setAlpha(1 - animation.getAnimatedFraction());
                        }

                        // Only a drop moves the window; a fade alone leaves it in place.
                        if (dropDown) {
                            lp.y = (Integer) animation.getAnimatedValue();
                            wm.updateViewLayout(callView, lp);
                        }
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        if (ViewCompat.isAttachedToWindow(callView)) {
                            wm.removeView(callView);
                        } else {    // Call view is being created
                            mShowCallViewHandler.removeCallbacks(showCallViewRunnable);
                        }

                        if (onCompleted != null) {
                            onCompleted.run();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                valueAnimator.start();
            }
        }
    }
}
