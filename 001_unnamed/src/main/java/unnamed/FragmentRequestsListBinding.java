package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

/**
 * Data binding with no variables for fragment_requests_list; it maps the tabs, the pager, the toolbar and its title.
 */
public class FragmentRequestsListBinding extends MainTabsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.firstTab, 3);
        sViewsWithIds.put(R.id.secondTab, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }

    public FragmentRequestsListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includedLayouts, sViewsWithIds));
    }

    public FragmentRequestsListBinding(DataBindingComponent dataBindingComponent, View view, Object[] aobj) {
        super(dataBindingComponent, view, 0, (com.google.android.material.tabs.TabLayout) aobj[1], (androidx.viewpager2.widget.ViewPager2) aobj[2], (com.google.android.material.tabs.TabItem) aobj[3], (com.google.android.material.tabs.TabItem) aobj[4], (com.google.android.material.appbar.MaterialToolbar) aobj[5], (androidx.appcompat.widget.AppCompatTextView) aobj[6]);
        mDirtyFlags = -1L;
        ((android.widget.LinearLayout) aobj[0]).setTag(null);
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
        return true;
    }
}
