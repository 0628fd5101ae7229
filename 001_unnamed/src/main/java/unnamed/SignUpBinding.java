/*
 * Binds the sign-up layout to typed fields: a help text, Google and Microsoft progress buttons, a
 * logo image and three text views. bind looks up seven children by id in a fixed order and builds
 * the binding only when every one is present. Otherwise it reports the first missing id through
 * BindingErrors and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

import io.writeopia.loadingbutton.customViews.CircularProgressButton;

public final class SignUpBinding implements ViewBinding {
    public final TextView btHelp;
    public final CircularProgressButton googleSignUp;
    public final ImageView logoImage;
    public final CircularProgressButton microsoftSignUp;
    public final LinearLayout rootView;
    public final TextView textInfo;
    public final TextView firstText;
    public final TextView secondText;

    public SignUpBinding(LinearLayout rootView, TextView textView, CircularProgressButton circularProgressButton, ImageView imageView, CircularProgressButton circularProgressButton2, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = rootView;
        this.btHelp = textView;
        this.googleSignUp = circularProgressButton;
        this.logoImage = imageView;
        this.microsoftSignUp = circularProgressButton2;
        this.textInfo = textView2;
        this.firstText = textView3;
        this.secondText = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root itself is cast to LinearLayout, so a root of another type throws
     * ClassCastException, but only after every child has been found.
     */
    public static SignUpBinding bind(View view) {
        // i follows the lookup in progress. For example, if logo_img is missing, i holds logo_img
        // when control drops to the report.
        int i = R.id.btHelp;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btHelp);
        if (textView != null) {
            i = R.id.google_sign_up;
            CircularProgressButton circularProgressButton = (CircularProgressButton) ViewBindings.findChildViewById(view, R.id.google_sign_up);
            if (circularProgressButton != null) {
                i = R.id.logo_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo_img);
                if (imageView != null) {
                    i = R.id.microsoft_sign_up;
                    CircularProgressButton circularProgressButton2 = (CircularProgressButton) ViewBindings.findChildViewById(view, R.id.microsoft_sign_up);
                    if (circularProgressButton2 != null) {
                        i = R.id.text_info;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_info);
                        if (textView2 != null) {
                            // The ids textView4 and textView5 fill the fields firstText and
                            // secondText, in that order.
                            i = R.id.textView4;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                            if (textView3 != null) {
                                i = R.id.textView5;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                                if (textView4 != null) {
                                    return new SignUpBinding((LinearLayout) view, textView, circularProgressButton, imageView, circularProgressButton2, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. getResourceName turns the id held in i
        // into a readable name for the message.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
