package unnamed;

import ai.sync.calls.tag.list.view.TagListItemView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_view_tag_list: a LinearLayout root holding one tag row view.
 */
public final class ItemViewTagListBinding implements ViewBinding {
    public final LinearLayout root;

    public final TagListItemView tagsListItem;

    public ItemViewTagListBinding(LinearLayout rootView, TagListItemView tagListItemView) {
        this.root = rootView;
        this.tagsListItem = tagListItemView;
    }

    /**
     * Returns null after reporting when the tag row is absent.
     */
    public static ItemViewTagListBinding bind(View view) {
        int id = com.tormetia.leader.R.id.tags_list_item;
        TagListItemView tagListItemView = (TagListItemView) ViewBindings.findChildViewById(view, id);
        if (tagListItemView != null) {
            return new ItemViewTagListBinding((LinearLayout) view, tagListItemView);
        }
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
