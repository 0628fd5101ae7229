package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_search_task.
 */
public final class ItemSearchTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView dueDateIcon;

  @NonNull
  public final FrameLayout reminderContainer;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final FrameLayout noteIndicatorContainer;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final ImageView recurringIcon;

  @NonNull
  public final View recurringDivider;

  @NonNull
  public final View clickWithDebounce;

  private ItemSearchTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView dueDate, @NonNull TextView title, @NonNull ImageView dueDateIcon, @NonNull FrameLayout reminderContainer, @NonNull ImageView reminderIcon, @NonNull FrameLayout noteIndicatorContainer, @NonNull ImageView noteIcon, @NonNull ImageView recurringIcon, @NonNull View recurringDivider, @NonNull View clickWithDebounce) {
    this.rootView = rootView;
    this.dueDate = dueDate;
    this.title = title;
    this.dueDateIcon = dueDateIcon;
    this.reminderContainer = reminderContainer;
    this.reminderIcon = reminderIcon;
    this.noteIndicatorContainer = noteIndicatorContainer;
    this.noteIcon = noteIcon;
    this.recurringIcon = recurringIcon;
    this.recurringDivider = recurringDivider;
    this.clickWithDebounce = clickWithDebounce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.due_date_icon;
      ImageView dueDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dueDateIcon == null) {
        break missingId;
      }

      id = R.id.reminder_container;
      FrameLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminder_icon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.note_indicator_container;
      FrameLayout noteIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.recurring_icon;
      ImageView recurringIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurringIcon == null) {
        break missingId;
      }

      id = R.id.recurring_divider;
      View recurringDivider = ViewBindings.findChildViewById(rootView, id);
      if (recurringDivider == null) {
        break missingId;
      }

      id = R.id.click_with_debounce;
      View clickWithDebounce = ViewBindings.findChildViewById(rootView, id);
      if (clickWithDebounce == null) {
        break missingId;
      }

      return new ItemSearchTaskBinding((LinearLayout) rootView, dueDate, title, dueDateIcon, reminderContainer, reminderIcon, noteIndicatorContainer, noteIcon, recurringIcon, recurringDivider, clickWithDebounce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
