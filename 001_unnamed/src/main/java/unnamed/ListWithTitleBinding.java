/*
 * View binding for a LinearLayout that holds a RecyclerView list and a TextView title. bind looks
 * up both children by id and returns a binding only when both are found; otherwise it reports the
 * id of the first missing view through BindingErrors.missingView.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ListWithTitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView list;
    public final TextView title;

    public ListWithTitleBinding(LinearLayout linearlayout, RecyclerView recyclerview, TextView textview) {
        rootView = linearlayout;
        list = recyclerview;
        title = textview;
    }

    public static ListWithTitleBinding bind(View view) {
        int i = R.id.list;
        // i is reused to hold whichever id was looked up last, so the error message below names
        // the view that was missing.
        RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerview != null) {
            // The title id is the shared "title" entry (same value in every R package).
            i = com.tormetia.leader.R.id.title;
            TextView textview = (TextView) ViewBindings.findChildViewById(view, i);
            if (textview != null) {
                // The passed view itself is cast as the LinearLayout root; a root of any other
                // type fails here with ClassCastException.
                return new ListWithTitleBinding((LinearLayout) view, recyclerview, textview);
            }
        }
        BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // null comes back only if missingView returns normally.
        return null;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
