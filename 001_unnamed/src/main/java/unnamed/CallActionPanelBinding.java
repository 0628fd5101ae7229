/*
 * Binds the during-call action panel layout to typed fields: an arrow image plus two buttons,
 * create meeting and move to, each with an image and a text. bind looks up seven child views by id
 * in a fixed order and builds the binding only when every one is present. Otherwise it reports the
 * first missing id through BindingErrors and returns null. inflate puts the layout straight into a
 * required parent and then binds that parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class CallActionPanelBinding implements ViewBinding {
    public final ImageView arrowRight;
    public final LinearLayout createMeetingButton;
    public final ImageView createMeetingImage;
    public final TextView createMeetingText;
    public final LinearLayout moveToButton;
    public final ImageView moveToImage;
    public final TextView moveToText;
    /**
     * This holds whatever view was passed to bind. After inflate, that is the parent group rather
     * than a new child view.
     */
    public final View rootView;

    public CallActionPanelBinding(View rootView, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, TextView textView, LinearLayout linearLayout2, ImageView imageView3, TextView textView2) {
        this.rootView = rootView;
        this.arrowRight = imageView;
        this.createMeetingButton = linearLayout;
        this.createMeetingImage = imageView2;
        this.createMeetingText = textView;
        this.moveToButton = linearLayout2;
        this.moveToImage = imageView3;
        this.moveToText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the layout to viewGroup and returns the
     * parent, so bind searches the whole parent for the ids. A null parent is reported first and
     * yields null without inflating anything.
     */
    public static CallActionPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            BindingErrors.report("parent");
            return null;
        }
        layoutInflater.inflate(R.layout.view_during_call_caller__action_pannel, viewGroup);
        return bind(viewGroup);
    }

    public static CallActionPanelBinding bind(View view) {
        // i always holds the id currently being looked up, so the error message can name the view
        // that failed. For example, if create_meeting_text is absent, i still holds that id when
        // control falls out of the nested checks.
        int i = R.id.arrow_right;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_right);
        if (imageView != null) {
            i = R.id.create_meeting_btn;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.create_meeting_btn);
            if (linearLayout != null) {
                i = R.id.create_meeting_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.create_meeting_image);
                if (imageView2 != null) {
                    i = R.id.create_meeting_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.create_meeting_text);
                    if (textView != null) {
                        i = R.id.move_to_button;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.move_to_button);
                        if (linearLayout2 != null) {
                            i = R.id.move_to_image;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.move_to_image);
                            if (imageView3 != null) {
                                i = R.id.move_to_text;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.move_to_text);
                                if (textView2 != null) {
                                    return new CallActionPanelBinding(view, imageView, linearLayout, imageView2, textView, linearLayout2, imageView3, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the id held in i
        // into its resource name for the report, and null is returned if report comes back.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
