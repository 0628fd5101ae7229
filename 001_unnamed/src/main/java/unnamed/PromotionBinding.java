/*
 * Typed view references for a promotion layout rooted in a FrameLayout: a create button,
 * description, image, title and skip text. bind resolves the five children by id in order and
 * stops at the first missing one. It reports that view's resource name to
 * BindingErrors.missingView and returns null. Only when all five are found does it cast the root
 * and build the binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class PromotionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView promotionCreateBtn;

  public final TextView promotionDescription;

  public final ImageView promotionImg;

  public final TextView promotionTitle;

  public final TextView tvSkip;

  public PromotionBinding(FrameLayout rootView, TextView promotionCreateBtn,
      TextView promotionDescription, ImageView promotionImg,
      TextView promotionTitle, TextView tvSkip) {
    this.rootView = rootView;
    this.promotionCreateBtn = promotionCreateBtn;
    this.promotionDescription = promotionDescription;
    this.promotionImg = promotionImg;
    this.promotionTitle = promotionTitle;
    this.tvSkip = tvSkip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PromotionBinding bind(View rootView) {
    // Kept outside the labeled block so the failure path knows the last id tried.
    int id;
    missingId: {
      id = R.id.promotion_create_btn;
      TextView promotionCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (promotionCreateBtn == null) {
        break missingId;
      }

      id = R.id.promotion_description;
      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescription == null) {
        break missingId;
      }

      id = R.id.promotion_img;
      ImageView promotionImg = ViewBindings.findChildViewById(rootView, id);
      if (promotionImg == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      // tvSkip is checked last, so a layout missing both the title and tvSkip reports only the
      // title.
      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other view type fails this cast with
      // ClassCastException.
      return new PromotionBinding((FrameLayout) rootView, promotionCreateBtn, promotionDescription,
          promotionImg, promotionTitle, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.missingView returns instead of throwing; callers then receive
    // null.
    return null;
  }
}
