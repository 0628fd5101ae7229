/*
 * Gives typed access to the three children of the item_person_address layout: the icon, the
 * address text and the address type text. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id and builds the holder only when all three are present.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView addressIconImageView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addressTypeTextView;

  private ItemPersonAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView addressIconImageView, @NonNull TextView addressTextView,
      @NonNull TextView addressTypeTextView) {
    this.rootView = rootView;
    this.addressIconImageView = addressIconImageView;
    this.addressTextView = addressTextView;
    this.addressTypeTextView = addressTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root instead of parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_person_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break reports exactly the first child not found; the
    // children after it are not checked.
    int id;
    missingId: {
      id = R.id.addressIconImageView;
      RoundedImageView addressIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressIconImageView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressTypeTextView;
      TextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemPersonAddressBinding((ConstraintLayout) rootView, addressIconImageView,
          addressTextView, addressTypeTextView);
    }
    // getResourceName gives the package-qualified resource name, so a missing address text view
    // yields a message ending in id/addressTextView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
