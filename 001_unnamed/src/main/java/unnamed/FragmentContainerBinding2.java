/*
 * Concrete data binding for a layout with a ConstraintLayout root and one FragmentContainerView,
 * with no bound variables or observed fields. The constructor maps both views, passes the
 * container to the superclass and marks everything dirty; afterwards the flag only moves between 1
 * from invalidateAll and 0 from executeBindings, which writes nothing to any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.tormetia.leader.R;

public class FragmentContainerBinding2 extends FragmentContainerBinding {

    /**
     * Null: no included layouts are mapped.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows it to 1.
     */
    public long mDirtyFlags = -1;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Maps R.id.fragment_container to slot 1 of the mapped-views array; slot 0 is the root, so
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, and onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Accepts any variable ID and value, stores nothing and reports success.
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
