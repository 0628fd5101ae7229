/*
 * Wraps a view that is itself a SearchFileListItemView, exposing the same object as both root and
 * itemView. No child lookups are needed.
 */
package unnamed;

import ai.sync.calls.file.feature.search.view.SearchFileListItemView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SearchFileListItemBinding implements ViewBinding {
  public final SearchFileListItemView rootView;

  public final SearchFileListItemView itemView;

  public SearchFileListItemBinding(SearchFileListItemView rootView,
      SearchFileListItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  public SearchFileListItemView getRoot() {
    return rootView;
  }

  public static SearchFileListItemBinding bind(View rootView) {
    // A null root is reported through BindingErrors.report with the name rootView, and null is
    // returned.
    if (rootView == null) {
      BindingErrors.report("rootView");
      return null;
    }

    // The cast throws ClassCastException if rootView is any other view type.
    SearchFileListItemView itemView = (SearchFileListItemView) rootView;

    return new SearchFileListItemBinding((SearchFileListItemView) rootView, itemView);
  }
}
