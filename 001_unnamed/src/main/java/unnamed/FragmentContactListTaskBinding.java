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
 * Binds fragment_contact_list_task.
 */
public final class FragmentContactListTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button addTaskButton;

  @NonNull
  public final Button createTaskBigButton;

  @NonNull
  public final Button seeAllButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout headHolder;

  private FragmentContactListTaskBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull Button addTaskButton, @NonNull Button createTaskBigButton, @NonNull Button seeAllButton, @NonNull TextView counter, @NonNull View bottomDivider, @NonNull FrameLayout headHolder) {
    this.rootView = rootView;
    this.list = list;
    this.addTaskButton = addTaskButton;
    this.createTaskBigButton = createTaskBigButton;
    this.seeAllButton = seeAllButton;
    this.counter = counter;
    this.bottomDivider = bottomDivider;
    this.headHolder = headHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.add_task_button;
      Button addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.create_task_big_button;
      Button createTaskBigButton = ViewBindings.findChildViewById(rootView, id);
      if (createTaskBigButton == null) {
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

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.head_holder;
      FrameLayout headHolder = ViewBindings.findChildViewById(rootView, id);
      if (headHolder == null) {
        break missingId;
      }

      return new FragmentContactListTaskBinding((LinearLayout) rootView, list, addTaskButton, createTaskBigButton, seeAllButton, counter, bottomDivider, headHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
