/*
 * Typed data-binding class for the fragment_main layout, exposing six child views as fields. bind
 * looks the binding up through ViewDataBinding using the default binding component. Because the
 * class is abstract, every instance is of a concrete subclass.
 */
package unnamed;

import ai.sync.base.ui.bottom_navigation.BottomNavigationWithAction;
import ai.sync.base.ui.custom_views.CustomSwipeToRefresh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

public abstract class FragmentMainBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public final BottomNavigationWithAction bottomNavigation;

    public final FrameLayout container;

    public final LinearLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final CustomSwipeToRefresh swipeRefresh;

    /**
     * obj, view and i go straight to ViewDataBinding, where i is the count of observable local
     * fields; the six view arguments are stored without checks.
     */
    public FragmentMainBinding(Object obj, View view, int i, FloatingActionButton floatingActionButton, BottomNavigationWithAction bottomNavigationWithAction, FrameLayout frameLayout, LinearLayout linearLayout, CoordinatorLayout coordinatorLayout, CustomSwipeToRefresh customSwipeToRefresh) {
        super(obj, view, i);
        this.fab = floatingActionButton;
        this.bottomNavigation = bottomNavigationWithAction;
        this.container = frameLayout;
        this.contentLayout = linearLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.swipeRefresh = customSwipeToRefresh;
    }

    public static FragmentMainBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bindWithComponent(View view, Object obj) {
        // The cast fails with ClassCastException if the binding produced for fragment_main is not
        // a FragmentMainBinding.
        return (FragmentMainBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_main);
    }
}
