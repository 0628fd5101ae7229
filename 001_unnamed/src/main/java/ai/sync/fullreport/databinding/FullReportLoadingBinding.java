/*
 * Holds typed references to the loading layout: a LinearLayout root with a description text, a
 * ProgressBar and two placeholder images. inflate builds the tree from
 * R.layout.full_report__loading and hands its root to bind. bind checks the four children by id in
 * declaration order and builds the binding only when all are present. Callers then update the
 * description and the bar through the public fields, and add or remove getRoot as a whole.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class FullReportLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar determinateBar;

  @NonNull
  public final ImageView ivLoadingPlaceholder1;

  @NonNull
  public final ImageView ivLoadingPlaceholder2;

  private FullReportLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ProgressBar determinateBar, @NonNull ImageView ivLoadingPlaceholder1,
      @NonNull ImageView ivLoadingPlaceholder2) {
    this.rootView = rootView;
    this.description = description;
    this.determinateBar = determinateBar;
    this.ivLoadingPlaceholder1 = ivLoadingPlaceholder1;
    this.ivLoadingPlaceholder2 = ivLoadingPlaceholder2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullReportLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps its own layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. It is not attached here, so the view handed
    // to bind is the layout's own root.
    View root = inflater.inflate(R.layout.full_report__loading, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullReportLoadingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.determinateBar;
      ProgressBar determinateBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateBar == null) {
        break missingId;
      }

      // The layout ids keep the underscore and number, as in ivLoadingPlaceholder_1, while the
      // field drops the underscore. If the id in the layout is renamed, this reference must change
      // with it.
      id = R.id.ivLoadingPlaceholder_1;
      ImageView ivLoadingPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.ivLoadingPlaceholder_2;
      ImageView ivLoadingPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPlaceholder2 == null) {
        break missingId;
      }

      // This cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new FullReportLoadingBinding((LinearLayout) rootView, description, determinateBar,
          ivLoadingPlaceholder1, ivLoadingPlaceholder2);
    }
    // For example, if only the second placeholder is missing, the first three lookups succeed and
    // id is left at R.id.ivLoadingPlaceholder_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
