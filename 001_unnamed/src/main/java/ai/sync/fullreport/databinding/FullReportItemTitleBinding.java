/*
 * Holds typed references to a report section title layout: a ConstraintLayout root with a
 * people-count badge, a see-all button and a subtitle text. inflate builds the tree from
 * R.layout.full_report_item_title and forwards its root to bind. bind resolves the three children
 * by id and creates the binding only when all three exist, so the fields always belong to the tree
 * getRoot returns.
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

public final class FullReportItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgePeopleCount;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final TextView subtitleTextView;

  private FullReportItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgePeopleCount, @NonNull TextView seeAllButton,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.badgePeopleCount = badgePeopleCount;
    this.seeAllButton = seeAllButton;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullReportItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullReportItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.full_report_item_title, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullReportItemTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.badgePeopleCount;
      // The lookup order decides which id is reported: if the badge and the button are both
      // missing, only the badge id appears in the error.
      TextView badgePeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (badgePeopleCount == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException even after all three children were found.
      return new FullReportItemTitleBinding((ConstraintLayout) rootView, badgePeopleCount,
          seeAllButton, subtitleTextView);
    }
    // For example, a missing subtitle leaves id at R.id.subtitleTextView, which getResourceName
    // expands to its "package:id/subtitleTextView" form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
