package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binds list_item_task.
 */
public final class ListItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View completedView;

  @NonNull
  public final ImageView checkButton;

  @NonNull
  public final ImageView importantIcon;

  @NonNull
  public final ImageView relationImage;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final FrameLayout recurringContainer;

  @NonNull
  public final ImageView recurringIcon;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final FrameLayout noteContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final View assignedBadge;

  @NonNull
  public final TextView assigneeName;

  private ListItemTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull View completedView, @NonNull ImageView checkButton, @NonNull ImageView importantIcon, @NonNull ImageView relationImage, @NonNull TextView relationText, @NonNull LinearLayout infoPanel, @NonNull TextView dateText, @NonNull ImageView dateIcon, @NonNull FrameLayout recurringContainer, @NonNull ImageView recurringIcon, @NonNull ImageView noteIcon, @NonNull FrameLayout noteContainer, @NonNull TextView noteText, @NonNull Button menuButton, @NonNull View assignedBadge, @NonNull TextView assigneeName) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.completedView = completedView;
    this.checkButton = checkButton;
    this.importantIcon = importantIcon;
    this.relationImage = relationImage;
    this.relationText = relationText;
    this.infoPanel = infoPanel;
    this.dateText = dateText;
    this.dateIcon = dateIcon;
    this.recurringContainer = recurringContainer;
    this.recurringIcon = recurringIcon;
    this.noteIcon = noteIcon;
    this.noteContainer = noteContainer;
    this.noteText = noteText;
    this.menuButton = menuButton;
    this.assignedBadge = assignedBadge;
    this.assigneeName = assigneeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.completed_view;
      View completedView = ViewBindings.findChildViewById(rootView, id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.check_button;
      ImageView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.important_icon;
      ImageView importantIcon = ViewBindings.findChildViewById(rootView, id);
      if (importantIcon == null) {
        break missingId;
      }

      id = R.id.relation_image;
      ImageView relationImage = ViewBindings.findChildViewById(rootView, id);
      if (relationImage == null) {
        break missingId;
      }

      id = R.id.relation_text;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.recurring_container;
      FrameLayout recurringContainer = ViewBindings.findChildViewById(rootView, id);
      if (recurringContainer == null) {
        break missingId;
      }

      id = R.id.recurring_icon;
      ImageView recurringIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurringIcon == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_container;
      FrameLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.assigned_badge;
      View assignedBadge = ViewBindings.findChildViewById(rootView, id);
      if (assignedBadge == null) {
        break missingId;
      }

      id = R.id.assignee_name;
      TextView assigneeName = ViewBindings.findChildViewById(rootView, id);
      if (assigneeName == null) {
        break missingId;
      }

      return new ListItemTaskBinding((LinearLayout) rootView, titleText, completedView, checkButton, importantIcon, relationImage, relationText, infoPanel, dateText, dateIcon, recurringContainer, recurringIcon, noteIcon, noteContainer, noteText, menuButton, assignedBadge, assigneeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
