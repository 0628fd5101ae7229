/*
 * Binds a layout whose root LinearLayout is also exposed as duringCallLayout, next to a
 * FrameLayout content container and a TabView. bind looks up the two children and builds the
 * binding when both exist. Otherwise it reports the missing ID and returns null.
 */
package unnamed;

import ai.sync.calls.duringcall.tabs.action.tab.TabView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DuringCallTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout contentContainer;
    public final LinearLayout duringCallLayout;
    public final TabView duringCallTabs;

    public DuringCallTabsBinding(LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2, TabView tabView) {
        this.rootView = linearLayout;
        this.contentContainer = frameLayout;
        this.duringCallLayout = linearLayout2;
        this.duringCallTabs = tabView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DuringCallTabsBinding bind(View view) {
        int i = R.id.content_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_container);
        if (frameLayout != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TabView tabView = (TabView) ViewBindings.findChildViewById(view, R.id.during_call_tabs);
            if (tabView != null) {
                // The root is passed twice, as rootView and as duringCallLayout, so both fields
                // point to the same object.
                return new DuringCallTabsBinding(linearLayout, frameLayout, linearLayout, tabView);
            }
            // Set only after the TabView lookup fails, so i still names content_container when the
            // first lookup was the one that failed.
            i = R.id.during_call_tabs;
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
