package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ai.sync.calls.businesscard.feature.edit.view.AddLogoView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_business_card_add_logo.
 */
public final class ItemBusinessCardAddLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddLogoView addLogoView;

  private ItemBusinessCardAddLogoBinding(@NonNull LinearLayout rootView, @NonNull AddLogoView addLogoView) {
    this.rootView = rootView;
    this.addLogoView = addLogoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessCardAddLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessCardAddLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_card_add_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessCardAddLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_logo_view;
      AddLogoView addLogoView = ViewBindings.findChildViewById(rootView, id);
      if (addLogoView == null) {
        break missingId;
      }

      return new ItemBusinessCardAddLogoBinding((LinearLayout) rootView, addLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
