/*
 * Holds the age text, the icon and the type text found inside the item_person_age layout, whose
 * root is a CardView. inflate creates the views and delegates to bind. bind checks the three ids
 * in order and fails with the first missing one's name instead of building a partial holder.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonAgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView typeTextView;

  private ItemPersonAgeBinding(@NonNull CardView rootView, @NonNull TextView ageTextView,
      @NonNull AppCompatImageView icon, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
    this.icon = icon;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout attributes are not
    // turned into layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_age, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than through the inflater, so the value passed to bind is
      // the layout's own root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ageTextView;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // rootView must be a CardView; a different root type makes this cast throw.
      return new ItemPersonAgeBinding((CardView) rootView, ageTextView, icon, typeTextView);
    }
    // Reached only through a break, with id still holding the child that was null, for example
    // R.id.icon if the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
