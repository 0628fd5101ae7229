/*
 * Holds typed references to sixteen required child views of a layout whose root is a LinearLayout.
 * bind resolves them one at a time by resource ID, in the order the fields are declared. The first
 * ID that finds no view aborts the whole bind: its resource name is reported through BindingErrors
 * and null is returned, so bind never creates a partly filled binding. When all sixteen are found,
 * the root is cast to LinearLayout and passed with them to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ListItemsBinding implements ViewBinding {
    /**
     * The view that bind was called with, cast to LinearLayout. getRoot returns this reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout addContactItem;

    @NonNull
    public final FrameLayout addContactItemTop;

    @NonNull
    public final ConstraintLayout addProposalItem;

    @NonNull
    public final FrameLayout addProposalItemTop;

    @NonNull
    public final ConstraintLayout addTaskItem;

    @NonNull
    public final FrameLayout addTaskItemTop;

    @NonNull
    public final View imgColorIndicator;

    @NonNull
    public final AppCompatImageView imgIcon;

    @NonNull
    public final View proposalImgColorIndicator;

    @NonNull
    public final AppCompatImageView proposalImgIcon;

    @NonNull
    public final TextView proposalTxtSubTitle;

    @NonNull
    public final TextView proposalTxtTitle;

    @NonNull
    public final View taskImgColorIndicator;

    @NonNull
    public final AppCompatImageView taskImgIcon;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Stores the references exactly as given. All lookups and checks happen only in bind, so a
     * direct caller must supply every view itself.
     */
    public ListItemsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout addContactItem,
            @NonNull FrameLayout addContactItemTop,
            @NonNull ConstraintLayout addProposalItem,
            @NonNull FrameLayout addProposalItemTop, @NonNull ConstraintLayout addTaskItem,
            @NonNull FrameLayout addTaskItemTop, @NonNull View imgColorIndicator,
            @NonNull AppCompatImageView imgIcon, @NonNull View proposalImgColorIndicator,
            @NonNull AppCompatImageView proposalImgIcon, @NonNull TextView proposalTxtSubTitle,
            @NonNull TextView proposalTxtTitle, @NonNull View taskImgColorIndicator,
            @NonNull AppCompatImageView taskImgIcon, @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.addContactItem = addContactItem;
        this.addContactItemTop = addContactItemTop;
        this.addProposalItem = addProposalItem;
        this.addProposalItemTop = addProposalItemTop;
        this.addTaskItem = addTaskItem;
        this.addTaskItemTop = addTaskItemTop;
        this.imgColorIndicator = imgColorIndicator;
        this.imgIcon = imgIcon;
        this.proposalImgColorIndicator = proposalImgColorIndicator;
        this.proposalImgIcon = proposalImgIcon;
        this.proposalTxtSubTitle = proposalTxtSubTitle;
        this.proposalTxtTitle = proposalTxtTitle;
        this.taskImgColorIndicator = taskImgColorIndicator;
        this.taskImgIcon = taskImgIcon;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById under rootView, and each result is
     * cast to its field type. A view with the right ID but a different class throws
     * ClassCastException instead of being reported as missing.
     */
    public static ListItemsBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so on failure it holds the ID that was just tried.
        int id;
        // A full run returns from inside this block. Breaking out of it is the only way to reach
        // the error report below.
        missingId: {
            // First lookup: if add_contact_item is absent, no other ID is searched and the message
            // names this one.
            id = R.id.add_contact_item;
            ConstraintLayout addContactItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (addContactItem == null) {
                break missingId;
            }

            id = R.id.add_contact_item_top;
            FrameLayout addContactItemTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addContactItemTop == null) {
                break missingId;
            }

            id = R.id.add_proposal_item;
            ConstraintLayout addProposalItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (addProposalItem == null) {
                break missingId;
            }

            id = R.id.add_proposal_item_top;
            FrameLayout addProposalItemTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addProposalItemTop == null) {
                break missingId;
            }

            id = R.id.add_task_item;
            ConstraintLayout addTaskItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (addTaskItem == null) {
                break missingId;
            }

            id = R.id.add_task_item_top;
            FrameLayout addTaskItemTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addTaskItemTop == null) {
                break missingId;
            }

            // Fetched as a plain View with no cast, so any view class with this ID is accepted.
            // The proposal and task colour indicators are fetched the same way.
            id = R.id.img_color_indicator;
            View imgColorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imgColorIndicator == null) {
                break missingId;
            }

            id = R.id.img_icon;
            // Cast to AppCompatImageView, as are proposalImgIcon and taskImgIcon below. A plain
            // ImageView with the same ID would fail the cast.
            AppCompatImageView imgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.proposal_img_color_indicator;
            View proposalImgColorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (proposalImgColorIndicator == null) {
                break missingId;
            }

            id = R.id.proposal_img_icon;
            AppCompatImageView proposalImgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (proposalImgIcon == null) {
                break missingId;
            }

            id = R.id.proposal_txt_sub_title;
            TextView proposalTxtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proposalTxtSubTitle == null) {
                break missingId;
            }

            id = R.id.proposal_txt_title;
            TextView proposalTxtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proposalTxtTitle == null) {
                break missingId;
            }

            id = R.id.task_img_color_indicator;
            View taskImgColorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (taskImgColorIndicator == null) {
                break missingId;
            }

            id = R.id.task_img_icon;
            AppCompatImageView taskImgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (taskImgIcon == null) {
                break missingId;
            }

            id = R.id.txt_sub_title;
            TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found, so a root that is not
            // a LinearLayout throws ClassCastException at this point.
            return new ListItemsBinding((LinearLayout) rootView, addContactItem, addContactItemTop,
                    addProposalItem, addProposalItemTop, addTaskItem, addTaskItemTop,
                    imgColorIndicator, imgIcon, proposalImgColorIndicator, proposalImgIcon,
                    proposalTxtSubTitle, proposalTxtTitle, taskImgColorIndicator, taskImgIcon,
                    txtSubTitle, txtTitle);
        }
        // Example: if R.id.add_task_item_top is absent, the first five lookups succeed, id holds
        // that ID, and its full resource name from getResourceName is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Returned after the report in place of a binding. Callers have to handle null.
        return null;
    }
}
