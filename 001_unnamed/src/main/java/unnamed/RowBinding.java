package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Data binding for the item_contract_details_proforma_invoice layout: a proforma invoice row of a
 * contract's detail list (InvoiceSummaryBindingImpl fills it).
 */
public abstract class RowBinding extends ViewDataBinding {

    public final TextView dateText;

    public final TextView totalText;

    public final TextView amountText;

    public final MaterialCardView card;

    public final TextView statusText;

    public RowBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, TextView totalText,
            TextView amountText, MaterialCardView card, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.totalText = totalText;
        this.amountText = amountText;
        this.card = card;
        this.statusText = statusText;
    }
}
