/*
 * View binding for a tag list item: a LinearLayout root holding a more-menu ImageView, a color
 * View, a selection-mark ImageView and a title TextView. bind looks up the four children by ID in
 * that order and, when all exist, wraps them with the root; otherwise it reports the first missing
 * ID by its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class TagItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView moreMenu;

    public final View tagColorView;

    public final ImageView tagSelectionMark;

    public final TextView tagTitle;

    public TagItemBinding(LinearLayout rootView, ImageView moreMenu,
        View tagColorView, ImageView tagSelectionMark,
        TextView tagTitle) {
        this.rootView = rootView;
        this.moreMenu = moreMenu;
        this.tagColorView = tagColorView;
        this.tagSelectionMark = tagSelectionMark;
        this.tagTitle = tagTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TagItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it naming the
        // first child not found, and later lookups are skipped.
        missingId: {
            id = R.id.more_menu;
            ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) {
                break missingId;
            }

            id = R.id.tag_color_view;
            View tagColorView = ViewBindings.findChildViewById(rootView, id);
            if (tagColorView == null) {
                break missingId;
            }

            id = R.id.tag_selection_mark;
            ImageView tagSelectionMark = ViewBindings.findChildViewById(rootView, id);
            if (tagSelectionMark == null) {
                break missingId;
            }

            id = R.id.tag_title;
            TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tagTitle == null) {
                break missingId;
            }

            // The cast assumes the given root is a LinearLayout; a root of another view type
            // throws ClassCastException here.
            return new TagItemBinding((LinearLayout) rootView, moreMenu, tagColorView,
                    tagSelectionMark, tagTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
