/*
 * Binds a promo strip layout holding an ImageView with ID ivClose and a Button with ID
 * actionButton. inflate attaches the layout to a required parent and then binds that parent, so
 * the parent becomes rootView. bind looks the two views up in order and builds the binding only
 * when both exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class WebPromoStripBannerBinding implements ViewBinding {
  public final View rootView;

  public final ImageView closeIcon;

  public final Button actionButton;

  public WebPromoStripBannerBinding(View rootView, ImageView closeIcon, Button actionButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static WebPromoStripBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent != null) {
      // Inflating with a non-null root attaches the new views to parent, so bind(parent) finds
      // them among its children.
      inflater.inflate(R.layout.view_web_promo_strip_banner, parent);
      return bind(parent);
    }
    // A null parent is reported through BindingErrors.fail with the message "parent"; null is
    // returned only if that call returns.
    BindingErrors.fail("parent");
    return null;
  }

  public static WebPromoStripBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new WebPromoStripBannerBinding(rootView, closeIcon, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
