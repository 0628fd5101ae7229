package unnamed;

import ai.sync.calls.calls.feed.item.feed.FeedView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/**
 * Binds item_board_contact: a board contact card with its feed row, expandable content and
 * assignee footer (both included layouts, bound through their own bindings).
 */
public final class ContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FeedView feedView;

  @NonNull
  public final ContactContentBinding content;

  @NonNull
  public final FooterBinding footer;

  private ContactBinding(@NonNull MaterialCardView rootView, @NonNull FeedView feedView, @NonNull ContactContentBinding content, @NonNull FooterBinding footer) {
    this.rootView = rootView;
    this.feedView = feedView;
    this.content = content;
    this.footer = footer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    FeedView feedView = ViewBindings.findChildViewById(rootView, R.id.feed_view);
    View content = ViewBindings.findChildViewById(rootView, R.id.content);
    View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
    if (feedView == null || content == null || footer == null) {
      int id = feedView == null ? R.id.feed_view : content == null ? R.id.content : R.id.footer;
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ContactBinding((MaterialCardView) rootView, feedView, ContactContentBinding.bind(content), FooterBinding.bind(footer));
  }
}
