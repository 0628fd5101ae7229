/*
 * Binds one attendee row, a ConstraintLayout holding a description text, a RoundedImageView, a
 * name text and an attendance-indicator image. inflate creates the layout and bind resolves the
 * four children by id in a fixed order. Any missing child stops binding, and the error names the
 * first id that was not found.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityPersonDetailsAttendeeItemBinding implements ViewBinding {
    public final TextView attendeeDescTextView;
    public final RoundedImageView attendeeImageView;
    public final TextView attendeeNameTextView;
    public final ImageView isAttendingIndicatorImageView;
    /**
     * Private and returned by getRoot. bind casts the incoming view to ConstraintLayout, so the
     * layout root must be that type.
     */
    private final ConstraintLayout rootView;

    private ActivityPersonDetailsAttendeeItemBinding(ConstraintLayout rootView, TextView attendeeDescTextView, RoundedImageView attendeeImageView, TextView attendeeNameTextView, ImageView isAttendingIndicatorImageView) {
        this.rootView = rootView;
        this.attendeeDescTextView = attendeeDescTextView;
        this.attendeeImageView = attendeeImageView;
        this.attendeeNameTextView = attendeeNameTextView;
        this.isAttendingIndicatorImageView = isAttendingIndicatorImageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPersonDetailsAttendeeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params. The view is added to viewGroup afterwards only when
     * attachToParent is true, and viewGroup must then be non-null.
     */
    public static ActivityPersonDetailsAttendeeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_person_details__attendee_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPersonDetailsAttendeeItemBinding bind(View view) {
        // id follows each lookup. For example, if the description and image are found but
        // attendeeNameTextView is not, id is R.id.attendeeNameTextView when the error is built,
        // and the indicator lookup never runs.
        int id = R.id.attendeeDescTextView;
        TextView attendeeDescTextView = (TextView) ViewBindings.findChildViewById(view, R.id.attendeeDescTextView);
        if (attendeeDescTextView != null) {
            id = R.id.attendeeImageView;
            // The cast needs the view with this id to be a RoundedImageView. Another image type
            // would throw ClassCastException.
            RoundedImageView attendeeImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.attendeeImageView);
            if (attendeeImageView != null) {
                id = R.id.attendeeNameTextView;
                TextView attendeeNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.attendeeNameTextView);
                if (attendeeNameTextView != null) {
                    id = R.id.isAttendingIndicatorImageView;
                    ImageView isAttendingIndicatorImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.isAttendingIndicatorImageView);
                    if (isAttendingIndicatorImageView != null) {
                        // Reached only when all four lookups succeed.
                        return new ActivityPersonDetailsAttendeeItemBinding((ConstraintLayout) view, attendeeDescTextView, attendeeImageView, attendeeNameTextView, isAttendingIndicatorImageView);
                    }
                }
            }
        }
        // Builds the message from the resource name of the missing id. The null return is reached
        // only if BindingErrors.fail returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
