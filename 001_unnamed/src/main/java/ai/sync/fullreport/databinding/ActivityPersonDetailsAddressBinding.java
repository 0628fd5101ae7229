/*
 * Binds an address row. inflate creates the layout, and bind finds the icon image and the address
 * text under a LinearLayout root and exposes them as public fields. Both children are required: if
 * either is missing, binding stops and the error names it.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityPersonDetailsAddressBinding implements ViewBinding {
    public final AppCompatImageView addressIconImageView;
    public final TextView addressTextView;
    private final LinearLayout rootView;

    private ActivityPersonDetailsAddressBinding(LinearLayout rootView, AppCompatImageView addressIconImageView, TextView addressTextView) {
        this.rootView = rootView;
        this.addressIconImageView = addressIconImageView;
        this.addressTextView = addressTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPersonDetailsAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The view is added to viewGroup only
     * when attachToParent is true, which needs a non-null viewGroup.
     */
    public static ActivityPersonDetailsAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_person_details__address, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPersonDetailsAddressBinding bind(View view) {
        // id is updated before each lookup. If addressIconImageView is found but addressTextView
        // is not, id is R.id.addressTextView, so the message names the text view.
        int id = R.id.addressIconImageView;
        AppCompatImageView addressIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.addressIconImageView);
        if (addressIconImageView != null) {
            id = R.id.addressTextView;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(view, R.id.addressTextView);
            if (addressTextView != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new ActivityPersonDetailsAddressBinding((LinearLayout) view, addressIconImageView, addressTextView);
            }
        }
        // Reports the missing id's resource name through BindingErrors.fail. The null return is
        // reached only if that call returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
