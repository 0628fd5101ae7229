/*
 * Binds the item_person_company layout: a CardView root holding a full-report text, a clickable
 * inner ConstraintLayout, a logo image, and name and type texts. Callers obtain an instance
 * through inflate or bind and then use the public fields. bind verifies that all five children
 * exist before calling the constructor, so a holder it returns has every field set to a found
 * view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonCompanyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btFullReport;

  /**
   * A nested ConstraintLayout found by id, separate from the CardView root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout companyClickableItemView;

  @NonNull
  public final RoundedImageView companyLogoImageView;

  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final TextView companyTypeTextView;

  private ItemPersonCompanyBinding(@NonNull CardView rootView, @NonNull TextView btFullReport,
      @NonNull ConstraintLayout companyClickableItemView,
      @NonNull RoundedImageView companyLogoImageView, @NonNull TextView companyNameTextView,
      @NonNull TextView companyTypeTextView) {
    this.rootView = rootView;
    this.btFullReport = btFullReport;
    this.companyClickableItemView = companyClickableItemView;
    this.companyLogoImageView = companyLogoImageView;
    this.companyNameTextView = companyNameTextView;
    this.companyTypeTextView = companyTypeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. With parent null, the addView call below would fail, so
    // attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.item_person_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in declaration order. Each assigns id first, so the failure path below
    // knows which one came back null.
    missingId: {
      id = R.id.btFullReport;
      // findChildViewById returns null when nothing under rootView has this id, and that null is
      // the only signal used to detect a missing child.
      TextView btFullReport = ViewBindings.findChildViewById(rootView, id);
      if (btFullReport == null) {
        break missingId;
      }

      id = R.id.companyClickableItemView;
      ConstraintLayout companyClickableItemView = ViewBindings.findChildViewById(rootView, id);
      if (companyClickableItemView == null) {
        break missingId;
      }

      id = R.id.companyLogoImageView;
      RoundedImageView companyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoImageView == null) {
        break missingId;
      }

      id = R.id.companyNameTextView;
      TextView companyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.companyTypeTextView;
      TextView companyTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the root to be a CardView.
      return new ItemPersonCompanyBinding((CardView) rootView, btFullReport,
          companyClickableItemView, companyLogoImageView, companyNameTextView, companyTypeTextView);
    }
    // With btFullReport present but companyLogoImageView missing, id holds
    // R.id.companyLogoImageView and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
