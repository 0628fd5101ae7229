package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * Binding for view_free_trial_promo_banner, with a close button and a title.
 */
public final class FreeTrialPromoBannerBinding implements ViewBinding {
    public final AppCompatImageView closeBannerButton;
    public final TextView title;
    public final Button actionButton;
    public final View rootView;

    public FreeTrialPromoBannerBinding(View rootView, AppCompatImageView closeBannerButton, TextView title,
            Button actionButton) {
        this.rootView = rootView;
        this.closeBannerButton = closeBannerButton;
        this.title = title;
        this.actionButton = actionButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates into the parent, which becomes the root. A null parent goes to BindingErrors.fail.
     */
    public static FreeTrialPromoBannerBinding inflate(LayoutInflater inflater, ViewGroup view) {
        if (view != null) {
            inflater.inflate(R.layout.view_free_trial_promo_banner, view);
            return bind(view);
        }
        BindingErrors.fail("parent");
        return null;
    }

    /**
     * Looks up the close button first, then the title and the action button. id tracks the current lookup so the error
     * names the first view that is missing.
     */
    public static FreeTrialPromoBannerBinding bind(View rootView) {
        int id = R.id.btnCloseBanner;
        AppCompatImageView closeBannerButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnCloseBanner);
        if (closeBannerButton != null) {
            // The title ID is the shared "title" entry of the R packages (same value in each). The layout
            // must contain a view with that exact entry.
            id = com.tormetia.leader.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.tormetia.leader.R.id.title);
            if (title != null) {
                id = R.id.action_button;
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.action_button);
                if (actionButton != null) {
                    return new FreeTrialPromoBannerBinding(rootView, closeBannerButton, title, actionButton);
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
