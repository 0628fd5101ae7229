/*
 * Holds typed references to an acquired-by overview row: a ConstraintLayout root with a rounded
 * image, a label and a name text. inflate builds the tree from R.layout.item_acquired_by_overview
 * and passes its root to bind. bind resolves the image, label and name in that order and
 * constructs the binding only when none is missing. Each field therefore points into the tree
 * returned by getRoot.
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

public final class ItemAcquiredByOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  private ItemAcquiredByOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView label, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcquiredByOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcquiredByOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind gets the row's own
    // root.
    View root = inflater.inflate(R.layout.item_acquired_by_overview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcquiredByOverviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image;
      // The image must be a RoundedImageView in the layout. findChildViewById returns it as the
      // requested type, so a plain ImageView under this id would fail with a ClassCastException at
      // the assignment.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemAcquiredByOverviewBinding((ConstraintLayout) rootView, image, label, name);
    }
    // If the label is missing, for example, id still holds R.id.label, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
