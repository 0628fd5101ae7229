/*
 * View binding for a layout whose LinearLayout root holds a divider, a RecyclerView list and a
 * title TextView. bind looks up each child by resource ID and either returns a filled binding or
 * reports the first view that is missing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class AssignToBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View divider;

    public final RecyclerView assignToList;

    public final TextView titleText;

    public AssignToBinding(LinearLayout rootView, View divider, RecyclerView assignToList,
            TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.assignToList = assignToList;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AssignToBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block straight to the error path, with id
        // still holding the ID that was not found.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rvAssignTo;
            RecyclerView assignToList = ViewBindings.findChildViewById(rootView, id);
            if (assignToList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of any other type throws
            // ClassCastException.
            return new AssignToBinding((LinearLayout) rootView, divider, assignToList, titleText);
        }
        // Turns the failing ID into its resource name for the message. The null return is reached
        // only if BindingErrors.fail returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
