/*
 * Binds a FrameLayout root to its one required RecyclerView child, with ID list. bind returns the
 * binding when that child is found. Otherwise it reports the resource name of R.id.list and
 * returns null.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class RecyclerListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView list;

    public RecyclerListBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.list = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerListBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
        if (recyclerView != null) {
            // The root is cast to FrameLayout only after the child is found, so a root of another
            // type fails here with ClassCastException.
            return new RecyclerListBinding((FrameLayout) view, recyclerView);
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
        return null;
    }
}
