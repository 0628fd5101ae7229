/*
 * Shows one customer or lead record and hosts the static actions that other screens also call with
 * one or more customer ids. Each time the activity starts, loadData reads the customer, its
 * contact data, labels, notes, first reminder and first document from the database and rebuilds
 * the header, action buttons and summary rows from them. The click handlers and menu items pass
 * the current id to the static helpers, which either confirm in a dialog and change status or
 * archive state, or start another activity. Helpers that change the record take a Runnable that
 * runs after the change; this screen passes one that calls loadData again or finishes.
 */
package com.tormetia.leader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.Data;
import com.tormetia.leader.db.DataAddress;
import com.tormetia.leader.db.DataEmail;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Document;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.db.Reminder;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.tabs.DocumentsListFragment;
import com.tormetia.leader.utils.ContactsManager;
import com.tormetia.leader.utils.FragmentHostActivity;
import com.tormetia.leader.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the record loaded by loadData; the click handlers read these fields, so they reflect the
 * state as of the last onStart.
 */
public class ManageCustomerActivity extends BaseActivity {

    /**
     * Intent extra key holding the id of the record to show; loadData falls back to id 0 when the
     * extra is missing.
     */
    public static final String FIELD_CUSTOMER_ID = "customerId";

    /**
     * Reloaded on every onStart, so handlers always act on the id and status seen at the last
     * reload.
     */
    private Customer mCustomer;
    /**
     * Reminders of this customer as returned by the database; only the first one is shown, but the
     * size decides whether a tap adds a reminder or opens the list.
     */
    private List<Reminder> mReminders;
    /**
     * Documents of this customer; the first is summarised, and an empty list turns the quotation
     * tap into "add quotation".
     */
    private List<Document> mDocuments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the touch routing for the labels strip is set up here; every data-dependent view is
        // filled in loadData so it can be refreshed without recreating the activity.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_customer);

        ActionBar actionBar = getSupportActionBar();
        // Removing the shadow under the action bar; the bar may be absent depending on the theme,
        // hence the null check.
        if (actionBar != null)
            actionBar.setElevation(0);

        // The strip scrolls horizontally, so a plain click listener is not used; taps are detected
        // by the gesture detector below.
        final HorizontalScrollView scrollView = findViewById(R.id.scrollLabels);

        // A tap on the labels strip opens the labels editor, while scrolling stays untouched
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Opens the labels editor for a single tap that is not part of a scroll; returning
                // false does not stop the tap from being reported.
                onLabelsClick(scrollView);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // The touch listener only feeds events to the detector.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false lets the scroll view still receive the event and scroll
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        // Loading here instead of in onCreate refreshes the screen whenever the user comes back
        // from an editor started by one of the actions below.
        super.onStart();

