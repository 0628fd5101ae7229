/*
 * Binds item_person_image_list, a CardView containing one RecyclerView of images. inflate builds
 * the tree without attaching, adds it to parent on request, and calls bind. bind returns a holder
 * only when the images list is found by id.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonImageListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The layout's RecyclerView. bind sets nothing on it, so it arrives as the layout configures it.
   */
  @NonNull
  public final RecyclerView images;

  private ItemPersonImageListBinding(@NonNull CardView rootView, @NonNull RecyclerView images) {
    this.rootView = rootView;
    this.images = images;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take its layout parameters, while false keeps the CardView
    // as the returned view.
    View root = inflater.inflate(R.layout.item_person_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonImageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      return new ItemPersonImageListBinding((CardView) rootView, images);
    }
    // The only id that can be missing is R.id.images, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
