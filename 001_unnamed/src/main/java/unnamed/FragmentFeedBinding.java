package unnamed;

import ai.sync.base.delegate.adapter.pagination.PaginationRecyclerView;
import ai.sync.calls.board.view.SearchToolbarView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_feed.
 */
public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaginationRecyclerView list;

  @NonNull
  public final SearchToolbarView searchToolbarView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView emptyViewSort;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final LinearLayout viewSort;

  @NonNull
  public final ImageView viewMore;

  private FragmentFeedBinding(@NonNull LinearLayout rootView, @NonNull PaginationRecyclerView list, @NonNull SearchToolbarView searchToolbarView, @NonNull TextView emptyView, @NonNull TextView emptyViewSort, @NonNull TextView textSort, @NonNull LinearLayout viewSort, @NonNull ImageView viewMore) {
    this.rootView = rootView;
    this.list = list;
    this.searchToolbarView = searchToolbarView;
    this.emptyView = emptyView;
    this.emptyViewSort = emptyViewSort;
    this.textSort = textSort;
    this.viewSort = viewSort;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      PaginationRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_toolbar_view;
      SearchToolbarView searchToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_sort;
      TextView emptyViewSort = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSort == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.view_sort;
      LinearLayout viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new FragmentFeedBinding((LinearLayout) rootView, list, searchToolbarView, emptyView, emptyViewSort, textSort, viewSort, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
