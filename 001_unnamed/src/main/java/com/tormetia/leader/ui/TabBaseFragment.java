/*
 * Base for tab fragments: it holds a title that reaches the host's support action bar only while
 * the tab is visible, and it supplies a shared options menu. A title set by resource id before an
 * activity exists is kept as the id and resolved when the tab next becomes visible. Until a
 * purchase is recorded, the menu shows either an upgrade item or a live countdown. Selections open
 * the upgrade, add or search screens, or go back.
 */
package com.tormetia.leader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.tabs.CustomersSearchListFragment;
import com.tormetia.leader.utils.FragmentHostActivity;
import com.tormetia.leader.utils.ReverseChronometer;

public abstract class TabBaseFragment extends Fragment {

    /**
     * Updated only through onTabVisibilityChanged; while false, title changes are stored but not
     * pushed to the action bar.
     */
    private boolean tabVisible = false;
    private String title = null;
    /**
     * Non-zero only when setTitle(int) ran without an activity; getString needs one, so the id
     * waits here for onTabVisibilityChanged.
     */
    private int titleRes = 0;

    public boolean isTabVisible() {
        return tabVisible;
    }

    public void onTabVisibilityChanged(boolean visible) {
        tabVisible = visible;
        // Becoming hidden only clears the flag and leaves the action bar untouched.
        if (visible) {
            if (titleRes != 0 && getActivity() != null) {
                title = getString(titleRes);
            }
            _setTitle();
        }
    }

    public void setTitle(String title) {
        titleRes = 0;
        this.title = title;
        _setTitle();
    }

    public void setTitle(int titleRes) {
        // Both fields are reset first, so a pending id from an earlier call never survives this
        // one.
        this.titleRes = 0;
        title = null;
        if (getActivity() != null) {
            title = getString(titleRes);
            _setTitle();
        } else {
            this.titleRes = titleRes;
        }
    }

    private void _setTitle() {
        // Needs both a visible tab and an AppCompatActivity host, since the activity is cast to
        // reach the support action bar.
        if (tabVisible && getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework does not call the menu callbacks below for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        inflater.inflate(R.menu.options_base, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem upgradeMenuItem = menu.findItem(R.id.base_upgrade);
        MenuItem countdownMenuItem = menu.findItem(R.id.base_countdown);
        // Three states: purchased hides both items; unpurchased with no time left (millisLeft 0 or
        // less) shows upgrade; otherwise the countdown item with its ticking timer is shown.
        final boolean isPurchased = Prefs.getPurchased(getActivity());
        if (isPurchased) {
            upgradeMenuItem.setVisible(false);
            countdownMenuItem.setVisible(false);
        } else {
            long millisLeft = UpgradeToProActivity.getCountdownLeft(getActivity());
            if (millisLeft <= 0) {
                upgradeMenuItem.setVisible(true);
                countdownMenuItem.setVisible(false);
            } else {
                upgradeMenuItem.setVisible(false);
                countdownMenuItem.setVisible(true);
                ReverseChronometer chrono = countdownMenuItem.getActionView().findViewById(R.id.chronometer);
                chrono.setOverallDuration(millisLeft);
                // The countdown is an action view, so its click goes to this listener rather than
                // to onOptionsItemSelected.
                countdownMenuItem.getActionView().findViewById(R.id.layoutTop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), UpgradeToProActivity.class));
                    }
                });
                chrono.run();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.base_upgrade:
                startActivity(new Intent(getActivity(), UpgradeToProActivity.class));
                return true;

            case R.id.add:
                startActivity(new Intent(getActivity(), EditContactActivity.class));
                return true;

            case R.id.base_search:
                startActivity(FragmentHostActivity.getStartIntent(getActivity(), CustomersSearchListFragment.class));
                return true;

            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
