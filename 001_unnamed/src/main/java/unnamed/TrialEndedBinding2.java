/*
 * View binding for a ConstraintLayout-rooted screen with a logout button and a
 * SubscriptionLimitsView. bind looks up the logout button and then the limits view, and getRoot
 * returns the root.
 */
package unnamed;

import ai.sync.calls.billing.view.SubscriptionLimitsView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class TrialEndedBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout logoutButton;
    public final SubscriptionLimitsView trialEndedView;

    public TrialEndedBinding2(ConstraintLayout rootView, LinearLayout logoutButton, SubscriptionLimitsView trialEndedView) {
        this.rootView = rootView;
        this.logoutButton = logoutButton;
        this.trialEndedView = trialEndedView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TrialEndedBinding2 bind(View rootView) {
        // id tracks the lookup in progress. If the logout button is missing, the limits view is
        // never searched and the error names the button.
        int id = R.id.logoutButton;
        LinearLayout logoutButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.logoutButton);
        if (logoutButton != null) {
            id = R.id.trialEndedView;
            SubscriptionLimitsView trialEndedView = (SubscriptionLimitsView) ViewBindings.findChildViewById(rootView, R.id.trialEndedView);
            if (trialEndedView != null) {
                // The cast runs only after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException at this point.
                return new TrialEndedBinding2((ConstraintLayout) rootView, logoutButton, trialEndedView);
            }
        }
        // Reports the resource name of the first missing ID through BindingErrors.fail, then
        // returns null.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
