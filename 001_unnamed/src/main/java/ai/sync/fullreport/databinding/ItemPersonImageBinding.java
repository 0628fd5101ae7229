/*
 * Binds item_person_image, whose root view is itself the RoundedImageView, so no child lookup is
 * needed. bind casts the root and stores it twice, as the root and as image.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;

public final class ItemPersonImageBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final RoundedImageView image;

  private ItemPersonImageBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonImageBinding bind(@NonNull View rootView) {
    // The only failure case here is a null root, reported with the text "rootView"; there is no
    // missing-id path.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Throws ClassCastException if the layout's root is not a RoundedImageView.
    RoundedImageView image = (RoundedImageView) rootView;
    return new ItemPersonImageBinding((RoundedImageView) rootView, image);
  }
}
