/*
 * Binds the due date layout, a ConstraintLayout root that holds a description text, a RecyclerView
 * list and a page number text. bind looks up the three children in order and builds the binding
 * only if all are found; otherwise it reports the missing ID through BindingErrors and returns
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DueDateLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView dueDateDescription;
    public final RecyclerView dueDateList;
    public final TextView pageNumber;

    public DueDateLayoutBinding(ConstraintLayout rootView, TextView dueDateDescription, RecyclerView dueDateList, TextView pageNumber) {
        this.rootView = rootView;
        this.dueDateDescription = dueDateDescription;
        this.dueDateList = dueDateList;
        this.pageNumber = pageNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DueDateLayoutBinding bind(View rootView) {
        // id is set before each lookup so the report below names the view that was not found; for
        // example, a missing page_number leaves id at R.id.page_number.
        int id = R.id.due_date_description;
        TextView dueDateDescription = ViewBindings.findChildViewById(rootView, R.id.due_date_description);
        if (dueDateDescription != null) {
            id = R.id.due_date_list;
            RecyclerView dueDateList = ViewBindings.findChildViewById(rootView, R.id.due_date_list);
            if (dueDateList != null) {
                id = R.id.page_number;
                TextView pageNumber = ViewBindings.findChildViewById(rootView, R.id.page_number);
                if (pageNumber != null) {
                    // The root is cast to ConstraintLayout only after all children are found; a
                    // root of any other type throws ClassCastException.
                    return new DueDateLayoutBinding((ConstraintLayout) rootView, dueDateDescription, dueDateList, pageNumber);
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
