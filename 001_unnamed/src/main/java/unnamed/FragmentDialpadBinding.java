package unnamed;

import ai.sync.calls.dialer.feature.view.DialpadView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/**
 * Binds fragment_dialpad.
 */
public final class FragmentDialpadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialpadView dialpadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final MaterialCardView dialpadCard;

  private FragmentDialpadBinding(@NonNull LinearLayout rootView, @NonNull DialpadView dialpadView, @NonNull RecyclerView recyclerView, @NonNull Button backButton, @NonNull MaterialCardView dialpadCard) {
    this.rootView = rootView;
    this.dialpadView = dialpadView;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.dialpadCard = dialpadCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialpadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialpad_view;
      DialpadView dialpadView = ViewBindings.findChildViewById(rootView, id);
      if (dialpadView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialpad_card;
      MaterialCardView dialpadCard = ViewBindings.findChildViewById(rootView, id);
      if (dialpadCard == null) {
        break missingId;
      }

      return new FragmentDialpadBinding((LinearLayout) rootView, dialpadView, recyclerView, backButton, dialpadCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
