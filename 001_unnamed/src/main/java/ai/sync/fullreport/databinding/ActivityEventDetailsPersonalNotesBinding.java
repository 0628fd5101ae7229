/*
 * Binds the personal-notes section, whose root is a LinearLayout. inflate creates the layout, and
 * bind resolves eight required children by id into public fields: an add-note TextView, a content
 * LinearLayout, a ViewAnimator, an empty-state ConstraintLayout with its icon and text, the notes
 * RecyclerView and an UnderlinedTextView title. Lookups follow a fixed order, and the first one
 * that fails ends binding with an error that names that id.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;
import ai.sync.fullreport.ui.UnderlinedTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityEventDetailsPersonalNotesBinding implements ViewBinding {
    public final TextView addNoteButton;
    public final LinearLayout contentView;
    public final ViewAnimator dataStateViewSwitcher;
    public final TextView noNotedDescTextView;
    public final ImageView noNotesIconImageView;
    public final ConstraintLayout noNotesView;
    public final RecyclerView personalNotesRecyclerView;
    /**
     * Private and returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final UnderlinedTextView titleTextView;

    private ActivityEventDetailsPersonalNotesBinding(LinearLayout rootView, TextView addNoteButton, LinearLayout contentView, ViewAnimator dataStateViewSwitcher, TextView noNotedDescTextView, ImageView noNotesIconImageView, ConstraintLayout noNotesView, RecyclerView personalNotesRecyclerView, UnderlinedTextView titleTextView) {
        this.rootView = rootView;
        this.addNoteButton = addNoteButton;
        this.contentView = contentView;
        this.dataStateViewSwitcher = dataStateViewSwitcher;
        this.noNotedDescTextView = noNotedDescTextView;
        this.noNotesIconImageView = noNotesIconImageView;
        this.noNotesView = noNotesView;
        this.personalNotesRecyclerView = personalNotesRecyclerView;
        this.titleTextView = titleTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so no parent layout params apply and the view is attached
     * nowhere.
     */
    public static ActivityEventDetailsPersonalNotesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The view is added to viewGroup
     * afterwards only when attachToParent is true, which needs a non-null viewGroup.
     */
    public static ActivityEventDetailsPersonalNotesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_event_details__personal_notes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityEventDetailsPersonalNotesBinding bind(View view) {
        // id tracks the lookup in progress. If the first six children are found but
        // personalNotesRecyclerView is not, id is R.id.personalNotesRecyclerView when the error is
        // built, and the titleTextView lookup is skipped.
        int id = R.id.addNoteButton;
        TextView addNoteButton = (TextView) ViewBindings.findChildViewById(view, R.id.addNoteButton);
        if (addNoteButton != null) {
            id = R.id.contentView;
            LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentView);
            if (contentView != null) {
                id = R.id.dataStateViewSwitcher;
                ViewAnimator dataStateViewSwitcher = (ViewAnimator) ViewBindings.findChildViewById(view, R.id.dataStateViewSwitcher);
                if (dataStateViewSwitcher != null) {
                    id = R.id.noNotedDescTextView;
                    TextView noNotedDescTextView = (TextView) ViewBindings.findChildViewById(view, R.id.noNotedDescTextView);
                    if (noNotedDescTextView != null) {
                        id = R.id.noNotesIconImageView;
                        ImageView noNotesIconImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.noNotesIconImageView);
                        if (noNotesIconImageView != null) {
                            id = R.id.noNotesView;
                            ConstraintLayout noNotesView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.noNotesView);
                            if (noNotesView != null) {
                                id = R.id.personalNotesRecyclerView;
                                RecyclerView personalNotesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.personalNotesRecyclerView);
                                if (personalNotesRecyclerView != null) {
                                    id = R.id.titleTextView;
                                    // The cast needs the view with this id to be an
                                    // UnderlinedTextView. A plain TextView under this id would
                                    // throw ClassCastException rather than take the error path.
                                    UnderlinedTextView titleTextView = (UnderlinedTextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                                    if (titleTextView != null) {
                                        // Reached only after all eight lookups return non-null
                                        // views.
                                        return new ActivityEventDetailsPersonalNotesBinding((LinearLayout) view, addNoteButton, contentView, dataStateViewSwitcher, noNotedDescTextView, noNotesIconImageView, noNotesView, personalNotesRecyclerView, titleTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first missing id. The null return follows
        // only if BindingErrors.fail returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
