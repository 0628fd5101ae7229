/*
 * Binds the imageView and marker image views of a menu item layout. It can inflate the layout into
 * a required parent and bind that parent, or bind an existing view whose descendants carry both
 * ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ImageWithIndicatorMenuItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView imageView;

  public final ImageView marker;

  public ImageWithIndicatorMenuItemBinding(View rootView, ImageView imageView,
      ImageView marker) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.marker = marker;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageWithIndicatorMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // Inflating with a non-null parent attaches the views to it, so bind receives the parent and
    // it becomes rootView.
    inflater.inflate(R.layout.view_image_with_indicator_menu_item, parent);
    return bind(parent);
  }

  public static ImageWithIndicatorMenuItemBinding bind(View view) {
    int id;
    // Lookups stop at the first absent id, and that id reaches the failure message; for example,
    // marker when only image_view is found.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(view, id);
      if (marker == null) {
        break missingId;
      }

      return new ImageWithIndicatorMenuItemBinding(view, imageView, marker);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
}
