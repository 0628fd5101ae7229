package com.tormetia.leader.ui.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Reminder;
import com.tormetia.leader.ui.ManageCustomerActivity;
import com.tormetia.leader.ui.TabBaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reminders tab: every dated reminder, soonest first, with its customer. A tap opens the
 * reminder's editor, the checkbox marks it done. MainActivity asks it to show one reminder
 * (presentReminderId), e.g. from a reminder notification.
 */
public class RemindersListFragment extends TabBaseFragment {

    private ListView mListView;
    private final List<Reminder> mReminders = new ArrayList<>();
    private long mPresentReminderId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_reminders, container, false);
        mListView = view.findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ManageCustomerActivity.editReminder(getActivity(), mReminders.get(position).id);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onTabVisibilityChanged(boolean visible) {
        super.onTabVisibilityChanged(visible);
        if (visible && getActivity() != null)
            loadData();
    }

    private void loadData() {
        mReminders.clear();
        mReminders.addAll(DbHelper.getInstance(getActivity()).getRemindersWithDate());
        mAdapter.notifyDataSetChanged();
        setTitle(getString(R.string.title_reminders_tab));
        showPresentReminder();
    }

    /**
     * Scrolls to the reminder and opens it; kept until the list has loaded.
     */
    public void presentReminderId(long reminderId) {
        mPresentReminderId = reminderId;
        if (mListView != null)
            showPresentReminder();
    }

    private void showPresentReminder() {
        if (mPresentReminderId == -1)
            return;
        for (int i = 0; i < mReminders.size(); i++) {
            if (mReminders.get(i).id == mPresentReminderId) {
                mListView.setSelection(i);
                ManageCustomerActivity.editReminder(getActivity(), mPresentReminderId);
                break;
            }
        }
        mPresentReminderId = -1;
    }

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mReminders.size();
        }

        @Override
        public Object getItem(int position) {
            return mReminders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mReminders.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reminder, parent, false);
            final Reminder reminder = mReminders.get(position);
            boolean isPast = reminder.date.getTime() < new Date().getTime();
            boolean isToday = DateUtils.isToday(reminder.date.getTime());

            final TextView titleText = view.findViewById(R.id.textView8);
            String title = reminder.title;
            Customer customer = DbHelper.getInstance(getActivity()).getCustomer(reminder.customerId);
            if (customer != null)
                title = TextUtils.isEmpty(title) ? customer.getDisplayName(getActivity()) : customer.getDisplayName(getActivity()) + ": " + title;
            titleText.setText(title);
            titleText.setTextColor(ContextCompat.getColor(getActivity(), reminder.completed ? R.color.trietryTextColor : R.color.primaryTextColor));

            TextView dateText = view.findViewById(R.id.textView41);
            dateText.setText(DateUtils.getRelativeDateTimeString(getActivity(), reminder.date.getTime(),
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, DateUtils.FORMAT_ABBREV_ALL));
            dateText.setTextColor(ContextCompat.getColor(getActivity(),
                    reminder.completed ? R.color.trietryTextColor : isPast ? R.color.alertTextColor : isToday ? R.color.warningTextColor : R.color.secondaryTextColor));

            final CheckBox checkBox = view.findViewById(R.id.checkBox2);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(reminder.completed);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    reminder.completed = isChecked;
                    DbHelper.getInstance(getActivity()).updateReminder(reminder);
                    notifyDataSetChanged();
                }
            });
            view.findViewById(R.id.checkBoxLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            return view;
        }
    };
}
