/*
 * Binds the item_person_job layout: a LinearLayout with department, job and job time texts and a
 * company logo image. Callers get a holder from inflate, which builds the views and delegates, or
 * from bind directly on an existing view. bind checks the four children in order and constructs
 * the holder only when all are found.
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

public final class ItemPersonJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departmentTextView;

  @NonNull
  public final RoundedImageView jobCompanyLogoImageView;

  @NonNull
  public final TextView jobTextView;

  @NonNull
  public final TextView jobTimeTextView;

  private ItemPersonJobBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departmentTextView, @NonNull RoundedImageView jobCompanyLogoImageView,
      @NonNull TextView jobTextView, @NonNull TextView jobTimeTextView) {
    this.rootView = rootView;
    this.departmentTextView = departmentTextView;
    this.jobCompanyLogoImageView = jobCompanyLogoImageView;
    this.jobTextView = jobTextView;
    this.jobTimeTextView = jobTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonJobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until it
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_job, parent, false);
    // Done after inflation so that inflate keeps returning the item root; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonJobBinding bind(@NonNull View rootView) {
    int id;
    // departmentTextView is checked first, so when it and jobTextView are both absent, only
    // departmentTextView is reported.
    missingId: {
      id = R.id.departmentTextView;
      TextView departmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (departmentTextView == null) {
        break missingId;
      }

      id = R.id.jobCompanyLogoImageView;
      RoundedImageView jobCompanyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (jobCompanyLogoImageView == null) {
        break missingId;
      }

      id = R.id.jobTextView;
      TextView jobTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTextView == null) {
        break missingId;
      }

      id = R.id.jobTimeTextView;
      TextView jobTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTimeTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new ItemPersonJobBinding((LinearLayout) rootView, departmentTextView,
          jobCompanyLogoImageView, jobTextView, jobTimeTextView);
    }
    // The resource name is looked up from the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
