/*
 * View binding for a welcome screen: a ConstraintLayout root with seven required children, namely
 * a close button, two illustration images, a Lottie progress animation, a shimmer container, and
 * title and description texts. bind finds each child by id in a fixed order and builds the binding
 * only when all seven are present. The first missing child stops the search; its resource name is
 * reported to BindingErrors.missingView and null is returned. The constructor only stores the
 * references.
 */
package unnamed;

import ai.sync.calls.common.view.LottieAnimationViewEx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tormetia.leader.R;

public final class WelcomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView historyImage;

    @NonNull
    public final ImageView phoneImage;

    /**
     * Typed as LottieAnimationViewEx, so the view under R.id.progress must be of that type for
     * bind to succeed.
     */
    @NonNull
    public final LottieAnimationViewEx progressAnimation;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores references only; views passed here directly skip the id checks that bind performs.
     */
    public WelcomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
                                @NonNull ImageView historyImage, @NonNull ImageView phoneImage,
                                @NonNull LottieAnimationViewEx progressAnimation,
                                @NonNull ShimmerFrameLayout shimmerContainer,
                                @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.historyImage = historyImage;
        this.phoneImage = phoneImage;
        this.progressAnimation = progressAnimation;
        this.shimmerContainer = shimmerContainer;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: if R.id.welcome_title is missing, the six lookups before it succeed, id is left at
     * R.id.welcome_title, the break jumps to the error path and the message names that resource.
     */
    public static WelcomeScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name whichever view was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the shared error path below, and only a
        // full set reaches the return inside.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Ids differ from field names here: img_history feeds historyImage and img_smart_phone
            // feeds phoneImage.
            id = R.id.img_history;
            ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
            if (historyImage == null) {
                break missingId;
            }

            id = R.id.img_smart_phone;
            ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneImage == null) {
                break missingId;
            }

            id = R.id.progress;
            // The result is cast to LottieAnimationViewEx; a view of another type under
            // R.id.progress throws ClassCastException instead of taking the error path.
            LottieAnimationViewEx progressAnimation = ViewBindings.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            // welcome_description and welcome_title fill descriptionText and titleText
            // respectively.
            id = R.id.welcome_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.welcome_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seven children are found;
            // another root type throws ClassCastException here.
            return new WelcomeScreenBinding((ConstraintLayout) rootView, closeButton, historyImage,
                    phoneImage, progressAnimation, shimmerContainer, descriptionText, titleText);
        }
        // Reached only by a break; id still holds the failed lookup's id, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
        // Null comes back whenever missingView returns normally, so callers must handle a null
        // binding.
        return null;
    }
}
