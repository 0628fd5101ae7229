/*
 * Binds a LinearLayout root that holds a fragment container and a toolbar. bind finds both
 * children by id and wraps the toolbar view in its own ToolbarBinding. If either child is missing,
 * it reports the first missing id through BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ToolbarContainerBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The toolbar is exposed as a nested binding rather than as a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ToolbarContainerBinding4(@NonNull LinearLayout rootView,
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

  public static ToolbarContainerBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View, and ToolbarBinding.bind then resolves its own
      // children from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside ToolbarBinding.bind do not go through this method's missingId path.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ToolbarContainerBinding4((LinearLayout) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This line is reached only if BindingErrors.fail returns; the caller then gets null.
    return null;
  }
}
