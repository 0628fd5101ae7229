package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tormetia.leader.R;

/**
 * Data binding with no variables that only holds references to the five mapped child views and the
 * root layout.
 */
public class ItemSocketRequestBinding extends TextBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.detailsContainer, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.amountText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    public ItemSocketRequestBinding(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the array size: the root in slot 0 plus the five mapped views in slots 1 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    public ItemSocketRequestBinding(DataBindingComponent dataBindingComponent, View view, Object[] aobj) {
        // These indexes must match the sViewsWithIds entries (4 amountText, 2 dateText, 3
        // descriptionText, 0 root, 1 detailsContainer, 5 titleText).
        super(dataBindingComponent, view, 0, (AppCompatTextView) aobj[4], (AppCompatTextView) aobj[2], (AppCompatTextView) aobj[3], (ConstraintLayout) aobj[0], (LinearLayout) aobj[1], (AppCompatTextView) aobj[5]);
        mDirtyFlags = -1L;
        // Clears the tag on the root view once mapping is done. setRootTag then links this binding
        // to the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no variables to push into the views, so executing only clears the dirty
            // state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit, since the layout declares no variables.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled, although nothing is stored.
        return true;
    }
}
