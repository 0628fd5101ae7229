/*
 * View binding for a tags list screen: a ConstraintLayout root with eleven required children,
 * among them a toolbar, a coordinator layout, the list, filter and sort views, an empty state with
 * its own add button, and a progress bar. bind finds each child by id in a fixed order and builds
 * the binding only when all eleven are found. The first missing child ends the search; its
 * resource name is reported to BindingErrors.missingView and null is returned. The constructor
 * only stores the references it is given.
 */
package unnamed;

import ai.sync.calls.common.view.FilterByAssignedView;
import ai.sync.calls.tag.detailslist.view.TagsHorizontalFilterView;
import ai.sync.calls.tag.detailslist.view.TagsListEmptyView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateCenteredRoundCornerProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

public final class TagsListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton addFabButton;

    @NonNull
    public final TextView addTagButton;

    @NonNull
    public final TextView emptyAddTagButton;

    @NonNull
    public final TagsListEmptyView emptyView;

    @NonNull
    public final FilterByAssignedView filterByAssignedView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final IndeterminateCenteredRoundCornerProgressBar progressBar;

    @NonNull
    public final FrameLayout sortView;

    @NonNull
    public final TagsHorizontalFilterView tagsHorizontalFilterView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Toolbar toolbar;

    public TagsListBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull FloatingActionButton addFabButton,
                            @NonNull TextView addTagButton, @NonNull TextView emptyAddTagButton,
                            @NonNull TagsListEmptyView emptyView,
                            @NonNull FilterByAssignedView filterByAssignedView,
                            @NonNull RecyclerView list,
                            @NonNull IndeterminateCenteredRoundCornerProgressBar progressBar,
                            @NonNull FrameLayout sortView,
                            @NonNull TagsHorizontalFilterView tagsHorizontalFilterView,
                            @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
        // Stores references only; views passed here directly skip the id checks that bind
        // performs.
        this.root = rootView;
        this.addFabButton = addFabButton;
        this.addTagButton = addTagButton;
        this.emptyAddTagButton = emptyAddTagButton;
        this.emptyView = emptyView;
        this.filterByAssignedView = filterByAssignedView;
        this.list = list;
        this.progressBar = progressBar;
        this.sortView = sortView;
        this.tagsHorizontalFilterView = tagsHorizontalFilterView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: if R.id.list is absent, the first five lookups succeed, id is left holding
     * R.id.list, the break jumps to the error path and the message names the list resource; the
     * later views are never looked up.
     */
    public static TagsListBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name whichever view was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the shared error path below, and only a
        // full set of views reaches the return inside.
        missingId: {
            // Lookups run in this order, and that order decides which id is reported when several
            // are missing.
            id = R.id.addFabButton;
            // findChildViewById is generic, so the result is cast to the declared type; a view of
            // another type under this id throws ClassCastException rather than taking the error
            // path.
            FloatingActionButton addFabButton = ViewBindings.findChildViewById(rootView, id);
            if (addFabButton == null) {
                break missingId;
            }

            id = R.id.addTagButton;
            TextView addTagButton = ViewBindings.findChildViewById(rootView, id);
            if (addTagButton == null) {
                break missingId;
            }

            id = R.id.emptyAddTagButton;
            TextView emptyAddTagButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyAddTagButton == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TagsListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.filterByAssignedView;
            FilterByAssignedView filterByAssignedView = ViewBindings.findChildViewById(rootView, id);
            if (filterByAssignedView == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The progressBar field is found under R.id.progress, not an id matching its name.
            id = R.id.progress;
            IndeterminateCenteredRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sortView;
            FrameLayout sortView = ViewBindings.findChildViewById(rootView, id);
            if (sortView == null) {
                break missingId;
            }

            id = R.id.tagsHorizontalFilterView;
            TagsHorizontalFilterView tagsHorizontalFilterView = ViewBindings.findChildViewById(rootView, id);
            if (tagsHorizontalFilterView == null) {
                break missingId;
            }

            // The coordinatorLayout field is found under R.id.tagsListCoordinatorLayout.
            id = R.id.tagsListCoordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eleven children are found; a
            // root of another type throws ClassCastException here.
            return new TagsListBinding2((ConstraintLayout) rootView, addFabButton, addTagButton,
                    emptyAddTagButton, emptyView, filterByAssignedView, list, progressBar, sortView,
                    tagsHorizontalFilterView, coordinatorLayout, toolbar);
        }
        // Reached only by a break; id still holds the failed lookup's id, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
        // Null comes back whenever missingView returns normally, so callers of bind must handle a
        // null binding.
        return null;
    }
}
