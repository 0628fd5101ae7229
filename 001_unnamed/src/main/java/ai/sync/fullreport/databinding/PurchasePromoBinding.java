/*
 * Binds the fourteen child views of the purchase_promo layout, whose root is a ConstraintLayout.
 * The two inflate overloads create the view tree and pass it to bind. bind looks up each child by
 * id in a fixed order and builds the binding only if every one is found. Otherwise it reports the
 * first missing id to BindingErrors.fail. The guidelines and barrier are layout helpers rather
 * than visible content, but bind requires them just like the buttons and texts.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import unnamed.BindingErrors;

public final class PurchasePromoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView imgAnimation;

  @NonNull
  public final LinearLayout layDetails;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton subscribePrimaryButton;

  @NonNull
  public final MaterialButton subscribeSecondaryButton;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView txtContinuePremiumPlan;

  @NonNull
  public final AppCompatTextView txtDisclaimer;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private PurchasePromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull Button btnNotNow,
      @NonNull Guideline endGuideline, @NonNull AppCompatImageView imgAnimation,
      @NonNull LinearLayout layDetails, @NonNull Guideline startGuideline,
      @NonNull MaterialButton subscribePrimaryButton,
      @NonNull MaterialButton subscribeSecondaryButton, @NonNull Barrier topBarrier,
      @NonNull Guideline topGuideline, @NonNull AppCompatTextView txtContinuePremiumPlan,
      @NonNull AppCompatTextView txtDisclaimer, @NonNull AppCompatTextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNotNow = btnNotNow;
    this.endGuideline = endGuideline;
    this.imgAnimation = imgAnimation;
    this.layDetails = layDetails;
    this.startGuideline = startGuideline;
    this.subscribePrimaryButton = subscribePrimaryButton;
    this.subscribeSecondaryButton = subscribeSecondaryButton;
    this.topBarrier = topBarrier;
    this.topGuideline = topGuideline;
    this.txtContinuePremiumPlan = txtContinuePremiumPlan;
    this.txtDisclaimer = txtDisclaimer;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout parameters
    // against. The view is also left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent, and
    // parent only supplies layout parameters. Attaching happens below by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePromoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. A break out of this labeled block therefore leaves id
    // naming the view that was not found. The code after the block turns that id into the error
    // message.
    missingId: {
      // The lookups stop at the first miss. When several ids are absent, only the earliest one in
      // this order is reported.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.imgAnimation;
      AppCompatImageView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.layDetails;
      LinearLayout layDetails = ViewBindings.findChildViewById(rootView, id);
      if (layDetails == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subscribePrimaryButton;
      MaterialButton subscribePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribePrimaryButton == null) {
        break missingId;
      }

      id = R.id.subscribeSecondaryButton;
      MaterialButton subscribeSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSecondaryButton == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.txtContinuePremiumPlan;
      AppCompatTextView txtContinuePremiumPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtContinuePremiumPlan == null) {
        break missingId;
      }

      // The resource id here uses the underscore form txt_disclaimer, unlike the camel-case field
      // it fills.
      id = R.id.txt_disclaimer;
      AppCompatTextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups succeed. The root is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new PurchasePromoBinding((ConstraintLayout) rootView, btnClose, btnNotNow,
          endGuideline, imgAnimation, layDetails, startGuideline, subscribePrimaryButton,
          subscribeSecondaryButton, topBarrier, topGuideline, txtContinuePremiumPlan, txtDisclaimer,
          txtSubTitle, txtTitle);
    }
    // getResourceName gives the full package:type/entry name of the id. For example, a missing
    // btnNotNow produces a message ending in id/btnNotNow.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
