package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds the merged views of tags_list_empty into their parent.
 */
public final class TagsListEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyViewRetry;

  private TagsListEmptyBinding(@NonNull View rootView, @NonNull TextView emptyText,
      @NonNull TextView emptyViewRetry) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyViewRetry = emptyViewRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsListEmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tags_list_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static TagsListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view_retry;
      TextView emptyViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRetry == null) {
        break missingId;
      }

      return new TagsListEmptyBinding(rootView, emptyText, emptyViewRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
