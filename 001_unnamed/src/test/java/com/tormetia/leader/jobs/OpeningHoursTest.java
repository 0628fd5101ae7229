package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.data.DayOfWeek;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment;
import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.SelectableTimes;
import unnamed.TimeSlot;

/**
 * Job 14 (opening hours): the card editor's opening hours screen (opened with the intent EditBusinessCardNavigator
 * .setWeekSchedule builds; nothing built opens it) lists the week; a Saturday slot typed in the new-time dialog (merged
 * with the day's shown slot) and Monday's start picked in the time picker go back to the editor as the screen's result
 * when the user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningHoursTest {

    @Test
    public void pickedHoursGoBackToTheEditor() throws Exception {
        App app = SignedInApp.signIn("new");
        OpeningHoursActivity screen = Robolectric.buildActivity(OpeningHoursActivity.class,
                OpeningHoursActivity.IntentFactory.createIntent(app, new EnumMap<>(DayOfWeek.class))).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getChildCount() < 7; i++) idle(); // the week's seven day rows
        assertEquals(screen.getString(R.string.saturday_long), text(list.getChildAt(5), R.id.dayName));

        list.getChildAt(5).findViewById(R.id.addButton).performClick(); // Saturday: Add -> the new-time dialog
        Dialog newTime = ShadowDialog.getLatestDialog();
        ((EditText) newTime.findViewById(R.id.startTimeEditText)).setText("09:00");
        ((EditText) newTime.findViewById(R.id.endTimeEditText)).setText("13:00");
        newTime.findViewById(R.id.okButton).performClick();
        idle();

        list.getChildAt(0).findViewById(R.id.startTime).performClick(); // Monday's start -> the time picker
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class).get(0);
        time.setHour(8);
        time.setMinute(30);
        DialogActionExtKt.getActionButton(picker, WhichButton.POSITIVE).performClick();
        for (int i = 0; i < 300 && !"08:30".equals(text(list.getChildAt(0), R.id.startTime)); i++) idle();
        assertEquals("08:30", text(list.getChildAt(0), R.id.startTime));

        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        EnumMap<DayOfWeek, SelectableTimes> hours = ((OpeningHoursActivity.Args) shadowOf(screen).getResultIntent()
                .getParcelableExtra("key-selected-time-slots")).getSelected();
        SelectableTimes saturday = hours.get(DayOfWeek.SAT);
        assertTrue(saturday.getEnabled());
        assertEquals("[09:00-18:00]", slots(saturday)); // merged with the 10:00-18:00 the row showed
        assertEquals("[08:30-18:00]", slots(hours.get(DayOfWeek.MON)));
    }

    @Test
    public void aSlotInsideTheShownSlotKeepsTheWholeShownSlot() throws Exception {
        App app = SignedInApp.signIn("new");
        OpeningHoursActivity screen = Robolectric.buildActivity(OpeningHoursActivity.class,
                OpeningHoursActivity.IntentFactory.createIntent(app, new EnumMap<>(DayOfWeek.class))).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getChildCount() < 7; i++) idle();

        list.getChildAt(5).findViewById(R.id.addButton).performClick(); // Saturday, showing 10:00-18:00: add 12:00-13:00
        Dialog newTime = ShadowDialog.getLatestDialog();
        ((EditText) newTime.findViewById(R.id.startTimeEditText)).setText("12:00");
        ((EditText) newTime.findViewById(R.id.endTimeEditText)).setText("13:00");
        newTime.findViewById(R.id.okButton).performClick();
        idle();

        screen.onBackPressed();
        idle();
        EnumMap<DayOfWeek, SelectableTimes> hours = ((OpeningHoursActivity.Args) shadowOf(screen).getResultIntent()
                .getParcelableExtra("key-selected-time-slots")).getSelected();
        assertEquals("[10:00-18:00]", slots(hours.get(DayOfWeek.SAT)));
    }

    /**
     * The week comes to the screen switched off, each day keeping a default slot (as normalizeSchedule gives the days a
     * card has no hours for); the user switches Monday on: the card editor's opening hours row shows Monday's hours only,
     * not hours of the days left switched off.
     */
    @Test
    public void daysSwitchedOffStayOffTheCard() throws Exception {
        App app = SignedInApp.signIn("new");
        EnumMap<DayOfWeek, SelectableTimes> week = new EnumMap<>(DayOfWeek.class);
        for (DayOfWeek day : DayOfWeek.values()) week.put(day, new SelectableTimes(new LinkedHashSet<>(List.of(new TimeSlot())), false));
        Parcel sent = Parcel.obtain(); // the screen gets its own copy of the week, as across processes
        OpeningHoursActivity.IntentFactory.createIntent(app, week).writeToParcel(sent, 0);
        sent.setDataPosition(0);
        OpeningHoursActivity screen = Robolectric.buildActivity(OpeningHoursActivity.class, Intent.CREATOR.createFromParcel(sent)).setup().get();
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && days.getChildCount() < 7; i++) idle();
        days.getChildAt(0).findViewById(R.id.dayEnabled).performClick(); // Monday switched on
        idle();
        screen.onBackPressed();
        idle();
        Intent result = shadowOf(screen).getResultIntent();

        EditBusinessCardActivity editor = Robolectric.buildActivity(EditBusinessCardActivity.class,
                EditBusinessCardActivity.Companion.createIntent(app)).setup().get();
        RecyclerView form = editor.findViewById(R.id.list);
        for (int i = 0; i < 300 && (form.getAdapter() == null || form.getAdapter().getItemCount() < 12); i++) idle();
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditBusinessCardFragment) f.onActivityResult(124, Activity.RESULT_OK, result); // the screen's answer
        }
        TextView hours = null;
        for (int i = 0; i < 300 && (hours == null || hours.getText().length() == 0); i++) { // the hours row, scrolled to
            idle();
            hours = null;
            for (int c = 0; c < form.getChildCount() && hours == null; c++) hours = form.getChildAt(c).findViewById(R.id.slots_text);
            if (hours == null) form.scrollBy(0, 200);
        }
        assertEquals(screen.getString(R.string.mon) + ", 10:00 - 18:00", hours.getText().toString().trim());
    }

    private static String slots(SelectableTimes day) {
        List<String> out = new ArrayList<>();
        for (TimeSlot slot : day.getTimes()) out.add(slot.getStartTime() + "-" + slot.getEndTime());
        return out.toString();
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
        return out;
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
