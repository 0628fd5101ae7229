/*
 * Wraps the item_social_networks layout, a CardView holding one RecyclerView, in a binding with a
 * typed field for that list. inflate builds the layout and passes its root to bind. bind looks the
 * RecyclerView up by id and either builds the binding or reports that id as missing.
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
public final class ItemSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView personDetailsSocialNetworksRecyclerView;

  private ItemSocialNetworksBinding(@NonNull CardView rootView,
      @NonNull RecyclerView personDetailsSocialNetworksRecyclerView) {
    this.rootView = rootView;
    this.personDetailsSocialNetworksRecyclerView = personDetailsSocialNetworksRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the card's layout_ attributes produce no LayoutParams and the card is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so that inflate returns the card itself; a true attach flag would make it
    // return the parent, and the manual addView covers attaching.
    View root = inflater.inflate(R.layout.item_social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialNetworksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.personDetailsSocialNetworksRecyclerView;
      // There is only one lookup, so a failure report always names
      // R.id.personDetailsSocialNetworksRecyclerView.
      RecyclerView personDetailsSocialNetworksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (personDetailsSocialNetworksRecyclerView == null) {
        break missingId;
      }

      // rootView must be a CardView; any other class throws ClassCastException at this cast.
      return new ItemSocialNetworksBinding((CardView) rootView,
          personDetailsSocialNetworksRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
