/*
 * View binding for a layout whose root is a LinearLayout holding a FrameLayout with ID
 * prefs_container; bind looks that child up and wraps both, or reports the missing ID by its
 * resource name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class PrefsContainerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout prefsContainer;

    public PrefsContainerBinding(LinearLayout rootView, FrameLayout prefsContainer) {
        this.rootView = rootView;
        this.prefsContainer = prefsContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrefsContainerBinding bind(View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still naming the lookup that failed.
        missingId: {
            id = R.id.prefs_container;
            FrameLayout prefsContainer = ViewBindings.findChildViewById(rootView, id);
            if (prefsContainer == null) {
                break missingId;
            }

            return new PrefsContainerBinding((LinearLayout) rootView, prefsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
