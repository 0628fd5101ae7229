package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;

/**
 * Job 6, after the call: when a call from a known caller ends, the after-call screen has a Tags tab listing the
 * workspace's tags; the tag picked there is put on the caller's contact.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTagsTest {

    @Test
    public void aTagPickedAfterTheCallIsPutOnTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        app.deps.getUserSettings().setPaused(true); // the privacy notice approved (PrivacyApproveFragment)
        AfterCallTest.storeBobCaller(app);
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();

        // A call from Bob rings, is answered and ends (the phone's states through the during-call service's call flow).
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent afterCall = null;
        for (int i = 0; i < 300 && afterCall == null; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AfterCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                afterCall = next;
            }
        }
        assertNotNull("the after-call screen was not opened", afterCall);

        AfterCallActivity screen = Robolectric.buildActivity(AfterCallActivity.class, afterCall).setup().get();
        View tagsTab = null;
        for (int i = 0; i < 300 && (tagsTab = clickable(screen.getWindow().getDecorView(), "Tags")) == null; i++) {
            idle(1);
        }
        assertNotNull(SignedInApp.texts(screen).toString(), tagsTab);
        tagsTab.performClick();
        View vip = null;
        for (int i = 0; i < 300 && (vip = clickable(screen.getWindow().getDecorView(), "VIP")) == null; i++) {
            idle(1);
        }
        assertNotNull(SignedInApp.texts(screen).toString(), vip);
        vip.performClick();

        boolean tagged = false;
        for (int i = 0; i < 300 && !tagged; i++) {
            idle(1);
            List<CollabTag> bobs = tags.getCallerTags("c-1").subscribeOn(Schedulers.io()).blockingGet();
            for (Tag tag : bobs) {
                tagged |= "VIP".equals(tag.getTitle());
            }
        }
        assertTrue("VIP was not put on Bob Caller", tagged);
    }

    /** The shown view with this text, or its nearest clickable parent. */
    static View clickable(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
