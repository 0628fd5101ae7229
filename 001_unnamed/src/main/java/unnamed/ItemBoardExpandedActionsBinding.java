package unnamed;

import ai.sync.calls.board.expandable.ExpandableLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_board_expanded_actions: the archive, comment and task buttons a board row shows when expanded.
 */
public final class ItemBoardExpandedActionsBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final View buttonArchive;

  @NonNull
  public final View buttonComment;

  @NonNull
  public final View buttonTask;

  private ItemBoardExpandedActionsBinding(@NonNull ExpandableLayout rootView, @NonNull View buttonArchive, @NonNull View buttonComment, @NonNull View buttonTask) {
    this.rootView = rootView;
    this.buttonArchive = buttonArchive;
    this.buttonComment = buttonComment;
    this.buttonTask = buttonTask;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardExpandedActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardExpandedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_expanded_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardExpandedActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_archive;
      View buttonArchive = ViewBindings.findChildViewById(rootView, id);
      if (buttonArchive == null) {
        break missingId;
      }

      id = R.id.button_comment;
      View buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.button_task;
      View buttonTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonTask == null) {
        break missingId;
      }

      return new ItemBoardExpandedActionsBinding((ExpandableLayout) rootView, buttonArchive, buttonComment, buttonTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
