/*
 * Data binding class for the main fragment layout, with no bindable variables. The five views that
 * have ids are mapped by index into a six-slot array and passed to the superclass. Its only
 * binding work is one window-insets adjustment on contentLayout, done in executeBindings when the
 * single dirty bit is set. invalidateAll sets that bit and requests a rebind.
 */
package unnamed;

import ai.sync.base.ui.bottom_navigation.BottomNavigationWithAction;
import ai.sync.base.ui.custom_views.CustomSwipeToRefresh;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

public class MainBinding extends FragmentMainBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout id to its slot in the bindings array passed to the constructor; slot 0, cast
   * to LinearLayout, has no entry here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 (all bits set), so a binding is already pending before invalidateAll narrows the
   * flags to bit 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.mainCoordinator, 1);
    sViewsWithIds.put(R.id.swipeToRefresh, 2);
    sViewsWithIds.put(R.id.call_container, 3);
    sViewsWithIds.put(R.id.actionButton, 4);
    sViewsWithIds.put(R.id.bottom_navigation_panel, 5);
  }

  public MainBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[4]
        , (BottomNavigationWithAction) bindings[5]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (CoordinatorLayout) bindings[1]
        , (CustomSwipeToRefresh) bindings[2]
    );

    this.contentLayout.setTag(null);

    setRootTag(root);
    // Marks the insets binding dirty and schedules a rebind, so executeBindings runs at least once
    // for a new instance.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Every variable id is reported as accepted, although nothing is stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field is tracked, so a change never makes this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock means an invalidateAll that comes in during
      // this pass sets a bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      WindowInsetsBindingAdapters.applyWindowInsets(this.contentLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
    }
  }

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the size of the bindings array: slot 0 plus the five ids registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
}
