package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_call_log_info.
 */
public final class FragmentCallLogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button seeAllButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final View topDivider;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final View bottomDivider;

  private FragmentCallLogInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList, @NonNull Button seeAllButton, @NonNull TextView counter, @NonNull View topDivider, @NonNull FrameLayout rootContainer, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.seeAllButton = seeAllButton;
    this.counter = counter;
    this.topDivider = topDivider;
    this.rootContainer = rootContainer;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_log_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new FragmentCallLogInfoBinding((LinearLayout) rootView, itemList, seeAllButton, counter, topDivider, rootContainer, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
