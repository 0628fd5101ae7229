/*
 * View binding for an item layout with a content text, a divider, an image and a time text under a
 * ConstraintLayout root. bind looks up the four children in order and builds the binding only when
 * all are found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ContentItemBinding implements ViewBinding {
    public final TextView content;
    public final View divider;
    public final ImageView image;
    public final ConstraintLayout rootView;
    public final TextView time;

    public ContentItemBinding(ConstraintLayout rootView, TextView content, View divider, ImageView image, TextView time) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.image = image;
        this.time = time;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ContentItemBinding bind(View view) {
        // The content and image IDs come from the imported R class, while divider and time come
        // from the app's own R class; all four are searched in the same view tree.
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = com.tormetia.leader.R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = com.tormetia.leader.R.id.time;
                    TextView time = (TextView) ViewBindings.findChildViewById(view, id);
                    if (time != null) {
                        // The root is cast to ConstraintLayout, so a view with another root type
                        // throws ClassCastException.
                        return new ContentItemBinding((ConstraintLayout) view, content, divider, image, time);
                    }
                }
            }
        }
        // id still holds the ID of the first lookup that returned null, so the report names that
        // view; if the report returns, bind returns null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
