/*
 * Binds the item_investor layout, a ConstraintLayout root with description and name TextViews, a
 * divider View and a RoundedImageView. bind takes the root directly as companyClickableItemView
 * and then looks up the four children in order. It builds the binding only when all are found;
 * otherwise the first missing id is reported by resource name. Both inflate overloads end in bind.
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

public final class ItemInvestorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, so changes to one are changes to the other.
   */
  @NonNull
  public final ConstraintLayout companyClickableItemView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView name;

  private ItemInvestorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout companyClickableItemView, @NonNull TextView description,
      @NonNull View divider, @NonNull RoundedImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.companyClickableItemView = companyClickableItemView;
    this.description = description;
    this.divider = divider;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvestorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvestorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_investor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvestorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Taken from rootView itself rather than searched for, so it is never null-checked and can
      // never be the id reported as missing. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout companyClickableItemView = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields point to the one
      // ConstraintLayout.
      return new ItemInvestorBinding((ConstraintLayout) rootView, companyClickableItemView,
          description, divider, image, name);
    }
    // id here is one of description, divider, image or name, the first of these in that order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
