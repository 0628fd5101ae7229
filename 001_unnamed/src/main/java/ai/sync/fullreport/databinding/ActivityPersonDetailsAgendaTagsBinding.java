/*
 * Binds the agenda-tags section, a LinearLayout root holding one required RecyclerView. inflate
 * creates the layout and passes it to bind, which returns a holder for that list.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityPersonDetailsAgendaTagsBinding implements ViewBinding {
    public final RecyclerView agendaTagsRecyclerView;
    private final LinearLayout rootView;

    private ActivityPersonDetailsAgendaTagsBinding(LinearLayout rootView, RecyclerView agendaTagsRecyclerView) {
        this.rootView = rootView;
        this.agendaTagsRecyclerView = agendaTagsRecyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attach, so no parent layout params apply.
     */
    public static ActivityPersonDetailsAgendaTagsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true the view is added manually after inflation, so viewGroup must
     * not be null.
     */
    public static ActivityPersonDetailsAgendaTagsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_person_details__agenda_tags, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPersonDetailsAgendaTagsBinding bind(View view) {
        // With a single lookup, id only ever holds R.id.agendaTagsRecyclerView, so a failure
        // always names that view.
        int id = R.id.agendaTagsRecyclerView;
        RecyclerView agendaTagsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.agendaTagsRecyclerView);
        if (agendaTagsRecyclerView != null) {
            return new ActivityPersonDetailsAgendaTagsBinding((LinearLayout) view, agendaTagsRecyclerView);
        }
        // Reached when the RecyclerView is absent. The null return happens only if
        // BindingErrors.fail returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
