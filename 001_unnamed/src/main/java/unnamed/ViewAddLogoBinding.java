package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/**
 * Binds view_add_logo.
 */
public final class ViewAddLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView logoPlaceholder;

  @NonNull
  public final ImageView logoPlaceholderText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView photoPlaceholder;

  @NonNull
  public final MaterialCardView backgroundCard;

  private ViewAddLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoContainer, @NonNull ImageView logoImage, @NonNull ImageView logoPlaceholder, @NonNull ImageView logoPlaceholderText, @NonNull ImageView photoImage, @NonNull ImageView photoPlaceholder, @NonNull MaterialCardView backgroundCard) {
    this.rootView = rootView;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
    this.logoPlaceholder = logoPlaceholder;
    this.logoPlaceholderText = logoPlaceholderText;
    this.photoImage = photoImage;
    this.photoPlaceholder = photoPlaceholder;
    this.backgroundCard = backgroundCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.logo_container;
      ImageView logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logo_placeholder;
      ImageView logoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (logoPlaceholder == null) {
        break missingId;
      }

      id = R.id.logo_placeholder_text;
      ImageView logoPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (logoPlaceholderText == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_placeholder;
      ImageView photoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (photoPlaceholder == null) {
        break missingId;
      }

      id = R.id.background_card;
      MaterialCardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      return new ViewAddLogoBinding((LinearLayout) rootView, logoContainer, logoImage, logoPlaceholder, logoPlaceholderText, photoImage, photoPlaceholder, backgroundCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
