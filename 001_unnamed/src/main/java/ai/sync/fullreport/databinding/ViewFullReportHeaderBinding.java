/*
 * Binds the views of view_full_report_header after they are added into a caller-supplied parent.
 * inflate attaches the layout's views to parent and then calls bind on parent, so the binding is
 * rooted at the parent rather than at a view of its own. bind requires four children and reports
 * the first one missing.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ViewFullReportHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent, so getRoot returns the
   * caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat headerView;

  @NonNull
  public final ImageView promotionHeaderImage;

  @NonNull
  public final TextView renewalDate;

  @NonNull
  public final TextView subscriptionTitle;

  private ViewFullReportHeaderBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat headerView, @NonNull ImageView promotionHeaderImage,
      @NonNull TextView renewalDate, @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.promotionHeaderImage = promotionHeaderImage;
    this.renewalDate = renewalDate;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs despite the @NonNull annotation, because this inflate cannot work without a
    // parent to receive the views.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }

    // The two-argument inflate attaches the inflated views to parent. No detached root is kept,
    // which is why bind searches parent itself.
    inflater.inflate(R.layout.view_full_report_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFullReportHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break it names the missing child, and the code after
    // the block reports it.
    missingId: {
      id = R.id.headerView;
      LinearLayoutCompat headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.promotionHeaderImage;
      ImageView promotionHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionHeaderImage == null) {
        break missingId;
      }

      id = R.id.renewalDate;
      TextView renewalDate = ViewBindings.findChildViewById(rootView, id);
      if (renewalDate == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view that contains all four children can serve
      // as the root.
      return new ViewFullReportHeaderBinding(rootView, headerView, promotionHeaderImage,
          renewalDate, subscriptionTitle);
    }
    // getResourceName produces the id's package:type/entry name. For example, a missing
    // renewalDate gives a message ending in id/renewalDate.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
