/*
 * Binds the item_horizontal_list layout, a CardView root holding one RecyclerView, listItems. Both
 * inflate overloads route through bind, which finds that list and builds the binding, or reports
 * its id when it is not found.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemHorizontalListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child exposed. The binding does not configure it, so adapter and layout manager are
   * left to callers.
   */
  @NonNull
  public final RecyclerView listItems;

  private ItemHorizontalListBinding(@NonNull CardView rootView, @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment below calls addView on it, so it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With one lookup, any break means listItems is missing.
    missingId: {
      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, otherwise ClassCastException is
      // thrown.
      return new ItemHorizontalListBinding((CardView) rootView, listItems);
    }
    // The numeric id is converted to its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
