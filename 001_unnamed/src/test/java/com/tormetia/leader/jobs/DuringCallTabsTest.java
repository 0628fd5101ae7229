package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.FloatingView;
import unnamed.SelectableTag;

/**
 * Job 6, during the call: the answered call's floating view holds the during-call tabs (Tags, Note, Reminder, Task) under
 * the caller's name; a tag picked in its Tags tab is put on the caller's contact.
 */
@RunWith(RobolectricTestRunner.class)
public class DuringCallTabsTest {

    @Test
    public void anAnsweredCallsTagsTabTagsTheCaller() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        FloatingView view = answered(app);
        List<String> tabs = Arrays.asList("Tags", "Note", "Reminder", "Task");
        for (int i = 0; i < 300 && !DuringCallFloatingViewTest.texts(view).containsAll(tabs); i++) {
            idle(1);
        }
        assertTrue(DuringCallFloatingViewTest.texts(view).toString(), DuringCallFloatingViewTest.texts(view).containsAll(tabs));

        click(view, "Tags");
        click(view, "VIP");
        boolean tagged = false;
        for (int i = 0; i < 300 && !tagged; i++) {
            idle(1);
            for (CollabTag tag : tags.getCallerTags("c-1").subscribeOn(Schedulers.io()).blockingGet()) {
                tagged |= "VIP".equals(tag.getTitle());
            }
        }
        assertTrue("VIP was not put on Bob Caller: " + DuringCallFloatingViewTest.texts(view), tagged);
    }

    /** Bob's call rings and is answered: the during-call service shows his floating view. */
    static FloatingView answered(App app) throws Exception {
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        ServiceController<ICEDuringCallService> service = Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        idle(20);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        return DuringCallFloatingViewTest.shownFor(app, service);
    }

    static void click(View root, String text) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 300 && (view = AfterCallTagsTest.clickable(root, text)) == null; i++) {
            idle(1);
        }
        assertTrue(text + " not in " + DuringCallFloatingViewTest.texts(root), view != null);
        view.performClick();
        idle(5);
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
