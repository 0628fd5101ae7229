package com.tormetia.leader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tormetia.leader.R;
import com.tormetia.leader.ui.tabs.CustomersListFragment;
import com.tormetia.leader.ui.tabs.LeadsListFragment;
import com.tormetia.leader.ui.tabs.RemindersListFragment;
import com.tormetia.leader.ui.tabs.StatisticsFragment;

/**
 * The main screen's tabs, in the order of menu/navigation: leads, customers, reminders, more.
 * Each tab's fragment is made once and kept, so getItem returns the live fragment of a tab.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private static final int[] NAVIGATION_IDS = {
            R.id.navigationLeads, R.id.navigationCustomers, R.id.navigationReminders, R.id.navigationMore};

    private final Fragment[] mFragments = new Fragment[NAVIGATION_IDS.length];

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public static int navigationIdToPosition(int navigationId) {
        for (int i = 0; i < NAVIGATION_IDS.length; i++) {
            if (NAVIGATION_IDS[i] == navigationId)
                return i;
        }
        return 0;
    }

    public static int positiontoNavigationId(int position) {
        return NAVIGATION_IDS[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments[position] == null) {
            switch (position) {
                case 0:
                    mFragments[position] = new LeadsListFragment();
                    break;
                case 1:
                    mFragments[position] = new CustomersListFragment();
                    break;
                case 2:
                    mFragments[position] = new RemindersListFragment();
                    break;
                default:
                    mFragments[position] = new StatisticsFragment();
                    break;
            }
        }
        return mFragments[position];
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // The pager restores tab fragments after a configuration change; keep those instances.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        return fragment;
    }

    private Fragment mCurrentFragment;

    @Override
    public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (Fragment) object;
    }

    /**
     * The fragment of the tab shown now.
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getCount() {
        return NAVIGATION_IDS.length;
    }
}
