package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ai.sync.base.utils.ui.TextInputEditTextListenersExtended;
import com.google.android.material.textfield.TextInputLayout;
import com.tormetia.leader.R;

/**
 * Binds item_price_proposla_edit_total_with_discount.
 */
public final class ItemPriceProposlaEditTotalWithDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner discountType;

  @NonNull
  public final TextInputEditTextListenersExtended discountAmount;

  @NonNull
  public final TextInputLayout discountAmountLayout;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final TextView taxLabel;

  private ItemPriceProposlaEditTotalWithDiscountBinding(@NonNull LinearLayout rootView, @NonNull Spinner discountType, @NonNull TextInputEditTextListenersExtended discountAmount, @NonNull TextInputLayout discountAmountLayout, @NonNull TextView subtotalValue, @NonNull TextView totalValue, @NonNull TextView taxValue, @NonNull TextView taxLabel) {
    this.rootView = rootView;
    this.discountType = discountType;
    this.discountAmount = discountAmount;
    this.discountAmountLayout = discountAmountLayout;
    this.subtotalValue = subtotalValue;
    this.totalValue = totalValue;
    this.taxValue = taxValue;
    this.taxLabel = taxLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceProposlaEditTotalWithDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceProposlaEditTotalWithDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_proposla_edit_total_with_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceProposlaEditTotalWithDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.discount_type;
      Spinner discountType = ViewBindings.findChildViewById(rootView, id);
      if (discountType == null) {
        break missingId;
      }

      id = R.id.discount_amount;
      TextInputEditTextListenersExtended discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.discount_amount_layout;
      TextInputLayout discountAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountLayout == null) {
        break missingId;
      }

      id = R.id.subtotal_value;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.tax_value;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      return new ItemPriceProposlaEditTotalWithDiscountBinding((LinearLayout) rootView, discountType, discountAmount, discountAmountLayout, subtotalValue, totalValue, taxValue, taxLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
