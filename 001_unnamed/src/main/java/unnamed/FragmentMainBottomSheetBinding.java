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
 * Binds fragment_main_bottom_sheet.
 */
public final class FragmentMainBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addTaskItem;

  @NonNull
  public final View addContactItem;

  @NonNull
  public final View addProposalItem;

  private FragmentMainBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View addTaskItem, @NonNull View addContactItem, @NonNull View addProposalItem) {
    this.rootView = rootView;
    this.addTaskItem = addTaskItem;
    this.addContactItem = addContactItem;
    this.addProposalItem = addProposalItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_task_item;
      View addTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (addTaskItem == null) {
        break missingId;
      }

      id = R.id.add_contact_item;
      View addContactItem = ViewBindings.findChildViewById(rootView, id);
      if (addContactItem == null) {
        break missingId;
      }

      id = R.id.add_proposal_item;
      View addProposalItem = ViewBindings.findChildViewById(rootView, id);
      if (addProposalItem == null) {
        break missingId;
      }

      return new FragmentMainBottomSheetBinding((LinearLayout) rootView, addTaskItem, addContactItem, addProposalItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
