/*
 * View binding for a message row. bind looks up the message text and the more-menu icon inside a
 * LinearLayout root. The binding is built only when both children are found. Otherwise bind
 * reports the resource name of the first missing view through BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class MessageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final ImageView moreMenu;

    public MessageItemBinding(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        this.root = linearLayout;
        this.messageText = textView;
        this.moreMenu = imageView;
    }

    public static MessageItemBinding bind(View view) {
        // i always holds the ID currently being looked up, so the failure message names whichever
        // child was missing first.
        int i = R.id.message_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
        if (textView != null) {
            i = R.id.more_menu;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.more_menu);
            if (imageView != null) {
                // The root is cast to LinearLayout, so a view of another type throws
                // ClassCastException here.
                return new MessageItemBinding((LinearLayout) view, textView, imageView);
            }
        }
        // Reached when either lookup returns null. getResourceName turns the recorded ID back into
        // its resource name for the message.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
