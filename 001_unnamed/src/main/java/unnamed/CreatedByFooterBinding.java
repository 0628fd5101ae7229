package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds the merged views of created_by_footer (the creator's avatar and label) into their parent.
 */
public final class CreatedByFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  private CreatedByFooterBinding(@NonNull View rootView, @NonNull ImageView avatar, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatedByFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.created_by_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static CreatedByFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CreatedByFooterBinding(rootView, avatar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
