/*
 * Holds a typed reference to the details overview card: a CardView root containing a RecyclerView
 * named items. inflate builds the tree from R.layout.item_details_overview and passes its root to
 * bind. bind finds the list by id and creates the binding only if it exists. Callers then attach
 * an adapter through items and place getRoot in the screen.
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

public final class ItemDetailsOverviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView items;

  private ItemDetailsOverviewBinding(@NonNull CardView rootView, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.items = items;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the view passed to bind is the card and not the
    // parent.
    View root = inflater.inflate(R.layout.item_details_overview, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsOverviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.items;
      // The view under this id must be a RecyclerView; the returned view is assigned as that type.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // This cast requires the root to be a CardView.
      return new ItemDetailsOverviewBinding((CardView) rootView, items);
    }
    // The only possible failure here is the items lookup, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
