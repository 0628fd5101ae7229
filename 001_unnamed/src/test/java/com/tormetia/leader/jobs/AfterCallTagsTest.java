package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        AfterCallActivity screen = AfterCallTaskBlockTest.afterACallFromBob(app,
                () -> tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet());
        AfterCallTaskBlockTest.click(screen, "Tags");
        AfterCallTaskBlockTest.click(screen, "VIP");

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
