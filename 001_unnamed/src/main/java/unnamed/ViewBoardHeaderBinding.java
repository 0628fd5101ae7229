/*
 * Inflates or binds a header layout rooted in a FrameLayout and keeps typed references to its
 * three children. inflate builds the view tree from R.layout.view_board_header, attaches it if
 * asked, then calls bind. bind looks up each child by id and reports the first missing one.
 */
package unnamed;

import ai.sync.base.utils.ui.TextInputEditTextListenersExtended;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewBoardHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView columnMore;

  @NonNull
  public final TextInputEditTextListenersExtended columnTitle;

  @NonNull
  public final TextView count;

  public ViewBoardHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView columnMore,
      @NonNull TextInputEditTextListenersExtended columnTitle, @NonNull TextView count) {
    this.rootView = rootView;
    this.columnMore = columnMore;
    this.columnTitle = columnTitle;
    this.count = count;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout params declared on the root in
   * XML are not applied.
   */
  public static ViewBoardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBoardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the inflated
    // root itself is returned and can be bound. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.view_board_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after a break it names the missing view. For example,
   * with no R.id.count, the first two lookups succeed and the message names count.
   */
  public static ViewBoardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.column_more;
      ImageView columnMore = ViewBindings.findChildViewById(rootView, id);
      if (columnMore == null) {
        break missingId;
      }

      id = R.id.column_title;
      TextInputEditTextListenersExtended columnTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnTitle == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException here.
      return new ViewBoardHeaderBinding((FrameLayout) rootView, columnMore, columnTitle, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // null is returned only if BindingErrors.fail does not throw.
    return null;
  }
}
