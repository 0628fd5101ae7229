/*
 * Binds a FilterByAssignedView, a FreeTrialStripBannerView, a MainToolbarView and a
 * WebPromoStripBannerView found under a root kept as a plain View. inflate puts the
 * view_search_toolbar layout into a required parent and binds against that parent; bind looks the
 * four children up in a fixed order and builds a binding only if all are found.
 */
package unnamed;

import ai.sync.calls.board.view.MainToolbarView;
import ai.sync.calls.common.view.FilterByAssignedView;
import ai.sync.calls.purchase.view.FreeTrialStripBannerView;
import ai.sync.calls.purchase.view.WebPromoStripBannerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewSearchToolbarBinding implements ViewBinding {
  public final View rootView;

  public final FilterByAssignedView filterByAssignedView;

  public final FreeTrialStripBannerView freeTrialStripBannerView;

  public final MainToolbarView mainToolbar;

  public final WebPromoStripBannerView webPromoStripBannerView;

  public ViewSearchToolbarBinding(View rootView,
      FilterByAssignedView filterByAssignedView,
      FreeTrialStripBannerView freeTrialStripBannerView,
      MainToolbarView mainToolbar,
      WebPromoStripBannerView webPromoStripBannerView) {
    this.rootView = rootView;
    this.filterByAssignedView = filterByAssignedView;
    this.freeTrialStripBannerView = freeTrialStripBannerView;
    this.mainToolbar = mainToolbar;
    this.webPromoStripBannerView = webPromoStripBannerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent != null) {
      // The two-argument inflate attaches the new views to parent, so the binding's root is parent
      // itself and the lookups cover everything under parent, not only the new views.
      inflater.inflate(R.layout.view_search_toolbar, parent);
      return bind(parent);
    }
    // A null parent is reported with the message "parent" instead of inflating anything.
    BindingErrors.fail("parent");
    return null;
  }

  public static ViewSearchToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filterByAssignedView;
      FilterByAssignedView filterByAssignedView = ViewBindings.findChildViewById(rootView, id);
      if (filterByAssignedView == null) {
        break missingId;
      }

      id = R.id.freeTrialStripBannerView;
      FreeTrialStripBannerView freeTrialStripBannerView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialStripBannerView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      MainToolbarView mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.webPromoStripBannerView;
      WebPromoStripBannerView webPromoStripBannerView = ViewBindings.findChildViewById(rootView, id);
      if (webPromoStripBannerView == null) {
        break missingId;
      }

      // No cast here: the root is stored as a plain View, so any view type is accepted.
      return new ViewSearchToolbarBinding(rootView, filterByAssignedView,
          freeTrialStripBannerView, mainToolbar, webPromoStripBannerView);
    }
    // E.g. if the first two views exist but main_toolbar does not, id holds R.id.main_toolbar and
    // webPromoStripBannerView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
