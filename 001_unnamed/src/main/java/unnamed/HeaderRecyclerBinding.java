/*
 * Binds a LinearLayout root to a header TextView and a RecyclerView, found by the ids headerView
 * and recyclerView in that order.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class HeaderRecyclerBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView header;

  public final RecyclerView recycler;

  public HeaderRecyclerBinding(LinearLayout root, TextView header,
      RecyclerView recycler) {
    this.root = root;
    this.header = header;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The first null lookup leaves the labelled block with id still set to that view, so the error
   * names it. Otherwise the root is cast to LinearLayout.
   */
  public static HeaderRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headerView;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new HeaderRecyclerBinding((LinearLayout) rootView, header, recycler);
    }
    // Runs only after a break, and returns null once the error has been reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
