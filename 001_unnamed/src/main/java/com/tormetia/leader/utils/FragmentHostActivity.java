package com.tormetia.leader.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.tormetia.leader.ui.BaseActivity;
import com.tormetia.leader.ui.TabBaseFragment;

/**
 * Shows one fragment, named in the start intent, on its own screen with an up button. The
 * fragment reads its other arguments from this activity's intent.
 */
public class FragmentHostActivity extends BaseActivity {
    private static final String EXTRA_FRAGMENT_CLASS = "fragmentClass";
    private static final String STATE_CONTAINER_ID = "containerId";

    private int containerId;

    public static Intent getStartIntent(Context context, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID) : View.NO_ID;
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(container.getId());
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                    getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS));
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commitNow();
        }
        // The hosted fragment is the only one shown, so it is the visible tab that sets the title.
        if (fragment instanceof TabBaseFragment) {
            ((TabBaseFragment) fragment).onTabVisibilityChanged(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }
}
