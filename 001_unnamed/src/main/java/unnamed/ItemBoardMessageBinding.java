package unnamed;

import ai.sync.calls.calls.feed.item.feed.MessageFeedView;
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
 * Binds item_board_message: a message row of the recent column and its expandable actions.
 */
public final class ItemBoardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageFeedView expandableMessageContent;

  @NonNull
  public final ItemBoardExpandedActionsBinding expandedLayout;

  private ItemBoardMessageBinding(@NonNull LinearLayout rootView, @NonNull MessageFeedView expandableMessageContent, @NonNull ItemBoardExpandedActionsBinding expandedLayout) {
    this.rootView = rootView;
    this.expandableMessageContent = expandableMessageContent;
    this.expandedLayout = expandedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_message_content;
      MessageFeedView expandableMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableMessageContent == null) {
        break missingId;
      }

      id = R.id.expanded_layout;
      View expandedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayoutView == null) {
        break missingId;
      }
      ItemBoardExpandedActionsBinding expandedLayout = ItemBoardExpandedActionsBinding.bind(expandedLayoutView);

      return new ItemBoardMessageBinding((LinearLayout) rootView, expandableMessageContent, expandedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
