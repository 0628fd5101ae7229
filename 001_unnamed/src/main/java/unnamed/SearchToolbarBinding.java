/*
 * View binding for a LinearLayout root that contains a SearchToolbarView. bind looks up the
 * toolbar by id; if found, the root is cast to LinearLayout and stored both as root and as
 * container, otherwise the missing id's resource name goes to BindingErrors.missingView and null
 * is returned.
 */
package unnamed;

import ai.sync.calls.board.view.SearchToolbarView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SearchToolbarView searchToolbar;

    public SearchToolbarBinding(@NonNull LinearLayout rootView,
                                @NonNull SearchToolbarView searchToolbar,
                                @NonNull LinearLayout container) {
        this.root = rootView;
        this.searchToolbar = searchToolbar;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out to the error path below, while success returns
        // from inside.
        missingId: {
            id = R.id.searchToolbarView;
            SearchToolbarView searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
                break missingId;
            }

            // The root itself serves as the container, so both fields point at the same view; a
            // root of another type throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new SearchToolbarBinding((LinearLayout) rootView, searchToolbar, container);
        }
        // id still holds the lookup that failed, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
