/*
 * Lists one customer's reminders, each with a checkbox that marks it completed and writes the
 * change to the database at once. The customer id comes from the intent. If it is missing or
 * unknown, the screen closes before any list is built. loadData runs on every start, so reminders
 * added through the menu or edited by tapping a row show up after returning.
 */
package com.tormetia.leader.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Reminder;

import java.util.Date;
import java.util.List;

public class RemindersActivity extends BaseActivity
{
    public static final String FIELD_CUSTOMER_ID = "customer_id";

    private Customer mCustomer;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reminders);

        // -1 means the extra is absent, and the database lookup is skipped.
        long customerId = getIntent().getLongExtra(FIELD_CUSTOMER_ID, -1);

        if (customerId != -1)
        {
            mCustomer = DbHelper.getInstance(this).getCustomer(customerId);
        }

        // Covers both a missing id and an id with no matching customer. Returning here leaves
        // mListView unset.
        if (mCustomer == null)
        {
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setTitle(getString(R.string.title_reminders, mCustomer.getDisplayName(this)));
        }


        mListView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Reloading on every start picks up reminders added or edited in ManageCustomerActivity.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.options_reminders_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.add:
                ManageCustomerActivity.addReminder(this, mCustomer.getId());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData()
    {
        // A final list shared by the adapter and the click listener, so a position indexes the
        // same data in both.
        final List<Reminder> reminders = DbHelper.getInstance(this).getReminders(mCustomer.getId());

        BaseAdapter baseAdapter = new BaseAdapter()
        {
            @Override
            public int getCount()
            {
                return reminders.size();
            }

            @Override
            public Object getItem(int position)
            {
                return reminders.get(position);
            }

            @Override
            public long getItemId(int position)
            {
                // Every id is 0, so the click listener below looks reminders up by position.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // A new row view is inflated on each call and convertView is ignored, so each
                // row's listeners are bound fresh.
                View view = getLayoutInflater().inflate(R.layout.list_item_reminder, null);

                final Reminder reminder = reminders.get(position);
                boolean isToday = DateUtils.isToday(reminder.date.getTime());
                // isToday and isPast are worked out once when the row is bound, and the checkbox
                // listener reuses them.
                boolean isPast = (reminder.date.getTime() < new Date().getTime());

                // Gives a relative string for times within two days, counted in minutes or more.
                // Beyond that it gives an absolute date, abbreviated.
                String lastUsedString = DateUtils.getRelativeDateTimeString(
                        RemindersActivity.this,
                        reminder.date.getTime(),
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.DAY_IN_MILLIS * 2,
                        DateUtils.FORMAT_ABBREV_ALL).toString();

                int trietryTextColor = ContextCompat.getColor(RemindersActivity.this, R.color.trietryTextColor);
                int primaryTextColor = ContextCompat.getColor(RemindersActivity.this, R.color.primaryTextColor);
                int secondaryTextColor = ContextCompat.getColor(RemindersActivity.this, R.color.secondaryTextColor);
                int alertTextColor = ContextCompat.getColor(RemindersActivity.this, R.color.alertTextColor);
                int warningTextColor = ContextCompat.getColor(RemindersActivity.this, R.color.warningTextColor);

                final TextView titleText = (TextView) view.findViewById(R.id.textView8);
                titleText.setText(reminder.title);
                titleText.setTextColor(reminder.completed ? trietryTextColor : primaryTextColor);
                titleText.setVisibility(TextUtils.isEmpty(reminder.title) ? View.GONE : View.VISIBLE);

                final TextView dateText = (TextView) view.findViewById(R.id.textView41);
                dateText.setText(lastUsedString);
                // Colour priority is completed first, then past due, then due today, then the
                // default secondary colour.
                dateText.setTextColor(
                        reminder.completed ?
                                trietryTextColor :
                                isPast ? alertTextColor :
                                        isToday ? warningTextColor :
                                                secondaryTextColor);

                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox2);

                // The listener is cleared before setChecked so that setting the stored state does
                // not fire updateReminder.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(View.INVISIBLE);
                checkBox.setChecked(reminder.completed);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // Changes the shared Reminder in the list, so a rebind keeps the new
                        // state, then saves it to the database.
                        reminder.completed = isChecked;

                        titleText.setTextColor(reminder.completed ? trietryTextColor : primaryTextColor);

                        dateText.setTextColor(
                                reminder.completed ?
                                        trietryTextColor :
                                        isPast ? alertTextColor :
                                                isToday ? warningTextColor :
                                                        secondaryTextColor);

                        DbHelper.getInstance(RemindersActivity.this).updateReminder(reminder);
                    }
                });

                View checkBoxLayout = view.findViewById(R.id.checkBoxLayout);

                // Tapping the area around the checkbox toggles it through the same listener, so
                // the change is saved the same way.
                checkBoxLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });

                return view;
            }
        };

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                final Reminder reminder = reminders.get(position);

                // Opens the reminder by its database id, taken from the list by the clicked
                // position.
                ManageCustomerActivity.editReminder(RemindersActivity.this, reminder.id);
            }
        });

        mListView.setAdapter(baseAdapter);
    }
}
