/*
 * Binds the views of one personal-note list item. inflate builds the layout and passes it to bind,
 * which looks up six required children by id and returns a holder whose public fields give direct
 * access to them. getRoot returns the ConstraintLayout root. Lookups run in a fixed order and stop
 * at the first child not found, and the error message names that child.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityEventDetailsPersonalNoteListItemBinding implements ViewBinding {
    public final Barrier barrier;
    public final TextView contentTextView;
    public final AppCompatImageView noteIconImageView;
    public final TextView originTextView;
    /**
     * Kept private and exposed through getRoot. bind casts the view it receives to
     * ConstraintLayout, so the layout's root must be that type or the cast throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final TextView timeTextView;
    public final TextView titleTextView;

    private ActivityEventDetailsPersonalNoteListItemBinding(ConstraintLayout rootView, Barrier barrier, TextView contentTextView, AppCompatImageView noteIconImageView, TextView originTextView, TextView timeTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.contentTextView = contentTextView;
        this.noteIconImageView = noteIconImageView;
        this.originTextView = originTextView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEventDetailsPersonalNoteListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
     * view itself when attachToParent is true. viewGroup must be non-null in that case, or addView
     * throws a NullPointerException.
     */
    public static ActivityEventDetailsPersonalNoteListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_event_details__personal_note_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityEventDetailsPersonalNoteListItemBinding bind(View view) {
        // id always holds the resource of the lookup under way, so when a lookup returns null the
        // message names that child. For example, if barrier and contentTextView are found but
        // noteIconImageView is not, id is R.id.noteIconImageView when the message is built, and
        // the later lookups never run.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            id = R.id.contentTextView;
            TextView contentTextView = (TextView) ViewBindings.findChildViewById(view, R.id.contentTextView);
            if (contentTextView != null) {
                id = R.id.noteIconImageView;
                AppCompatImageView noteIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.noteIconImageView);
                if (noteIconImageView != null) {
                    id = R.id.originTextView;
                    TextView originTextView = (TextView) ViewBindings.findChildViewById(view, R.id.originTextView);
                    if (originTextView != null) {
                        id = R.id.timeTextView;
                        TextView timeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.timeTextView);
                        if (timeTextView != null) {
                            id = R.id.titleTextView;
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                            if (titleTextView != null) {
                                // Reached only when all six lookups succeed. Each cast assumes the
                                // view carrying that id has the matching type.
                                return new ActivityEventDetailsPersonalNoteListItemBinding((ConstraintLayout) view, barrier, contentTextView, noteIconImageView, originTextView, timeTextView, titleTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view's resource name through BindingErrors.fail. The null return is
        // reached only if that call returns normally.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
