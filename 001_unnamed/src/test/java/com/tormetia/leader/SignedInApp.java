package com.tormetia.leader;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tormetia.leader.start.StartScreen;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.AuthResult;
import unnamed.ThemeMode;
import unnamed.UserProfile;

/** Test helper: the app signed in the way sign-in leaves it, activities opened as the app opens them, and the texts they show. */
public final class SignedInApp {

    private SignedInApp() {
    }

    /**
     * App with its providers started and a signed-in account (LoginViewModel -> UserSettings.setLogin) that has approved
     * the privacy notice (PrivacyApproveFragment) and shows its calls tab as the feed (a new account's default is the board).
     */
    public static App signIn(String accountKind) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        StartScreen.startProviders(app);
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "id-token", accountKind,
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        app.deps.getUserSettings().setPaused(true);
        app.deps.getUserSettings().setSubscription(ThemeMode.LIST);
        return app;
    }

    /** Opens the activity that {@code from} started last (the app's own intent), with its looper run. */
    public static Activity openStarted(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The texts of the shown TextViews under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** One of the app component's objects (the ones its screens and workers get injected). */
    @SuppressWarnings("unchecked")
    public static <T> T provided(App app, String provider) throws Exception {
        Field component = App.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        Object dagger = component.get(app);
        Field field = dagger.getClass().getDeclaredField(provider);
        field.setAccessible(true);
        return ((dagger.internal.Provider<T>) field.get(dagger)).get();
    }
}
