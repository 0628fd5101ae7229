package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormetia.leader.R;

/**
 * Data binding with no variables; it only maps the toolbar, title, scroll view and text view out
 * of the layout.
 */
public class FragmentHttpRequestDetailsBinding extends BaseDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout constraintLayout;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is all that marks the bindings as
            // done.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // There are no variables, so every call reports success and changes nothing.
        return true;
    }

    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // the root ConstraintLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbarTitle, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.detailsText, 4);
    }

    public FragmentHttpRequestDetailsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // An array size of 5 covers the root plus the four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes, viewsWithIds));
    }

    public FragmentHttpRequestDetailsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[4], (NestedScrollView) objArr[3], (MaterialToolbar) objArr[1], (AppCompatTextView) objArr[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.constraintLayout = constraintLayout;
        // The root's layout tag is cleared before setRootTag tags the view with this binding.
        constraintLayout.setTag(null);
        setRootTag(view);
        // This sets dirtyFlags to 1 and requests a rebind, so a first executeBindings is pending
        // until it runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }
}
