/*
 * Binds the item_news layout, a ConstraintLayout root with a plain View named circle, date,
 * description, site and subTitle TextViews, and a RoundedImageView named image. Inflation always
 * ends in bind, which resolves the six children in a fixed order and stops at the first one not
 * found. A binding is constructed only when all six exist; otherwise the missing id's resource
 * name goes into the failure message.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the binding guarantees its presence but no widget-specific methods.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView subTitle;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull TextView date, @NonNull TextView description, @NonNull RoundedImageView image,
      @NonNull TextView site, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.circle = circle;
    this.date = date;
    this.description = description;
    this.image = image;
    this.site = site;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params without receiving the view. When attachToParent is
    // true, addView is called on the parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order is circle, date, description, image, site, subTitle. For example, with description
    // and site both missing, only description is reported, because the block exits there.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // All six children are known non-null here. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemNewsBinding((ConstraintLayout) rootView, circle, date, description, image,
          site, subTitle);
    }
    // id still names the failed lookup; if only subTitle is missing, five lookups succeed first
    // and the message names subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
