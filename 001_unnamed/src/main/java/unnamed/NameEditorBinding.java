/*
 * Data binding for a name editor layout with title, nameEditor, cancel and save views under a
 * LinearLayout root. The static table maps view ids to slots in the array that mapBindings fills,
 * and the three-argument constructor hands slots 1 to 4 to the superclass and keeps slot 0 as the
 * root. No variables are bound, so mDirtyFlags only records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

public class NameEditorBinding extends NameEditorLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public final LinearLayout root;

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // All ids come from the app's R (the title id is the shared "title" entry). Slots 1 to
        // 4 are mapped views; slot 0 is the root.
        sparseintarray.put(R.id.title, 1);
        sViewsWithIds.put(com.tormetia.leader.R.id.nameEditor, 2);
        sViewsWithIds.put(com.tormetia.leader.R.id.cancel, 3);
        sViewsWithIds.put(com.tormetia.leader.R.id.save, 4);
    }

    public NameEditorBinding(DataBindingComponent dataBindingComponent, View view) {
        // Asks mapBindings for 5 slots, one for each entry in sViewsWithIds plus the root at slot
        // 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, sViewsWithIds));
    }

    public NameEditorBinding(DataBindingComponent dataBindingComponent, View view, Object[] aobj) {
        // The superclass takes cancel (slot 3), nameEditor (slot 2), save (slot 4) and title (slot
        // 1), an order that differs from the slot numbers; any change to the table must keep these
        // indexes in step.
        super(dataBindingComponent, view, 0, (TextView) aobj[3], (AppCompatEditText) aobj[2], (TextView) aobj[4], (TextView) aobj[1]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 1.
        mDirtyFlags = -1L;
        LinearLayout linearlayout = (LinearLayout) aobj[0];
        root = linearlayout;
        linearlayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variable id, though nothing is stored.
        return true;
    }
}
