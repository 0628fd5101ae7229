package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_contact_info_list.
 */
public final class FragmentContactInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button seeAllButton;

  @NonNull
  public final Button manageFieldsButton;

  @NonNull
  public final FrameLayout headHolder;

  @NonNull
  public final View bottomDivider;

  private FragmentContactInfoListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull Button seeAllButton, @NonNull Button manageFieldsButton, @NonNull FrameLayout headHolder, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.list = list;
    this.seeAllButton = seeAllButton;
    this.manageFieldsButton = manageFieldsButton;
    this.headHolder = headHolder;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.manage_fields_button;
      Button manageFieldsButton = ViewBindings.findChildViewById(rootView, id);
      if (manageFieldsButton == null) {
        break missingId;
      }

      id = R.id.head_holder;
      FrameLayout headHolder = ViewBindings.findChildViewById(rootView, id);
      if (headHolder == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new FragmentContactInfoListBinding((LinearLayout) rootView, list, seeAllButton, manageFieldsButton, headHolder, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
