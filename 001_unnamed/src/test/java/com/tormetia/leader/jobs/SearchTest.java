package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.search.SearchActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.widget.EditText;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the search field on the main screen's toolbar opens the search screen with its search field. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void toolbarSearchOpensSearchScreen() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        Activity search = SignedInApp.openStarted(main);
        assertTrue(search instanceof SearchActivity);
        EditText field = search.findViewById(R.id.search_field);
        assertTrue(field.isShown());
    }
}
