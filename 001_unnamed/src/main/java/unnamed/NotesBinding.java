/*
 * Data binding for the personal notes list fragment. It maps the root frame, the app bar and five
 * id-bearing views into a seven-slot array and hands the typed views to
 * FragmentPersonalNotesListBinding. No variables are declared, so its only binding work is
 * applying window insets to the root and the app bar. That work is driven by one dirty bit, which
 * invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.view.View;

public class NotesBinding extends FragmentPersonalNotesListBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.tormetia.leader.R.id.toolbar, 2);
    sViewsWithIds.put(com.tormetia.leader.R.id.swipeToRefresh, 3);
    sViewsWithIds.put(com.tormetia.leader.R.id.rvNotes, 4);
    sViewsWithIds.put(com.tormetia.leader.R.id.llNoNotes, 5);
    sViewsWithIds.put(com.tormetia.leader.R.id.btAddNote, 6);
  }
  // views
  public final android.widget.FrameLayout rootLayout;
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  public NotesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: indexes 0 and 1 are absent from sViewsWithIds, so mapBindings fills them from
    // the root's and the app bar's binding tags, and indexes 2 to 6 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public NotesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (ai.sync.base.ui.custom_views.CustomSwipeToRefresh) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The binding tags are cleared once the views have been mapped.
    this.rootLayout.setTag(null);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.appBarLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set every dirty bit; invalidateAll narrows this to bit 0
    // and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // No variables exist here; the call stores nothing and returns true for any id.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Insets are applied only on passes that follow invalidation. Flag position five is set for
    // the root, and position three for the app bar.
    if ((dirtyFlags & 0x1L) != 0) {
      WindowInsetsBindingAdapters.applyWindowInsets(this.rootLayout, false, false, false, false, true, false, false, false, false
              , false, false, false, false, false, false, false, false);
      WindowInsetsBindingAdapters.applyWindowInsets(this.appBarLayout, false, false, true, false, false, false, false, false, false
              , false, false, false, false, false, false, false, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
