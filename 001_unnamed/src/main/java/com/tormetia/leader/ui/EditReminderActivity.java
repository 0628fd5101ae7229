package com.tormetia.leader.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Reminder;

import java.util.Calendar;

/**
 * Adds a reminder to a customer ("customerId" extra) or edits one ("reminderId" extra): its text,
 * date and time. Saving stores it (DbHelper schedules its notification); an existing reminder
 * can be deleted.
 */
public class EditReminderActivity extends BaseActivity {

    private Reminder mReminder;
    private boolean mIsNew;
    private final Calendar mDate = Calendar.getInstance();
    private EditText mEditTitle;
    private Button mButtonDate;
    private Button mButtonTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long reminderId = getIntent().getLongExtra("reminderId", -1);
        if (reminderId != -1) {
            mReminder = DbHelper.getInstance(this).getReminder(reminderId);
        } else {
            long customerId = getIntent().getLongExtra("customerId", -1);
            if (customerId != -1) {
                // A new reminder defaults to tomorrow at this time.
                mDate.add(Calendar.DAY_OF_YEAR, 1);
                mReminder = new Reminder(customerId, "", mDate.getTime());
                mIsNew = true;
            }
        }
        if (mReminder == null) {
            finish();
            return;
        }
        if (mReminder.date != null)
            mDate.setTime(mReminder.date);

        setContentView(R.layout.activity_edit_reminder);
        mEditTitle = findViewById(R.id.editTextReminderTitle);
        mEditTitle.setText(mReminder.title);
        mButtonDate = findViewById(R.id.buttonReminderDate);
        mButtonTime = findViewById(R.id.buttonReminderTime);
        updateDateButtons();

        mButtonDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(EditReminderActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mDate.set(year, month, dayOfMonth);
                        updateDateButtons();
                    }
                }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        mButtonTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(EditReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mDate.set(Calendar.MINUTE, minute);
                        mDate.set(Calendar.SECOND, 0);
                        updateDateButtons();
                    }
                }, mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE), DateFormat.is24HourFormat(EditReminderActivity.this)).show();
            }
        });

        findViewById(R.id.buttonReminderSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReminder.title = mEditTitle.getText().toString().trim();
                mReminder.date = mDate.getTime();
                if (mIsNew)
                    DbHelper.getInstance(EditReminderActivity.this).addReminder(mReminder);
                else
                    DbHelper.getInstance(EditReminderActivity.this).updateReminder(mReminder);
                setResult(RESULT_OK);
                finish();
            }
        });

        Button delete = findViewById(R.id.buttonReminderDelete);
        delete.setVisibility(mIsNew ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbHelper.getInstance(EditReminderActivity.this).deleteReminder(mReminder.id);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void updateDateButtons() {
        mButtonDate.setText(DateFormat.getDateFormat(this).format(mDate.getTime()));
        mButtonTime.setText(DateFormat.getTimeFormat(this).format(mDate.getTime()));
    }
}