        loadData();
    }

    /**
     * Rebuilds every data-bound view from the database; it is safe to call repeatedly because it
     * clears or overwrites everything it fills, and the action callbacks call it after changing
     * the record.
     */
    private void loadData() {
        DbHelper dbHelper = DbHelper.getInstance(this);
        // The id comes from the launching intent; the returned record is used below without a null
        // check.
        mCustomer = dbHelper.getCustomer(getIntent().getLongExtra(FIELD_CUSTOMER_ID, 0));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(null);

        TextView textViewName = findViewById(R.id.textViewName);
        textViewName.setText(mCustomer.getDisplayName(this));

        // Status drives the layout: only records with status "customer" show the done (archive)
        // button.
        boolean isCustomer = TextUtils.equals(mCustomer.getStatus(), "customer");

        if (isCustomer) {
            findViewById(R.id.imageButtonDone).setVisibility(View.VISIBLE);

            // The done button is fully opaque when the customer is archived and dimmed to 0.4 when
            // not, so its look shows the archive state.
            findViewById(R.id.imageButtonDone).setAlpha(mCustomer.getIsArchived() ? 1f : 0.4f);

            View layoutName = findViewById(R.id.layoutName);
            LinearLayout.LayoutParams layoutNameParams = (LinearLayout.LayoutParams) layoutName.getLayoutParams();
            // With the done button visible the name block gets 10dp at the start and 35dp at the
            // end; without it, 20dp on both sides.
            layoutNameParams.setMarginStart(Utils.dp2px(this, 10));
            layoutNameParams.setMarginEnd(Utils.dp2px(this, 35));
            layoutName.setLayoutParams(layoutNameParams);
        }
        else {
            findViewById(R.id.imageButtonDone).setVisibility(View.GONE);

            View layoutName = findViewById(R.id.layoutName);
            LinearLayout.LayoutParams layoutNameParams = (LinearLayout.LayoutParams) layoutName.getLayoutParams();
            layoutNameParams.setMarginStart(Utils.dp2px(this, 20));
            layoutNameParams.setMarginEnd(Utils.dp2px(this, 20));
            layoutName.setLayoutParams(layoutNameParams);
        }

        // The event icon is only changed for the five known event types; any other value leaves
        // the icon as the layout defines it.
        if (mCustomer.latestEventType != null) {

            ImageView imageViewShortInfo = findViewById(R.id.imageViewShortInfo);
            switch (mCustomer.latestEventType) {
                case "missedCall":
                    imageViewShortInfo.setImageResource(R.drawable.event_type_missed_call);
                    break;
                case "incomingCall":
                    imageViewShortInfo.setImageResource(R.drawable.event_type_incoming_call);
                    break;
                case "outgoingCall":
                    imageViewShortInfo.setImageResource(R.drawable.event_type_outgoing_call);
                    break;
                case "add":
                    imageViewShortInfo.setImageResource(R.drawable.event_type_add);
                    break;
                case "archive":
                    imageViewShortInfo.setImageResource(R.drawable.event_type_archive);
                    break;
            }

        }

        // Relative time with minute resolution: events less than two days old read like "3 hours
        // ago", older ones as an abbreviated date, followed by the time in both cases.
        String relTime = DateUtils.getRelativeDateTimeString(this,
                mCustomer.latestEventTimestamp.getTime(),
                DateUtils.MINUTE_IN_MILLIS,
                2*DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();

        TextView textViewShortInfo = findViewById(R.id.textViewShortInfo);
        textViewShortInfo.setText(relTime);


        // Each list holds the customer's data items of one kind, selected by these type strings;
        // the same strings are used by the call, navigate, message and email helpers.
        List<Data> phoneNumbers = mCustomer.getData(this, "com.tormetia.leader.item/phone");
        List<Data> emails = mCustomer.getData(this, "com.tormetia.leader.item/email");
        List<Data> addresses = mCustomer.getData(this, "com.tormetia.leader.item/address");

        // Buttons whose data is missing are dimmed to 0.6 but stay clickable; the helpers then
        // show a "no phone number", "no address" or "no email" toast.
        findViewById(R.id.layoutCall).setAlpha(phoneNumbers.size() > 0 ? 1f : 0.6f);
        findViewById(R.id.layoutMessage).setAlpha(phoneNumbers.size() > 0 ? 1f : 0.6f);
        findViewById(R.id.layoutEmail).setAlpha(emails.size() > 0 ? 1f : 0.6f);
        findViewById(R.id.layoutNavigate).setAlpha(addresses.size() > 0 ? 1f : 0.6f);

        List<Label> labels = mCustomer.getLabels(this);

        LinearLayout layoutLabels = findViewById(R.id.layoutLabels);
        // Needed because loadData runs on every onStart; without clearing, labels would be added
        // again on each return to the screen.
        layoutLabels.removeAllViews();
        boolean hasLabels = false;
        int spaceBetweenLabelsPx = Utils.dp2px(this, 2);

        for (Label label : labels) {
            TextView textView = new TextView(this);
            // Label decides the chip's text and look; the false argument is passed as is.
            label.configureTextView(textView, false);

            // The view is added first so that LinearLayout assigns it LinearLayout.LayoutParams,
            // which the cast below depends on.
            layoutLabels.addView(textView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            // With 2dp spacing this gives 2dp left and right and 20dp above and below each label.
            params.setMargins(
                    spaceBetweenLabelsPx,
                    spaceBetweenLabelsPx*10,
                    spaceBetweenLabelsPx,
                    spaceBetweenLabelsPx*10);
            textView.setLayoutParams(params);

            // Set inside the loop, so it is true when the label list has at least one entry.
            hasLabels = true;
        }

        TextView textViewNoLabels = findViewById(R.id.textViewNoLabels);
        textViewNoLabels.setVisibility(hasLabels ? View.GONE : View.VISIBLE);

        TextView textViewNotes = findViewById(R.id.textViewNoNotes);
        // The placeholder depends on the plain notes string, while the displayed text comes from
        // the HTML form of the notes.
        textViewNotes.setVisibility(TextUtils.isEmpty(mCustomer.getNotesString()) ? View.VISIBLE : View.GONE);

        textViewNotes = findViewById(R.id.textViewNotes);
        textViewNotes.setText(Utils.fromHtml(mCustomer.getNotesHtml()));
        // Links in the notes are made clickable by the utility; the click listener below still
        // opens the notes editor for taps elsewhere on the text.
        Utils.linkifyNotesTextView(this, textViewNotes);

        textViewNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNotesClick(v);
            }
        });

        // Reminder

        TextView textViewNoReminder = findViewById(R.id.textViewNoReminder);
        TextView textViewReminderDate = findViewById(R.id.textViewReminderDate);
        TextView textViewReminderMessage = findViewById(R.id.textViewReminderMessage);
        TextView textViewReminderMore = findViewById(R.id.textViewReminderMore);

        Reminder reminder = null;

        // Only the first reminder of the returned list is shown; the order is whatever the
        // database call returns.
        mReminders = dbHelper.getReminders(mCustomer.getId());

        if (mReminders.size() > 0)
            reminder = mReminders.get(0);

        // A first reminder that is completed is treated like no reminder at all, even if later
        // reminders in the list are open.
        if (reminder != null && !reminder.completed) {
            textViewNoReminder.setVisibility(View.GONE);
            textViewReminderDate.setVisibility(View.VISIBLE);

            // A reminder without a title hides the message line but still shows the date and the
            // "more" link.
            textViewReminderMessage.setVisibility(TextUtils.isEmpty(reminder.title) ? View.GONE : View.VISIBLE);
            textViewReminderMore.setVisibility(View.VISIBLE);

            textViewReminderMessage.setText(reminder.title);

            String reminderDate = DateUtils.getRelativeDateTimeString(this, reminder.date.getTime(), DateUtils.MINUTE_IN_MILLIS,
                    2*DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();

            textViewReminderDate.setText(reminderDate);

            boolean isToday = DateUtils.isToday(reminder.date.getTime());

            // Colour choice is checked in order: a date already past is shown in the alert colour,
            // even if it was earlier today; a later time today uses the warning colour; any other
            // future date uses the secondary colour. For example, a reminder set for 08:00 viewed
            // at 09:00 the same day is shown in the alert colour.
            textViewReminderDate.setTextColor(ContextCompat.getColor(this,
                    reminder.date.getTime() < new Date().getTime() ? R.color.alertTextColor : isToday ? R.color.warningTextColor : R.color.secondaryTextColor));
        } else {
            textViewNoReminder.setVisibility(View.VISIBLE);
            textViewReminderDate.setVisibility(View.GONE);

            textViewReminderMessage.setVisibility(View.GONE);
            textViewReminderMore.setVisibility(View.GONE);
        }

        // Quotation

        TextView textViewAddQuotation = findViewById(R.id.textViewAddQuotation);
        TextView textViewQuotation1 = findViewById(R.id.textViewQuotation1);
        TextView textViewQuotation2 = findViewById(R.id.textViewQuotation2);
        TextView textViewQuotationMore = findViewById(R.id.textViewQuotationMore);

        mDocuments = Document.getCustomerDocuments(this, mCustomer.getId());

        // Without documents only the "add quotation" prompt is shown; otherwise the first document
        // fills two summary lines.
        if (mDocuments.size() == 0) {
            textViewAddQuotation.setVisibility(View.VISIBLE);
            textViewQuotation1.setVisibility(View.GONE);
            textViewQuotation2.setVisibility(View.GONE);
            textViewQuotationMore.setVisibility(View.GONE);
        } else {
            textViewAddQuotation.setVisibility(View.GONE);
            textViewQuotation1.setVisibility(View.VISIBLE);
            textViewQuotation2.setVisibility(View.VISIBLE);
            textViewQuotationMore.setVisibility(View.VISIBLE);

            Document quotation = mDocuments.get(0);

            // Date only, abbreviated, with no time of day.
            String documentDate = DateUtils.formatDateTime(this, quotation.date.getTime(),
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            String documentId = getString(R.string.quotation_title, quotation.documentNumber);

            // First line reads as the date, a comma, then the formatted quotation number, for
            // example "Mar 3, Quotation 12" depending on the string resource.
            String strQuotation = documentDate + ", " + documentId;

            // The grand total arrives already formatted as text and is shown as is.
            String strTotal = quotation.calculateGrandTotal();

            textViewQuotation1.setText(strQuotation);
            textViewQuotation2.setText(strTotal);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item visibility follows the status read by the last loadData; callbacks that change
        // status call invalidateOptionsMenu so this runs again.
        getMenuInflater().inflate(R.menu.options_manage_customer, menu);

        // A customer can only be moved back to leads; add, hide and unhide are removed.
        if (TextUtils.equals(mCustomer.getStatus(), "customer")) {
            menu.findItem(R.id.actionAddCustomer).setVisible(false);
            menu.findItem(R.id.actionHide).setVisible(false);
            menu.findItem(R.id.actionUnhide).setVisible(false);
        } else {
            // A non-customer cannot be moved to leads, and of hide/unhide only the one that
            // applies is kept: a record with status "hidden" keeps unhide, any other keeps hide.
            menu.findItem(R.id.actionMoveToLeads).setVisible(false);

            if (TextUtils.equals(mCustomer.getStatus(), "hidden"))
                menu.findItem(R.id.actionHide).setVisible(false);
            else
                menu.findItem(R.id.actionUnhide).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action passes a one-element id array to the shared static helpers used by list
        // screens with many ids.
        switch (item.getItemId()) {
            case R.id.actionAddCustomer:
                // After promotion the screen stays open, so the data and the menu are both
                // refreshed.
                addCustomers(this, new long[] { mCustomer.getId() }, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        invalidateOptionsMenu();
                    }
                });
                return true;

            case R.id.actionEdit:
                editCustomer(this, mCustomer.getId());
                return true;

            case R.id.actionHide:
                // Hiding, unhiding and deleting end with finish, so the user returns to the
                // previous screen.
                hideCustomers(this, new long[] { mCustomer.getId() }, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                return true;

            case R.id.actionShare:
                // Share breaks out of the switch instead of returning, so the superclass handler
                // is also called after the export screen is started.
                shareCustomers(this, new long[] { mCustomer.getId() });
                break;

            case R.id.actionUnhide:
                unhideCustomers(this, new long[] { mCustomer.getId() }, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                return true;

            case R.id.actionMoveToLeads:
                // Moving to leads keeps the screen open and refreshes both the views and the menu,
                // since the visible items depend on status.
                addLeads(this, new long[] { mCustomer.getId() }, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        invalidateOptionsMenu();
                    }
                });
                return true;

            case R.id.actionDelete:
                deleteCustomers(this, new long[] { mCustomer.getId() }, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The done button toggles archive state for customers; for any other status it offers to
     * promote the record to customer. In each case loadData runs only after the change completes,
     * and not at all if the dialog is cancelled.
     */
    public void onDoneClick(View view) {
        if (TextUtils.equals(mCustomer.getStatus(), "customer")) {
            if (mCustomer.getIsArchived()) {
                // Passing false keeps the first-time help dialog for unarchiving.
                unarchiveCustomer(this, mCustomer.getId(), false, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
            else {
                archiveCustomer(this, mCustomer.getId(), new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        }
        else {
            addCustomers(this, new long[]{mCustomer.getId()}, new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    }

    public void onNameClick(View view) {
        editCustomer(this, mCustomer.getId());
    }

    public void onCallClick(View view) {
        callCustomer(this, mCustomer.getId());
    }

    public void onMessageClick(View view) {
        messageCustomers(this, new long[] { mCustomer.getId() });
    }

    public void onEmailClick(View view) {
        emailCustomers(this, new long[] { mCustomer.getId() });
    }

    public void onNavigateClick(View view) {
        navigateCustomer(this, mCustomer.getId());
    }

    /**
     * The choice uses the document list from the last loadData.
     */
    public void onQuotationClick(View view) {
        if (mDocuments.size() == 0)
            addQuotation(this, mCustomer.getId());
        else
            showQuotations(this, mCustomer.getId());
    }

    public void onReminderClick(View view) {
        // Uses the reminder list from the last loadData; a list whose first reminder is completed
        // still opens the reminders list, not a new reminder.
        if (mReminders.size() == 0)
            addReminder(this, mCustomer.getId());
        else
            showReminders(this, mCustomer.getId());
    }

    public void onLabelsClick(View view) {
        editLabels(this, new long[] { mCustomer.getId() });
    }

    public void onNotesClick(View view) {
        // False is passed as the editor's includeLabels extra.
        editNotes(this, mCustomer.getId(), false);
    }

    // Actions

    public static void deleteCustomers(final Context context, final long[] customersIds, final Runnable done) {
        // Deletion is carried out by setting each id's status to "notCustomer"; the title is the
        // plural string with the count when more than one id is given. The callback runs only when
        // the user confirms.
        new AlertDialog.Builder(context)
                .setIcon(R.drawable.bottom_button_delete)
                .setTitle(customersIds.length > 1 ?
                        context.getString(R.string.prompt_delete_customers_title, customersIds.length) :
                        context.getString(R.string.prompt_delete_customer_title))
                .setMessage(R.string.prompt_delete_customer_message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (long customerId: customersIds)
                            Customer.setStatus(context, customerId, "notCustomer");

                        if (done != null)
                            done.run();
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Only records whose current status is "lead" are hidden; ids that are missing or have another
     * status are left unchanged, though the dialog title counts every id passed. The callback runs
     * after the loop even if nothing changed.
     */
    public static void hideCustomers(final Context context, final long[] customersIds, final Runnable done) {
        new AlertDialog.Builder(context)
                .setIcon(R.drawable.bottom_button_hide)
                .setTitle(context.getString(R.string.prompt_hide_items, customersIds.length))
                .setMessage(R.string.prompt_hide_items_message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_hide, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (long customerId: customersIds) {
                            // Each record is read again so its current status is checked at the
                            // moment of confirming.
                            Customer customer = DbHelper.getInstance(context).getCustomer(customerId);
                            if (customer != null && TextUtils.equals(customer.getStatus(), "lead"))
                                Customer.setStatus(context, customerId, "hidden");
                        }
                        if (done != null)
                            done.run();
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * No confirmation here: every id is set to "lead" directly, whatever its current status, and
     * the callback runs at once.
     */
    public static void unhideCustomers(final Context context, final long[] customersIds, final Runnable done) {
        for (long customerId: customersIds)
            Customer.setStatus(context, customerId, "lead");

        if (done != null)
            done.run();
    }

    public static void addCustomers(final Context context, final long[] customersIds, final Runnable done) {
        // The icon is tinted with the accent colour; DrawableCompat.setTint changes the drawable
        // returned here.
        Drawable iconBlue = ContextCompat.getDrawable(context, R.drawable.action_add_customer);
        DrawableCompat.setTint(iconBlue, ContextCompat.getColor(context, R.color.colorAccent));

        new AlertDialog.Builder(context)
                .setIcon(iconBlue)
                .setTitle(context.getString(R.string.prompt_add_items, customersIds.length))
                .setCancelable(true)
                .setPositiveButton(R.string.action_add_customer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (long customerId: customersIds) {
                            // Status is written first and the record read back afterwards, so the
                            // contacts sync sees the new status.
                            Customer.setStatus(context, customerId, "customer");
                            Customer customer = DbHelper.getInstance(context).getCustomer(customerId);
                            // The value 0 is passed to the sync as given.
                            ContactsManager.syncWithContacts(context, customer, 0);
                        }

                        if (done != null)
                            done.run();
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Confirmed ids get status "lead" and their archived flag cleared, so a former customer does
     * not come back as an archived lead.
     */
    public static void addLeads(final Context context, final long[] customersIds, final Runnable done) {
        Drawable iconBlue = ContextCompat.getDrawable(context, R.drawable.action_move_to_leads);
        DrawableCompat.setTint(iconBlue, ContextCompat.getColor(context, R.color.colorAccent));

        new AlertDialog.Builder(context)
                .setIcon(iconBlue)
                .setTitle(context.getString(R.string.prompt_move_to_leads, customersIds.length))
                .setCancelable(true)
                .setPositiveButton(R.string.action_move_to_leads, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (long customerId: customersIds) {
                            Customer.setStatus(context, customerId, "lead");
                            Customer.setIsArchived(context, customerId, false, false);
                        }

                        if (done != null)
                            done.run();
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The editor receives the id under the "customerId" extra key.
     */
    public static void editCustomer(Context context, long customerId) {
        Intent intent = new Intent(context, EditContactActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    /**
     * The user picks one of the customer's phone numbers through Utils.selectData; the callback
     * gets null when no number is chosen or available, which shows the "no phone number" toast.
     */
    public static void callCustomer(final Context context, final long customerId) {
        Utils.selectData(context, null,
                Customer.getData(context, customerId, "com.tormetia.leader.item/phone"),
                new Utils.OnSelectDataCompleted() {
                    @Override
                    public void onSelectDataCompleted(Data data) {
                        if (data != null) {
                            // The E.164 form of the number is what gets dialled.
                            String phoneNumber = ((DataPhoneNumber)data).getPhoneNumberE164();

                            Intent intent = Utils.callPhoneIntent(context, phoneNumber);
                            // The call intent may be null, in which case nothing happens and the
                            // customer stays archived.
                            if (intent != null) {
                                context.startActivity(intent);
                                // Contacting an archived customer brings it back from the archive
                                // without the help prompt; unarchiveCustomer returns at once if it
                                // is not archived.
                                unarchiveCustomer(context, customerId, true, null);
                            }
                        } else {
                            Toast.makeText(context, R.string.no_phone_number, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The address picked by the user is opened in a maps app through a geo URI.
     */
    public static void navigateCustomer(final Context context, final long customerId) {
        Utils.selectData(context, null,
                Customer.getData(context, customerId, "com.tormetia.leader.item/address"),
                new Utils.OnSelectDataCompleted() {
                    @Override
                    public void onSelectDataCompleted(Data data) {
                        String address = null;

                        if (data != null)
                            address = ((DataAddress)data).getAddress();

                        if (!TextUtils.isEmpty(address)) {
                            // The 0,0 position with a query makes the maps app search for the
                            // text; for example "1 Main St" becomes "geo:0,0?q=1%20Main%20St".
                            String uri = "geo:0,0?q=" + Uri.encode(address);

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                            // Checking for an app that handles the intent avoids an
                            // ActivityNotFoundException when no maps app is installed; in that
                            // case a toast is shown and the customer stays archived.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                                unarchiveCustomer(context, customerId, true, null);
                            } else {
                                Toast.makeText(context, R.string.no_navigation_app, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, R.string.no_address, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * With more than one id a single text is sent to all of them from a custom dialog; with
     * exactly one id the user picks a number and the messaging app opens; an empty array does
     * nothing.
     */
    public static void messageCustomers(final Context context, final long[] customersIds) {

        if (customersIds.length > 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.sms_multi_recipients, null);

            final TextView messageTextCredit = view.findViewById(R.id.messageTextCredit);
            final EditText messageText = view.findViewById(R.id.messageText);

            // When the credit preference is on, the credit text is previewed under the input;
            // tapping it offers to remove it.
            if (Prefs.getMultiMessageIncludeCredit(context)) {
                messageTextCredit.setText("\n" + Prefs.getSmsMultiCreditText(context));

                messageTextCredit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.prompt_remove_credit_message)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The preference is written and then read back; if it
                                        // still reads true, the upgrade screen is started, and the
                                        // preview is shown or hidden by whatever the preference
                                        // reads at the end.
                                        Prefs.setMultiMessageIncludeCredit(context, false);

                                        if (Prefs.getMultiMessageIncludeCredit(context)) {
                                            Intent intent = new Intent(context, UpgradeToProActivity.class);
                                            intent.putExtra("reasonCode", "Remove Credit");

                                            context.startActivity(intent);
                                        }

                                        messageTextCredit.setVisibility(Prefs.getMultiMessageIncludeCredit(context) ? View.VISIBLE : View.GONE);
                                    }
                                })
                                .setNeutralButton(android.R.string.no, null)
                                .show();
                    }
                });
            } else {
                messageTextCredit.setVisibility(View.GONE);
            }

            // Not cancelable, so only the two buttons close the dialog; the send button shows the
            // number of selected customers.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(view)
                    .setPositiveButton(context.getString(R.string.prompt_message_multiple_action_send, customersIds.length), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A message that is blank after trimming sends nothing, but the dialog
                            // still closes.
                            String message = messageText.getText().toString().trim();

                            if (!TextUtils.isEmpty(message)) {
                                // The credit text is appended after a blank line at send time, so
                                // the preview and the sent text use the same preference value as
                                // the moment of sending.
                                if (Prefs.getMultiMessageIncludeCredit(context))
                                    message = message + "\n\n" + Prefs.getSmsMultiCreditText(context);

                                List<String> numbers = new ArrayList<>();

                                // Each customer contributes its default E.164 number; customers
                                // without one are skipped, while the toast below still counts all
                                // selected ids.
                                for (long customerId: customersIds) {
                                    String phoneNumber = Customer.getDefaultPhoneNumberE164(context, customerId);
                                    if (!TextUtils.isEmpty(phoneNumber))
                                        numbers.add(phoneNumber);
                                }

                                boolean useHelper = TextUtils.equals("useHelper", "useHelper")
                                        || TextUtils.equals("useHelper", "useHelperSms");

                                // Sending uses the default SIM subscription stored in the
                                // preferences.
                                Utils.sendMultipleSMS(context,
                                        useHelper,
                                        Prefs.getSimCardsDefaultSimSubscriptionId(context), numbers, message);

                                Toast.makeText(context, context.getString(R.string.prompt_message_multiple_action_sent, customersIds.length), Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .create();

            // Focus and the visible soft-input mode are set before show so the keyboard opens with
            // the dialog.
            messageText.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();

        } else if (customersIds.length == 1) {
            final long customerId = customersIds[0];

            Utils.selectData(context, null,
                    Customer.getData(context, customerId, "com.tormetia.leader.item/phone"),
                    new Utils.OnSelectDataCompleted() {
                        @Override
                        public void onSelectDataCompleted(Data data) {
                            String phoneNumber = null;

                            if (data != null)
                                phoneNumber = ((DataPhoneNumber)data).getPhoneNumberE164();

                            if (!TextUtils.isEmpty(phoneNumber)) {
                                // Only the phone number is passed; the remaining arguments are
                                // null, so the intent targets a text message to that number.
                                Intent intent = Utils.sendMessageOrEmailIntent(context,
                                        phoneNumber,
                                        null,
                                        null, null, null,
                                        null, null);

                                if (intent != null) {
                                    context.startActivity(intent);
                                    // As with calling, messaging an archived customer unarchives
                                    // it without the prompt, and only when an intent was
                                    // available.
                                    unarchiveCustomer(context, customerId, true, null);
                                }
                            } else {
                                Toast.makeText(context, R.string.no_phone_number, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Several ids are combined into one mail with every default address in BCC; a single id lets
     * the user pick an address and opens a mail app chooser. An empty array does nothing, and the
     * several-ids path does not change archive state.
     */
    public static void emailCustomers(final Context context, final long[] customersIds) {
        if (customersIds.length > 1) {

            String emails = "";

            for (long customerId: customersIds) {
                String email = Customer.getDefaultEmail(context, customerId);

                // Customers without a default address are skipped; each address is trimmed and
                // followed by a comma.
                if (!TextUtils.isEmpty(email))
                    emails += email.trim() + ",";
            }

            if (emails.length() > 0)
                emails = emails.substring(0, emails.length() - 1);

            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "?bcc=" + emails));
            context.startActivity(intent);

        } else if (customersIds.length == 1) {
            final long customerId = customersIds[0];

            Utils.selectData(context, null,
                    Customer.getData(context, customerId, "com.tormetia.leader.item/email"),
                    new Utils.OnSelectDataCompleted() {
                        @Override
                        public void onSelectDataCompleted(Data data) {
                            String email = null;

                            if (data != null)
                                email = ((DataEmail)data).getEmail();

                            if (!TextUtils.isEmpty(email)) {
                                // Uri.fromParts builds the mailto URI and encodes the address as
                                // needed.
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", email, null));

                                // A chooser with no title lets the user pick the mail app each
                                // time.
                                context.startActivity(Intent.createChooser(intent, null));

                                unarchiveCustomer(context, customerId, true, null);

                            } else {
                                Toast.makeText(context, R.string.no_email, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * The whole id array goes to the export screen under "paramCustomerIds".
     */
    public static void shareCustomers(Context context, long[] customersIds) {
        Intent intent = new Intent(context, FileExportActivity.class);
        intent.putExtra("paramCustomerIds", customersIds);
        context.startActivity(intent);
    }

    /**
     * Archives a customer after confirmation; it returns silently when the id has no record or the
     * record is already archived, and in those cases the callback is not run.
     */
    public static void archiveCustomer(final Context context,
                                       final long customerId,
                                       final Runnable done) {
        final Customer customer = DbHelper.getInstance(context).getCustomer(customerId);

        if (customer == null)
            return;

        if (customer.getIsArchived())
            return;

        // The confirmation offers two ways to archive; both set archived to true and differ only
        // in the last argument passed to setIsArchived. Cancel leaves the record and skips the
        // callback.
        final Runnable showPrompt = new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.archive_prompt, customer.getDisplayName(context)))
                        .setCancelable(true)
                        .setPositiveButton(R.string.archive_prompt_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customer.setIsArchived(context, true, true);

                                if (done != null)
                                    done.run();
                            }
                        })
                        .setNegativeButton(R.string.archive_prompt_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customer.setIsArchived(context, true, false);

                                if (done != null)
                                    done.run();
                            }
                        })
                        .setNeutralButton(android.R.string.cancel, null)
                        .show();
            }
        };

        // On first use a help dialog explains archiving; the flag is set only when the user goes
        // on, so cancelling shows the help again next time.
        if (!Prefs.getShowedArchiveAction(context)) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.archive_help)
                    .setCancelable(true)
                    .setPositiveButton(R.string.bottom_button_archive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Prefs.setShowedArchiveAction(context, true);

                            showPrompt.run();
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();
        } else {
            showPrompt.run();
        }
    }

    /**
     * Clears the archived flag; missing or non-archived records make it return without running the
     * callback, so callers may call it after any contact action.
     */
    public static void unarchiveCustomer(final Context context,
                                         final long customerId, boolean skipPrompt,
                                         final Runnable done) {
        final Customer customer = DbHelper.getInstance(context).getCustomer(customerId);

        if (customer == null)
            return;

        if (!customer.getIsArchived())
            return;

        // Shared by both paths below so the flag is cleared and the callback run the same way.
        final Runnable unarchive = new Runnable() {
            @Override
            public void run() {
                customer.setIsArchived(context, false, false);

                if (done != null)
                    done.run();
            }
        };

        // The help dialog appears only the first time and only when the caller does not skip it;
        // skipping does not mark the help as shown.
        if (!skipPrompt && !Prefs.getShowedUnarchiveAction(context)) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.unarchive_help)
                    .setCancelable(true)
                    .setPositiveButton(R.string.bottom_button_unarchive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The help counts as shown only after the user confirms; cancelling
                            // leaves the record archived and the help pending.
                            Prefs.setShowedUnarchiveAction(context, true);

                            unarchive.run();
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();
        }
        else {
            unarchive.run();
        }
    }

    // Quotations

    public static void addQuotation(final Context context, final long customerId) {
        Intent intent = new Intent(context, QuotationCreateActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    /**
     * Drafts open in the quotation editor; any other status, including null, opens the read-only
     * preview.
     */
    public static void editQuotation(Context context, Document quotation) {
        Intent intent;

        if (TextUtils.equals(quotation.status, "draft")) {
            intent = new Intent(context, QuotationCreateActivity.class);
            intent.putExtra("quotation_id", quotation.getId());
        }
        else {
            intent = new Intent(context, QuotationPreviewActivity.class);
            intent.putExtra("quotation_id", quotation.getId());
        }

        context.startActivity(intent);
    }

    /**
     * The documents list fragment is hosted in a generic activity and filtered by the "customerId"
     * extra.
     */
    public static void showQuotations(final Context context, final long customerId) {
        Intent intent = FragmentHostActivity.getStartIntent(context, DocumentsListFragment.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    // Reminders

    public static void addReminder(Context context, long customerId) {
        Intent intent = new Intent(context, EditReminderActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    public static void editReminder(Context context, long reminderId) {
        Intent intent = new Intent(context, EditReminderActivity.class);
        intent.putExtra("reminderId", reminderId);
        context.startActivity(intent);
    }

    /**
     * The reminders list reads the customer under "customer_id".
     */
    public static void showReminders(final Context context, final long customerId) {
        Intent intent = new Intent(context, RemindersActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    // Labels and notes

    public static void editLabels(final Context context, final long[] customersIds) {
        Intent intent = new Intent(context, EditCustomerLabelsActivity.class);
        intent.putExtra("customersIds", customersIds);
        context.startActivity(intent);
    }

    /**
     * The showLabels flag is forwarded as the "includeLabels" extra read by the notes editor.
     */
    public static void editNotes(final Context context, final long customerId, boolean showLabels) {
        Intent intent = new Intent(context, EditNotesActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("includeLabels", showLabels);
        context.startActivity(intent);
    }
}
