/*
 * Binding for a layout whose root is a FrameLayout holding a FragmentContainerView. bind casts the
 * root to FrameLayout, keeps it as both rootView and container, and looks up fragment_container
 * below it. If that lookup returns null, its resource name is passed to BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class FragmentContainerBinding4 implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding4(FrameLayout rootView,
      FrameLayout container, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentContainerBinding4 bind(View rootView) {
    // The cast throws ClassCastException when bind is handed a root that is not a FrameLayout,
    // before any lookup runs.
    FrameLayout container = (FrameLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentContainerBinding4((FrameLayout) rootView, container, fragmentContainer);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
