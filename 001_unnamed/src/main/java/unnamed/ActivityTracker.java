/*
 * Tracks the app's live activities and whether any of them is visible, using lifecycle callbacks
 * installed by register. Created activities go to the front of a list capped at 100, destroyed
 * ones are removed, and finishAll finishes and clears whatever is listed. The foreground flag
 * rises when the first activity starts and drops when the last one stops, except around a
 * configuration change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Stays null until register runs, so finishAll called before then does nothing.
     */
    public LinkedList<Activity> activities = null;

    public boolean appInForeground = false;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }

            activities.clear();
        }
    }

    /**
     * Each call builds a new list and adds another set of callbacks.
     */
    public void register(Application application) {
        activities = new LinkedList<>();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public int startedCount = 0;
            public boolean changingConfigurations = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.addFirst(activity);

                // Example: the 101st creation pushes the size to 101, so the oldest entry at the
                // tail is dropped and finishAll will no longer reach it.
                if (activities.size() > 100) {
                    activities.removeLast();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1 && !changingConfigurations) {
                    appInForeground = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Remembers whether this stop is part of a configuration change, so the count
                // touching zero during a restart does not clear the foreground flag.
                changingConfigurations = activity.isChangingConfigurations();
                startedCount--;
                if (startedCount == 0 && !changingConfigurations) {
                    appInForeground = false;
                }
            }
        });
    }

    public boolean isAppInForeground() {
        return appInForeground;
    }
}
