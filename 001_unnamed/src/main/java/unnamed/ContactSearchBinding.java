/*
 * Holds typed references to the views of a contact search screen layout, looked up once from an
 * inflated root view. The static bind method finds each required child by its resource ID in a
 * fixed order, and builds the binding only when every lookup succeeds; the first missing view is
 * reported by its resource name. getRoot hands back the root so callers can attach it as the
 * screen's content.
 */
package unnamed;

import ai.sync.base.delegate.adapter.pagination.PaginationRecyclerView;
import ai.sync.calls.board.view.SearchToolbarView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ContactSearchBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout containerSort;
  public final LinearLayout emptyView;
  public final FrameLayout emptyViewSort;
  public final PaginationRecyclerView list;
  public final SearchToolbarView searchToolbarView;
  public final TextView sort;
  public final TextView textSort;
  public final FrameLayout viewMore;
  public final FrameLayout viewSort;

  /**
   * Arguments are assigned by position, so bind must pass the views in exactly this order; the
   * generic parameter names give no hint of which field each one fills.
   */
  public ContactSearchBinding(
      ConstraintLayout rootLayout,
      ConstraintLayout constraintLayout,
      LinearLayout linearLayout,
      FrameLayout frameLayout,
      PaginationRecyclerView paginationRecyclerView,
      SearchToolbarView searchToolbarView,
      TextView textView,
      TextView textView2,
      FrameLayout frameLayout2,
      FrameLayout frameLayout3) {
    this.rootLayout = rootLayout;
    this.containerSort = constraintLayout;
    this.emptyView = linearLayout;
    this.emptyViewSort = frameLayout;
    this.list = paginationRecyclerView;
    this.searchToolbarView = searchToolbarView;
    this.sort = textView;
    this.textSort = textView2;
    this.viewMore = frameLayout2;
    this.viewSort = frameLayout3;
  }

  @Override // androidx.viewbinding.ViewBinding
  public ConstraintLayout getRoot() {
    return this.rootLayout;
  }

  /**
   * Each lookup is nested inside the previous one's null check, so the search stops at the first
   * absent view. Before each lookup, i is set to that view's ID, so on failure it names the
   * missing view: if empty_view is absent, i still holds R.id.empty_view and the later views are
   * never looked up.
   */
  public static ContactSearchBinding bind(View rootView) {
    int i = R.id.container_sort;
    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_sort);
    if (constraintLayout != null) {
      i = R.id.empty_view;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (linearLayout != null) {
        i = R.id.empty_view_sort;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view_sort);
        if (frameLayout != null) {
          i = R.id.list;
          PaginationRecyclerView paginationRecyclerView = (PaginationRecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
          if (paginationRecyclerView != null) {
            i = R.id.searchToolbarView;
            SearchToolbarView searchToolbarView = (SearchToolbarView) ViewBindings.findChildViewById(rootView, R.id.searchToolbarView);
            if (searchToolbarView != null) {
              i = R.id.sort;
              TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort);
              if (textView != null) {
                i = R.id.text_sort;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_sort);
                if (textView2 != null) {
                  i = R.id.view_more;
                  FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_more);
                  if (frameLayout2 != null) {
                    i = R.id.view_sort;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.view_sort);
                    if (frameLayout3 != null) {
                      // rootView itself is cast to ConstraintLayout, so a root of any other type
                      // fails here with a ClassCastException even when all children were found.
                      return new ContactSearchBinding((ConstraintLayout) rootView, constraintLayout, linearLayout, frameLayout, paginationRecyclerView, searchToolbarView, textView, textView2, frameLayout2, frameLayout3);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; the resource name of i goes into the message,
    // and null is returned if the reporting call comes back.
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
