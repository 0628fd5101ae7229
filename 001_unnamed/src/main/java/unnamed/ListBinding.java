/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView with id list. If the list is
 * missing, bind reports the id through BindingErrors and returns null. A root that is not a
 * FrameLayout throws ClassCastException at the cast.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView list;

    public ListBinding(FrameLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ListBinding bind(View rootView) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
        if (recyclerView == null) {
            BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list)));
            return null;
        }
        return new ListBinding((FrameLayout) rootView, recyclerView);
    }
}
