package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * Binds the task info panel (view_task_info): due or reminder date, recurrence and note markers.
 */
public final class TaskInfoViewHolder implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView recurringLabel;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final View noteContainer;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteText;

  private TaskInfoViewHolder(@NonNull View rootView, @NonNull ImageView dateIcon, @NonNull TextView dateText,
      @NonNull TextView recurringLabel, @NonNull ImageView repeatIcon, @NonNull View noteContainer,
      @NonNull ImageView noteIcon, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.recurringLabel = recurringLabel;
    this.repeatIcon = repeatIcon;
    this.noteContainer = noteContainer;
    this.noteIcon = noteIcon;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The same as bind, under the name the contact row uses. */
  @NonNull
  public static TaskInfoViewHolder from(@NonNull View rootView) {
    return bind(rootView);
  }

  @NonNull
  public static TaskInfoViewHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.recurring_label;
      TextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringLabel == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = R.id.note_container;
      View noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new TaskInfoViewHolder(rootView, dateIcon, dateText, recurringLabel, repeatIcon, noteContainer,
          noteIcon, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
