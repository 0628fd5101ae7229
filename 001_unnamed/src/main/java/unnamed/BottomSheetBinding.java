package unnamed;

import ai.sync.base.ui.custom_views.contact.CallerImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds dialog_bottom_sheet.
 */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View moveToHeader;

  @NonNull
  public final TextView moveToTitle;

  @NonNull
  public final ImageView moveToArrow;

  @NonNull
  public final RecyclerView moveToList;

  @NonNull
  public final View assignedHeader;

  @NonNull
  public final TextView assignedTitle;

  @NonNull
  public final ImageView assignedArrow;

  @NonNull
  public final ImageView assigneeAvatar;

  @NonNull
  public final RecyclerView assignedList;

  @NonNull
  public final CallerImageView callerImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View archiveRow;

  @NonNull
  public final View archiveDivider;

  @NonNull
  public final TextView archiveLabel;

  @NonNull
  public final View teamMatesRow;

  @NonNull
  public final View contentView;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View moveToHeader, @NonNull TextView moveToTitle, @NonNull ImageView moveToArrow, @NonNull RecyclerView moveToList, @NonNull View assignedHeader, @NonNull TextView assignedTitle, @NonNull ImageView assignedArrow, @NonNull ImageView assigneeAvatar, @NonNull RecyclerView assignedList, @NonNull CallerImageView callerImage, @NonNull TextView statusText, @NonNull Button cancelButton, @NonNull Button saveButton, @NonNull View archiveRow, @NonNull View archiveDivider, @NonNull TextView archiveLabel, @NonNull View teamMatesRow, @NonNull View contentView) {
    this.rootView = rootView;
    this.moveToHeader = moveToHeader;
    this.moveToTitle = moveToTitle;
    this.moveToArrow = moveToArrow;
    this.moveToList = moveToList;
    this.assignedHeader = assignedHeader;
    this.assignedTitle = assignedTitle;
    this.assignedArrow = assignedArrow;
    this.assigneeAvatar = assigneeAvatar;
    this.assignedList = assignedList;
    this.callerImage = callerImage;
    this.statusText = statusText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.archiveRow = archiveRow;
    this.archiveDivider = archiveDivider;
    this.archiveLabel = archiveLabel;
    this.teamMatesRow = teamMatesRow;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.move_to_header;
      View moveToHeader = ViewBindings.findChildViewById(rootView, id);
      if (moveToHeader == null) {
        break missingId;
      }

      id = R.id.move_to_title;
      TextView moveToTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveToTitle == null) {
        break missingId;
      }

      id = R.id.move_to_arrow;
      ImageView moveToArrow = ViewBindings.findChildViewById(rootView, id);
      if (moveToArrow == null) {
        break missingId;
      }

      id = R.id.move_to_list;
      RecyclerView moveToList = ViewBindings.findChildViewById(rootView, id);
      if (moveToList == null) {
        break missingId;
      }

      id = R.id.assigned_header;
      View assignedHeader = ViewBindings.findChildViewById(rootView, id);
      if (assignedHeader == null) {
        break missingId;
      }

      id = R.id.assigned_title;
      TextView assignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignedTitle == null) {
        break missingId;
      }

      id = R.id.assigned_arrow;
      ImageView assignedArrow = ViewBindings.findChildViewById(rootView, id);
      if (assignedArrow == null) {
        break missingId;
      }

      id = R.id.assignee_avatar;
      ImageView assigneeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assigneeAvatar == null) {
        break missingId;
      }

      id = R.id.assigned_list;
      RecyclerView assignedList = ViewBindings.findChildViewById(rootView, id);
      if (assignedList == null) {
        break missingId;
      }

      id = R.id.caller_image;
      CallerImageView callerImage = ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.archive_row;
      View archiveRow = ViewBindings.findChildViewById(rootView, id);
      if (archiveRow == null) {
        break missingId;
      }

      id = R.id.archive_divider;
      View archiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (archiveDivider == null) {
        break missingId;
      }

      id = R.id.archive_label;
      TextView archiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (archiveLabel == null) {
        break missingId;
      }

      id = R.id.team_mates_row;
      View teamMatesRow = ViewBindings.findChildViewById(rootView, id);
      if (teamMatesRow == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, moveToHeader, moveToTitle, moveToArrow, moveToList, assignedHeader, assignedTitle, assignedArrow, assigneeAvatar, assignedList, callerImage, statusText, cancelButton, saveButton, archiveRow, archiveDivider, archiveLabel, teamMatesRow, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
