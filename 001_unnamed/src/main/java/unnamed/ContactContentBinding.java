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
 * Binds item_board_contact_content: the expandable part of a board contact card.
 */
public final class ContactContentBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final View selectButton;

  @NonNull
  public final View openButton;

  @NonNull
  public final View moveButton;

  private ContactContentBinding(@NonNull ExpandableLayout rootView, @NonNull View selectButton, @NonNull View openButton, @NonNull View moveButton) {
    this.rootView = rootView;
    this.selectButton = selectButton;
    this.openButton = openButton;
    this.moveButton = moveButton;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_contact_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactContentBinding bind(@NonNull View rootView) {
    View selectButton = ViewBindings.findChildViewById(rootView, R.id.select_button);
    View openButton = ViewBindings.findChildViewById(rootView, R.id.open_button);
    View moveButton = ViewBindings.findChildViewById(rootView, R.id.move_button);
    if (selectButton == null || openButton == null || moveButton == null) {
      int id = selectButton == null ? R.id.select_button : openButton == null ? R.id.open_button : R.id.move_button;
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ContactContentBinding((ExpandableLayout) rootView, selectButton, openButton, moveButton);
  }
}
