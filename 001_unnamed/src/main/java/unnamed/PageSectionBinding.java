/*
 * View binding for a page section whose LinearLayout root holds a heading, a counter, an item
 * list, more and see-all buttons, and top and bottom dividers. bind looks up each required child
 * by resource ID in a fixed order and stops at the first one missing, naming it by its resource
 * name. Otherwise it returns a binding that holds every view.
 */
package unnamed;

import ai.sync.calls.common.view.AdapterLinearLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class PageSectionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View bottomDivider;

    public final LinearLayout rootContainer;

    public final TextView counter;

    public final TextView headText;

    public final AdapterLinearLayout itemList;

    public final MaterialButton moreButton;

    public final MaterialButton seeAllButton;

    public final View topDivider;

    /**
     * rootView and rootContainer are separate parameters, but bind passes the same LinearLayout to
     * both.
     */
    public PageSectionBinding(LinearLayout rootView, View bottomDivider,
            LinearLayout rootContainer, TextView counter,
            TextView headText, AdapterLinearLayout itemList,
            MaterialButton moreButton, MaterialButton seeAllButton,
            View topDivider) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.rootContainer = rootContainer;
        this.counter = counter;
        this.headText = headText;
        this.itemList = itemList;
        this.moreButton = moreButton;
        this.seeAllButton = seeAllButton;
        this.topDivider = topDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PageSectionBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block and leaves id set to the ID that
        // was not found, so the error path can name it.
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The cast runs after the bottom divider is found. A root that is not a LinearLayout
            // therefore throws ClassCastException here, before the remaining children are checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.head;
            TextView headText = ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = R.id.list;
            AdapterLinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.more;
            MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.see_all;
            MaterialButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (seeAllButton == null) {
                break missingId;
            }

            // The top divider is checked last. If both dividers are missing, the error names the
            // bottom one because it was checked first.
            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            return new PageSectionBinding(rootContainer, bottomDivider, rootContainer,
                    counter, headText, itemList, moreButton, seeAllButton, topDivider);
        }
        // Converts the ID to its resource name for the message. The null return is reached only if
        // BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
