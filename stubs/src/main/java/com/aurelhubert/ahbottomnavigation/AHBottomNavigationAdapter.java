// Stand-in for com.aurelhubert:ahbottomnavigation (not served here). Replaces
// com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter: fills an AHBottomNavigation with the
// items (title and icon) of a menu resource.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new MenuBuilder(activity);
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    /** Adds one tab per menu item; colors (one per item) are not used by this stand-in's tabs. */
    public void setupWithBottomNavigation(AHBottomNavigation navigation, int[] colors) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            navigation.addItem(item.getTitle(), item.getIcon());
        }
    }
}
