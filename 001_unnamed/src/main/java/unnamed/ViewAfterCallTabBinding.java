/*
 * Binds the after-call tab layout: a LinearLayout root holding a tab container and a selector
 * view. bind builds the binding only if both children are found, and otherwise reports the missing
 * id and returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewAfterCallTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout tabContainer;
    public final View tabSelector;

    public ViewAfterCallTabBinding(LinearLayout rootView, LinearLayout linearLayout, View view) {
        this.rootView = rootView;
        this.tabContainer = linearLayout;
        this.tabSelector = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewAfterCallTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated without attaching, so the returned view is the new layout root
        // that bind expects. When z is true it is added to viewGroup by hand, and a null viewGroup
        // then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.view_after_call_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewAfterCallTabBinding bind(View view) {
        // i holds the id being looked up, so the report names tab_container or tab_selector,
        // whichever failed first.
        int i = R.id.tab_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tab_container);
        if (linearLayout != null) {
            i = R.id.tab_selector;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.tab_selector);
            if (findChildViewById != null) {
                return new ViewAfterCallTabBinding((LinearLayout) view, linearLayout, findChildViewById);
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
