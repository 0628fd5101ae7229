/*
 * Binds an existing FrameLayout whose descendant with id toolbar is wrapped by
 * ToolbarBinding.bind, giving typed access to the frame and the nested toolbar binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ToolbarContainerBinding3 implements ViewBinding {
  public final FrameLayout root;

  public final FrameLayout container;

  public final ToolbarBinding toolbarBinding;

  public ToolbarContainerBinding3(FrameLayout root, FrameLayout container,
      ToolbarBinding toolbarBinding) {
    this.root = root;
    this.container = container;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ToolbarContainerBinding3 bind(View view) {
    int id;
    missingId: {
      // The view is cast straight to FrameLayout, so a view of any other type throws
      // ClassCastException; root and container end up as the same object.
      FrameLayout container = (FrameLayout) view;
      id = R.id.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(view, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ToolbarContainerBinding3((FrameLayout) view, container, binding_toolbarBinding);
    }
    // Reached only when no toolbar child is found. The message names R.id.toolbar, and null is
    // returned if BindingErrors.fail comes back.
    BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
}
