/*
 * View binding for a layout with an image and an indicator text view. bind looks up the image
 * first and then the indicator, and getRoot returns the view that was given to bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ImageIndicatorBinding implements ViewBinding {
    public final AppCompatTextView indicator;
    public final ImageView imageView;
    public final View rootView;

    public ImageIndicatorBinding(View rootView, ImageView imageView, AppCompatTextView indicator) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.indicator = indicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ImageIndicatorBinding bind(View rootView) {
        // id is set before each lookup, so a failed lookup's error names that view. If the image
        // is missing, the indicator is never searched.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView != null) {
            id = R.id.indicator;
            AppCompatTextView indicator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.indicator);
            if (indicator != null) {
                return new ImageIndicatorBinding(rootView, imageView, indicator);
            }
        }
        // The resource name of the failing ID goes to BindingErrors.fail, after which bind returns
        // null.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
