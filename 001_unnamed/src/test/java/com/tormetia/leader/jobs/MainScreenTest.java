package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.search.SearchActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.permission.AccessPermissionActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowSettings;
import unnamed.PermissionFragment;
import androidx.drawerlayout.widget.DrawerLayout;
import java.time.Duration;
import java.util.Arrays;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ThemeMode;

/**
 * Job 3: the main screen's state (MainViewModel) routes a new account's start: the privacy notice first, then the calls
 * tab in the account's mode (the board); the toolbar's mode switch turns it into the feed and keeps that choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void privacyNoticeThenCallsBoardThenFeed() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.getUserSettings().setPaused(false); // a new account: the notice not approved yet
        app.deps.getUserSettings().setSubscription(ThemeMode.BOARD); // a new account's calls mode
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations' Continue
        shadowOf(getMainLooper()).idle();
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("Approve"));
        assertNull(main.mainNavigation.getBoardFragment());

        main.findViewById(R.id.approve_button).performClick();
        for (int i = 0; i < 300 && main.mainNavigation.getBoardFragment() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(app.deps.getUserSettings().isPaused());
        assertFalse(SignedInApp.texts(main).contains("Approve"));

        main.mainNavigation.getBoardFragment().requireView().findViewById(R.id.calls_mode_switcher).performClick();
        for (int i = 0; i < 300 && !SignedInApp.texts(main).contains("No calls yet"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("No calls yet"));
        assertEquals(ThemeMode.LIST, app.deps.getUserSettings().getSubscription());

        // The feed's call-log row, tapped, asks the phone for the call log.
        View row = AfterCallTagsTest.clickable(main.getWindow().getDecorView(), app.getString(R.string.give_call_log_permission_description));
        assertNotNull(row);
        row.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_CALL_LOG));
    }

    /**
     * Job 3: the main screen's toolbar shows its menu button, search field and mode switch, at the top of the screen (not
     * below activity_main's toolbar, which only the com.tormetia.leader main screen shows); the menu button opens the
     * drawer with the menu's rows, the search field opens the search screen.
     */
    @Test
    public void toolbarMenuButtonOpensTheDrawerAndSearchFieldOpensSearch() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations' Continue
        shadowOf(getMainLooper()).idle();
        View menuButton = main.findViewById(R.id.menu_btn);
        TextView search = main.findViewById(R.id.search_tv);
        ImageView modeSwitch = main.findViewById(R.id.calls_mode_switcher);
        assertTrue(menuButton.getWidth() > 0 && menuButton.getHeight() > 0);
        assertTrue(search.getWidth() > 0);
        assertEquals(app.getString(R.string.title_search_customers), search.getHint().toString());
        assertTrue(modeSwitch.isShown() && modeSwitch.getDrawable().getIntrinsicWidth() > 0); // not a 1-pixel dot
        int[] tabBar = new int[2]; // no blank bar above the tab's own toolbar: it starts at the top of the content
        int[] content = new int[2];
        main.findViewById(R.id.search_toolbar_view).getLocationInWindow(tabBar);
        main.findViewById(android.R.id.content).getLocationInWindow(content);
        assertEquals(content[1], tabBar[1]);

        menuButton.performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        View menu = main.findViewById(R.id.nav_view);
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 300 && !drawer.isDrawerOpen(menu); i++) { // the drawer slides in as frames are drawn
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(frame);
        }
        assertTrue(drawer.isDrawerOpen(menu));
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains(app.getString(R.string.title_activity_settings)));

        search.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job 4 (permissions): a start without the call permissions, on a phone where the app finds an auto-start settings
     * screen (as on MIUI; Robolectric's phone resolves none, which CallPermissionChecker reads as set up), opens the
     * permissions screen (MainViewModel.onResume -> askPermissions -> MainRouter.openAccessPermission); its Allow asks the
     * phone for the call permissions.
     */
    @Test
    public void startWithoutPermissionsOpensThePermissionsScreen() throws Exception {
        App app = SignedInApp.signIn("new");
        ResolveInfo autoStart = new ResolveInfo();
        autoStart.isDefault = true;
        autoStart.activityInfo = new ActivityInfo();
        autoStart.activityInfo.packageName = "com.miui.securitycenter";
        autoStart.activityInfo.name = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(), autoStart);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations' Continue
        shadowOf(getMainLooper()).idle();
        Activity screen = SignedInApp.openStarted(main);
        assertTrue(screen instanceof AccessPermissionActivity);
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.texts(screen).contains(app.getString(R.string.permission_access_title)));
        screen.findViewById(R.id.allow_permission_btn).performClick();
        for (int i = 0; i < 300 && shadowOf(screen).getLastRequestedPermission() == null; i++) { // the delegate's 1 s debounce
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(screen).getLastRequestedPermission());
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_CALL_LOG));
    }

    /**
     * Job 4 (permissions): with the call log granted and no overlay permission, Allow shows the draw-over-apps page; its
     * close icon turns caller ID off and goes back to the access page.
     */
    @Test
    public void drawOverAppsPagesCloseIconGoesBackAndTurnsCallerIdOff() throws Exception {
        App app = SignedInApp.signIn("new");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
        ShadowSettings.setCanDrawOverlays(false);
        Activity screen = Robolectric.buildActivity(AccessPermissionActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        PermissionFragment fragment = (PermissionFragment) ((AccessPermissionActivity) screen).getSupportFragmentManager().getFragments().get(0);
        fragment.getAppSettingsPreference().setBasePermissionAsked(true); // the phone's permission dialog was asked once
        fragment.getAppSettingsPreference().setCallerIdPermission(true);
        ViewFlipper pages = screen.findViewById(R.id.viewFlipper);
        screen.findViewById(R.id.allow_permission_btn).performClick();
        for (int i = 0; i < 300 && pages.getCurrentView().getId() != R.id.caller_id_permission; i++) { // 1 s debounce
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(R.id.caller_id_permission, pages.getCurrentView().getId());
        ArrayList<View> close = new ArrayList<>();
        pages.getCurrentView().findViewsWithText(close, app.getString(R.string.permission_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the page's close icon", 1, close.size());
        close.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.access_permission, pages.getCurrentView().getId());
        assertFalse(fragment.getAppSettingsPreference().hasCallerIdPermission());
    }

    /**
     * Job 3: the main screen's bottom bar draws each of its four tabs (icon and label) apart from the bar's own colour,
     * so that a user sees the tabs to switch to.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawn pixels
    public void bottomBarDrawsEachTab() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations' Continue
        shadowOf(getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(frame));
        ViewGroup bar = main.findViewById(R.id.bottom_navigation_panel);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        int barColour = frame.getPixel(at[0] + 1, at[1] + 1);
        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        for (int t = 0; t < tabs.getChildCount(); t++) {
            View tab = tabs.getChildAt(t);
            tab.getLocationInWindow(at);
            int drawn = 0;
            for (int x = at[0]; x < at[0] + tab.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + tab.getHeight(); y++) {
                    if (frame.getPixel(x, y) != barColour) drawn++;
                }
            }
            assertTrue("tab " + t + " draws nothing", drawn > 0);
        }
    }
}
