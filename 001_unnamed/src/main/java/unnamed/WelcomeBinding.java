/*
 * View binding for a LinearLayout-rooted welcome screen holding a start button, a TabLayout page
 * indicator and a ViewPager2. bind finds the three children by id in that order and builds the
 * binding when all exist. Otherwise it reports the first missing id through BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.tormetia.leader.R;

public final class WelcomeBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Filled from the id get_started_btn.
     */
    public final MaterialButton getStartedButton;
    public final TabLayout welcomePageIndicator;
    public final ViewPager2 welcomePager;

    public WelcomeBinding(LinearLayout linearLayout, MaterialButton materialButton, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = linearLayout;
        this.getStartedButton = materialButton;
        this.welcomePageIndicator = tabLayout;
        this.welcomePager = viewPager2;
    }

    public static WelcomeBinding bind(View view) {
        // i tracks the id being searched, so if the button is found but no child has
        // welcome_page_indicator, the failure message names welcome_page_indicator.
        int i = R.id.get_started_btn;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.get_started_btn);
        if (materialButton != null) {
            i = R.id.welcome_page_indicator;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.welcome_page_indicator);
            if (tabLayout != null) {
                i = R.id.welcome_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.welcome_pager);
                if (viewPager2 != null) {
                    // The root cast to LinearLayout happens only after all three lookups succeed.
                    return new WelcomeBinding((LinearLayout) view, materialButton, tabLayout, viewPager2);
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if BindingErrors.fail returns, giving the caller null.
        return null;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
