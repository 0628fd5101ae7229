/*
 * Data-binding implementation for a card layout with four text views and no bindable variables.
 * The static table maps four view ids to slots 1 to 4 of the bindings array, and slot 0 holds the
 * root card. The constructor casts each slot to its view type and passes them to RowBinding.
 * Because nothing is bound, executeBindings only clears the dirty flags, and setVariable returns
 * true for any id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

public class InvoiceSummaryBindingImpl extends RowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.quoteStatus, 1);
        sViewsWithIds.put(R.id.invoiceCreatedDate, 2);
        sViewsWithIds.put(R.id.invoiceTotal, 3);
        sViewsWithIds.put(R.id.invoiceTotalValue, 4);
    }

    public InvoiceSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root card plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InvoiceSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit marks that a rebind is due; requestRebind asks the data-binding
                // framework to schedule it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero means a rebind is pending. It starts with all bits set, invalidateAll narrows it to
     * one bit and executeBindings resets it to 0, and each of these writes is done under
     * synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
