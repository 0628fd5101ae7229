package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import unnamed.FloatingView;
import unnamed.FloatingViewsHolder;

/**
 * Job 6, during the call: when a call from a known caller is answered, the call flow asks the during-call service to show
 * the caller's floating view (over other apps); the view stands in its window and shows the caller's name, and goes when
 * the call ends and the after-call screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DuringCallFloatingViewTest {

    @Test
    public void anAnsweredCallShowsTheCallersFloatingView() throws Exception {
        App app = bobsCallerKnown();

        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        ServiceController<ICEDuringCallService> service = Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        idle(20);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);

        // The call flow asks the during-call service to show the caller's view; the service handles that request.
        FloatingView view = shownFor(app, service);
        FloatingViewsHolder holder = SignedInApp.provided(app, "floatingViewsHolderProvider");
        assertTrue("the floating view is not in its window", view.isShowing());

        // When the call ends, the call flow asks the service to dismiss the view, and the after-call screen opens.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        boolean afterCall = false;
        for (int i = 0; i < 300 && (holder.getView("+15551230000") != null || !afterCall); i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getBooleanExtra("EXTRA_REQUEST_DISMISS_CALLER_INFO", false)) {
                service.withIntent(next).startCommand(0, 3);
            }
            Intent activity = shadowOf(app).getNextStartedActivity();
            afterCall |= activity != null && AfterCallActivity.class.getName().equals(activity.getComponent().getClassName());
        }
        assertNull("the floating view stays after the call", holder.getView("+15551230000"));
        assertFalse("the floating view stays in its window", view.isShowing());
        assertTrue("the after-call screen was not opened", afterCall);
    }

    @Test
    public void anOutgoingCallShowsTheCalleesFloatingView() throws Exception {
        App app = bobsCallerKnown();

        // A call to Bob (the service is started for an outgoing call, as the phone broadcast receiver starts it) is picked up.
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000")
                .putExtra("EXTRA_IS_OUTGOING_CALL", true);
        ServiceController<ICEDuringCallService> service = Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "+15551230000");
        shownFor(app, service);
    }

    static App bobsCallerKnown() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true); // the draw-over-other-apps permission
        app.deps.getUserSettings().setPaused(true); // the privacy notice approved
        AfterCallTest.storeBobCaller(app);
        return app;
    }

    /** The service handles the call flow's request to show the caller's view, which then shows Bob's name. */
    static FloatingView shownFor(App app, ServiceController<ICEDuringCallService> service) throws Exception {
        Intent show = null;
        for (int i = 0; i < 300 && show == null; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getBooleanExtra("EXTRA_REQUEST_SHOW_CALLER_INFO", false)) {
                show = next;
            }
        }
        assertNotNull("the call asked for no floating view", show);
        service.withIntent(show).startCommand(0, 2);
        FloatingView view = SignedInApp.<FloatingViewsHolder>provided(app, "floatingViewsHolderProvider").getView("+15551230000");
        assertNotNull("no floating view for Bob", view);
        for (int i = 0; i < 300 && !texts(view).contains("Bob Caller"); i++) {
            idle(1);
        }
        assertTrue(texts(view).toString(), texts(view).contains("Bob Caller"));
        return view;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
