package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ai.sync.base.tag.view.TagsViewFlex;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds view_during_call_tag.
 */
public final class DuringCallTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final HorizontalScrollView scrollTagsView;

  @NonNull
  public final TagsViewFlex tags;

  private DuringCallTagsBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull HorizontalScrollView scrollTagsView, @NonNull TagsViewFlex tags) {
    this.rootView = rootView;
    this.title = title;
    this.scrollTagsView = scrollTagsView;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuringCallTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuringCallTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_during_call_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuringCallTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scroll_tags_view;
      HorizontalScrollView scrollTagsView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTagsView == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsViewFlex tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new DuringCallTagsBinding((LinearLayout) rootView, title, scrollTagsView, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
