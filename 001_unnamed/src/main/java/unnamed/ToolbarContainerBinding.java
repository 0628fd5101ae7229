/*
 * Binds a layout with a LinearLayout root that holds a FrameLayout fragment container and an
 * included toolbar. bind looks up both by ID, then binds the toolbar view through
 * ToolbarBinding.bind and stores that nested binding instead of the raw view. If either ID is
 * missing, its resource name is reported through BindingErrors and bind returns null.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    public ToolbarContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because only the nested binding made from it is kept.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after both lookups succeed, so a missing fragment container stops bind
            // before the toolbar is bound at all.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast here, so a root that is not a LinearLayout throws
            // ClassCastException after both children were found.
            return new ToolbarContainerBinding((LinearLayout) rootView, fragmentContainer,
                    binding_toolbar);
        }
        // id holds fragment_container or toolbar, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
