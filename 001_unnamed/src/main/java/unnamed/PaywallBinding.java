/*
 * View binding for the paywall screen, holding a root FrameLayout and fourteen required
 * descendants. Among them are a close image, a content container, an error layout with its text, a
 * yearly-option row, a ViewPager2, a progress bar, an annual SwitchCompat and several text views.
 * bind finds each child by id in a fixed order and builds the binding. On the first missing id it
 * reports that id's resource name through BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormetia.leader.R;

public final class PaywallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Several field names differ from their ids; this one is found by R.id.close, so check the id
     * in bind before renaming a view in the layout.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayoutCompat content;

    @NonNull
    public final FrameLayout errorLayout;

    /**
     * Found by R.id.llYearlyOption.
     */
    @NonNull
    public final LinearLayoutCompat yearlyOptionLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progress;

    /**
     * Found by R.id.swAnnually; the view with that id must be a SwitchCompat or a subclass of it.
     */
    @NonNull
    public final SwitchCompat annuallySwitch;

    @NonNull
    public final TextView annuallyText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView monthlyText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView trialEndText;

    /**
     * Found by R.id.txt_disclaimer and, unlike the other text fields, typed as AppCompatTextView,
     * so the layout view must be that class or extend it.
     */
    @NonNull
    public final AppCompatTextView disclaimerText;

    /**
     * Only stores the given views; bind always passes views it has already found.
     */
    public PaywallBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton,
            @NonNull LinearLayoutCompat content, @NonNull FrameLayout errorLayout,
            @NonNull LinearLayoutCompat yearlyOptionLayout, @NonNull ViewPager2 pager,
            @NonNull ProgressBar progress, @NonNull SwitchCompat annuallySwitch,
            @NonNull TextView annuallyText, @NonNull TextView errorText,
            @NonNull TextView monthlyText, @NonNull TextView saveText, @NonNull TextView titleText,
            @NonNull TextView trialEndText, @NonNull AppCompatTextView disclaimerText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.content = content;
        this.errorLayout = errorLayout;
        this.yearlyOptionLayout = yearlyOptionLayout;
        this.pager = pager;
        this.progress = progress;
        this.annuallySwitch = annuallySwitch;
        this.annuallyText = annuallyText;
        this.errorText = errorText;
        this.monthlyText = monthlyText;
        this.saveText = saveText;
        this.titleText = titleText;
        this.trialEndText = trialEndText;
        this.disclaimerText = disclaimerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the descendants of rootView in the order below, so the first absent id in that
     * order is the one reported; for example, if both pager and progress are missing, pager is
     * named.
     */
    public static PaywallBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // This id is read from com.appsflyer.R rather than the app's R, so the layout's
            // content view must carry that resource id to be found.
            id = com.appsflyer.R.id.content;
            LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.error_layout;
            FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.llYearlyOption;
            LinearLayoutCompat yearlyOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearlyOptionLayout == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.swAnnually;
            SwitchCompat annuallySwitch = ViewBindings.findChildViewById(rootView, id);
            if (annuallySwitch == null) {
                break missingId;
            }

            id = R.id.tvAnnually;
            TextView annuallyText = ViewBindings.findChildViewById(rootView, id);
            if (annuallyText == null) {
                break missingId;
            }

            id = R.id.tvErrorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.tvMonthly;
            TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
            if (monthlyText == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTrialEnd;
            TextView trialEndText = ViewBindings.findChildViewById(rootView, id);
            if (trialEndText == null) {
                break missingId;
            }

            id = R.id.txt_disclaimer;
            AppCompatTextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException once every
            // child has been found.
            return new PaywallBinding((FrameLayout) rootView, closeButton, content, errorLayout,
                    yearlyOptionLayout, pager, progress, annuallySwitch, annuallyText, errorText,
                    monthlyText, saveText, titleText, trialEndText, disclaimerText);
        }
        // Converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.fail returns, in which case the caller receives null.
        return null;
    }
}
