/*
 * Wraps the item_vertical_list layout, a CardView around one RecyclerView, in a binding that
 * exposes that list as listItems. inflate builds the tree and passes its root to bind, which finds
 * the list by id or reports that id as missing.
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

@SuppressWarnings("RedundantSuppression")
public final class ItemVerticalListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView listItems;

  private ItemVerticalListBinding(@NonNull CardView rootView, @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's layout_ attributes become no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the card itself is returned; when asked, addView attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listItems;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      // Reached only when the list was found; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new ItemVerticalListBinding((CardView) rootView, listItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
