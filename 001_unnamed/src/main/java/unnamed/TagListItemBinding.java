/*
 * View binding for the view_tag_list_item layout, whose views are inflated directly into a given
 * parent that then serves as the binding's root. inflate requires a parent, adds the layout's
 * views to it and hands the parent to bind. bind finds eight required descendants by id and builds
 * the binding, or reports the first missing id through BindingErrors.fail. Because rootView is
 * typed as View, any container can act as the root.
 */
package unnamed;

import ai.sync.calls.tag.list.view.TagImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class TagListItemBinding implements ViewBinding {
    /**
     * The parent given to inflate, or the view given to bind, rather than a view created from the
     * layout itself.
     */
    @NonNull
    public final View rootView;

    /**
     * Found by an id from the imported com.appsflyer.R, while the other ids below come from the
     * app's own R.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView tagCounter;

    @NonNull
    public final ImageView tagDeleteButton;

    @NonNull
    public final LinearLayout tagEditActionsView;

    @NonNull
    public final ImageView tagEditButton;

    @NonNull
    public final ImageView tagEditMenuImage;

    /**
     * The view with this id must be a TagImageView or a subclass of it, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final TagImageView tagImage;

    @NonNull
    public final TextView tagText;

    /**
     * Only stores the given views; bind always passes views it has already found.
     */
    public TagListItemBinding(@NonNull View rootView, @NonNull Barrier barrier,
            @NonNull TextView tagCounter, @NonNull ImageView tagDeleteButton,
            @NonNull LinearLayout tagEditActionsView, @NonNull ImageView tagEditButton,
            @NonNull ImageView tagEditMenuImage, @NonNull TagImageView tagImage,
            @NonNull TextView tagText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.tagCounter = tagCounter;
        this.tagDeleteButton = tagDeleteButton;
        this.tagEditActionsView = tagEditActionsView;
        this.tagEditButton = tagEditButton;
        this.tagEditMenuImage = tagEditMenuImage;
        this.tagImage = tagImage;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent goes to BindingErrors.fail, and null is returned if that call returns.
     */
    public static TagListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        if (parent == null) {
            BindingErrors.fail("parent");
            return null;
        }
        // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent,
        // which is why bind is then given the parent and looks for the children beneath it.
        inflater.inflate(com.tormetia.leader.R.layout.view_tag_list_item, parent);
        return bind(parent);
    }

    /**
     * Checks the eight ids in the order below, so the first absent one is reported; for example,
     * if both tag_image and tag_text are missing, tag_image is named.
     */
    public static TagListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_counter;
            TextView tagCounter = ViewBindings.findChildViewById(rootView, id);
            if (tagCounter == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_delete_button;
            ImageView tagDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (tagDeleteButton == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_edit_actions_view;
            LinearLayout tagEditActionsView = ViewBindings.findChildViewById(rootView, id);
            if (tagEditActionsView == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_edit_button;
            ImageView tagEditButton = ViewBindings.findChildViewById(rootView, id);
            if (tagEditButton == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_edit_menu_image;
            ImageView tagEditMenuImage = ViewBindings.findChildViewById(rootView, id);
            if (tagEditMenuImage == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_image;
            TagImageView tagImage = ViewBindings.findChildViewById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = com.tormetia.leader.R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Unlike the other bindings, this one does not cast the root, so any View type is
            // accepted as rootView.
            return new TagListItemBinding(rootView, barrier, tagCounter, tagDeleteButton,
                    tagEditActionsView, tagEditButton, tagEditMenuImage, tagImage, tagText);
        }
        // Converts the failing id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.fail returns, in which case the caller receives null.
        return null;
    }
}
