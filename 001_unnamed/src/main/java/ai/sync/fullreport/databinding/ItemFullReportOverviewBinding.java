/*
 * Binds the item_full_report_overview layout to typed references: its ConstraintLayout root and
 * two TextViews with ids text and type. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up both children in order and builds the binding only when both are
 * found. A missing child stops the lookup at the first absent id, and that id's resource name goes
 * into the failure message.
 */
package ai.sync.fullreport.databinding;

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

public final class ItemFullReportOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView type;

  private ItemFullReportOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.text = text;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullReportOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullReportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the view itself, so the
    // root can always be passed to bind. A true attachToParent then requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_full_report_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullReportOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type would throw
      // ClassCastException here.
      return new ItemFullReportOverviewBinding((ConstraintLayout) rootView, text, type);
    }
    // This line is reached only through a break. For example, if text is found but type is not, id
    // equals R.id.type and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
