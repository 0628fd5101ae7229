/*
 * View binding for a FrameLayout root holding an ImageView with id view_img; container is the same
 * FrameLayout object as rootView.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout container;

  public ViewImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If the image is absent, breaking out of the labeled block skips construction; the error then
   * names view_img by its resource name, and null is returned if BindingErrors.fail comes back.
   */
  public static ViewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup happens here: the root itself, cast to FrameLayout, serves as container, so a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewImageBinding((FrameLayout) rootView, image, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
