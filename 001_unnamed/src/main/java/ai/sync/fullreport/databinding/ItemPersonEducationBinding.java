/*
 * Binds the item_person_education layout, a LinearLayout with degree, time and institution texts
 * and an institution logo. bind looks up four children by id, reuses the root itself as the
 * clickable item view, and then builds the holder. inflate only creates the tree and delegates to
 * bind.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonEducationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView degreeTextView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns the root to it rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout educationClickableItemView;

  @NonNull
  public final TextView educationTimeTextView;

  @NonNull
  public final RoundedImageView institutionLogoImageView;

  @NonNull
  public final TextView institutionTextView;

  private ItemPersonEducationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView degreeTextView, @NonNull LinearLayout educationClickableItemView,
      @NonNull TextView educationTimeTextView,
      @NonNull RoundedImageView institutionLogoImageView, @NonNull TextView institutionTextView) {
    this.rootView = rootView;
    this.degreeTextView = degreeTextView;
    this.educationClickableItemView = educationClickableItemView;
    this.educationTimeTextView = educationTimeTextView;
    this.institutionLogoImageView = institutionLogoImageView;
    this.institutionTextView = institutionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the item root rather than parent. The addView below
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_person_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonEducationBinding bind(@NonNull View rootView) {
    int id;
    // The block ends early at the first null lookup, leaving id set to that child for the error
    // message.
    missingId: {
      id = R.id.degreeTextView;
      TextView degreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (degreeTextView == null) {
        break missingId;
      }

      // Not looked up, so it can never be the missing view. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise, before the remaining lookups run.
      LinearLayout educationClickableItemView = (LinearLayout) rootView;

      id = R.id.educationTimeTextView;
      TextView educationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (educationTimeTextView == null) {
        break missingId;
      }

      id = R.id.institutionLogoImageView;
      RoundedImageView institutionLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (institutionLogoImageView == null) {
        break missingId;
      }

      id = R.id.institutionTextView;
      TextView institutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (institutionTextView == null) {
        break missingId;
      }

      // The first and third arguments are the same root view.
      return new ItemPersonEducationBinding((LinearLayout) rootView, degreeTextView,
          educationClickableItemView, educationTimeTextView, institutionLogoImageView,
          institutionTextView);
    }
    // For example, if only institutionTextView is absent, the three earlier lookups pass and the
    // message names institutionTextView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
