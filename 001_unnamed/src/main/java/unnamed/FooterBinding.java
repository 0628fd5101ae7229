package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds footer.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedText;

  @NonNull
  public final View assignedContainer;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull TextView assignedText, @NonNull View assignedContainer) {
    this.rootView = rootView;
    this.assignedText = assignedText;
    this.assignedContainer = assignedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView assignedText = ViewBindings.findChildViewById(rootView, R.id.assigned_text);
    View assignedContainer = ViewBindings.findChildViewById(rootView, R.id.assigned_container);
    if (assignedText == null || assignedContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(assignedText == null ? R.id.assigned_text : R.id.assigned_container));
    }
    return new FooterBinding((LinearLayout) rootView, assignedText, assignedContainer);
  }
}
