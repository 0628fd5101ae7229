package unnamed;

import ai.sync.calls.calls.feed.item.feed.BaseRecentFeedView;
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
 * Binds item_board_recent: a call row of the recent column and its expandable actions.
 */
public final class ItemBoardRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecentFeedView expandableMessageContent;

  @NonNull
  public final ItemBoardExpandedActionsBinding expandedLayout;

  private ItemBoardRecentBinding(@NonNull LinearLayout rootView, @NonNull BaseRecentFeedView expandableMessageContent, @NonNull ItemBoardExpandedActionsBinding expandedLayout) {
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
  public static ItemBoardRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_message_content;
      BaseRecentFeedView expandableMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableMessageContent == null) {
        break missingId;
      }

      id = R.id.expanded_layout;
      View expandedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayoutView == null) {
        break missingId;
      }
      ItemBoardExpandedActionsBinding expandedLayout = ItemBoardExpandedActionsBinding.bind(expandedLayoutView);

      return new ItemBoardRecentBinding((LinearLayout) rootView, expandableMessageContent, expandedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
