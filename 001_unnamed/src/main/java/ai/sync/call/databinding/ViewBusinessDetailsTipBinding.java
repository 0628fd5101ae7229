package ai.sync.call.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds view_business_details_tip (the tip bar above the business details).
 */
public final class ViewBusinessDetailsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  private ViewBusinessDetailsTipBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessDetailsTipBinding bind(@NonNull View rootView) {
    int id = R.id.close_button;
    Button closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewBusinessDetailsTipBinding((LinearLayout) rootView, closeButton);
  }
}
