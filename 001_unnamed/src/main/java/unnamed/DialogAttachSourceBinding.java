package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds dialog_attach_source.
 */
public final class DialogAttachSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cameraOption;

  @NonNull
  public final View driveOption;

  @NonNull
  public final View storageOption;

  @NonNull
  public final View galleryOption;

  private DialogAttachSourceBinding(@NonNull LinearLayout rootView, @NonNull View cameraOption, @NonNull View driveOption, @NonNull View storageOption, @NonNull View galleryOption) {
    this.rootView = rootView;
    this.cameraOption = cameraOption;
    this.driveOption = driveOption;
    this.storageOption = storageOption;
    this.galleryOption = galleryOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_attach_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachSourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.camera_option;
      View cameraOption = ViewBindings.findChildViewById(rootView, id);
      if (cameraOption == null) {
        break missingId;
      }

      id = R.id.drive_option;
      View driveOption = ViewBindings.findChildViewById(rootView, id);
      if (driveOption == null) {
        break missingId;
      }

      id = R.id.storage_option;
      View storageOption = ViewBindings.findChildViewById(rootView, id);
      if (storageOption == null) {
        break missingId;
      }

      id = R.id.gallery_option;
      View galleryOption = ViewBindings.findChildViewById(rootView, id);
      if (galleryOption == null) {
        break missingId;
      }

      return new DialogAttachSourceBinding((LinearLayout) rootView, cameraOption, driveOption, storageOption, galleryOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
