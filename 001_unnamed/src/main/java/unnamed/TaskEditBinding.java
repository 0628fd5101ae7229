/*
 * Data binding for the task edit fragment. mapBindings collects the root LinearLayout and 43
 * id-bearing views into a 44-slot array. The constructor casts each slot to its widget type and
 * passes them to FragmentEditTaskBinding. No binding variables exist, so executeBindings only
 * applies window insets to the root. That work is gated by one dirty bit, which invalidateAll sets
 * and executeBindings clears under the object's lock.
 */
package unnamed;

import android.view.View;

public class TaskEditBinding extends FragmentEditTaskBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers run from 1 to 43 without gaps; slot 0 is left for the root, which has no entry
   * here.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.tormetia.leader.R.id.toolbar, 1);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_toolbar_create, 2);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_discard, 3);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_save, 4);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_toolbar_edit, 5);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_back, 6);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_completed_view, 7);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_content_edit, 8);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_important_view, 9);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_relation_field, 10);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_relation_image_layout, 11);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_initial_layout, 12);
    sViewsWithIds.put(com.tormetia.leader.R.id.initial_text, 13);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_relation_image_view, 14);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_relation_text, 15);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_relation_clear, 16);
    sViewsWithIds.put(com.tormetia.leader.R.id.containerAssignTo, 17);
    sViewsWithIds.put(com.tormetia.leader.R.id.ivAssignTo, 18);
    sViewsWithIds.put(com.tormetia.leader.R.id.tvAssignTo, 19);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_reminder_field, 20);
    sViewsWithIds.put(com.tormetia.leader.R.id.reminder_image_view, 21);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_reminder_text, 22);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_reminder_clear, 23);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_due_date_field, 24);
    sViewsWithIds.put(com.tormetia.leader.R.id.relation_due_date_image, 25);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_due_date_text, 26);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_due_date_clear, 27);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_repeat_field, 28);
    sViewsWithIds.put(com.tormetia.leader.R.id.repeat_image_view, 29);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_repeat_text, 30);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_repeat_clear, 31);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_field, 32);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_image, 33);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_hint, 34);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_details_layout, 35);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_details_image, 36);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_time, 37);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_text, 38);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_note_clear, 39);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_info_section, 40);
    sViewsWithIds.put(com.tormetia.leader.R.id.ivAvatar, 41);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_create_date, 42);
    sViewsWithIds.put(com.tormetia.leader.R.id.task_remove, 43);
  }
  // views
  public final android.widget.LinearLayout rootLayout;

  public TaskEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 44 is one more than the highest slot in sViewsWithIds, which makes room for indexes 0
    // through 43.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  public TaskEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so each cast must match the
    // widget at that slot. task_save sits at slot 4 yet is passed as an ImageView near the end,
    // and containerAssignTo at slot 17 comes first as a ConstraintLayout. A cast that disagrees
    // with the layout throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[42]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[36]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (android.widget.TextView) bindings[34]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[37]
        , (android.widget.ImageView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.TextView) bindings[30]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[19]
        );
    // Slot 0 is absent from sViewsWithIds, so mapBindings takes the root from its binding tag, and
    // the tag is cleared right after.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag links the root view back to this binding object.
    setRootTag(root);
    // Replaces the all-ones initial flags with bit 0 and requests a rebind, so insets are applied
    // on the first pass.
    invalidateAll();
  }

  /**
   * Sets the only dirty bit and schedules executeBindings through requestRebind; the lock keeps
   * this write apart from the copy-and-clear in executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports pending work while any dirty bit is set, reading under the same lock the writers use.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout declares no variables; the call stores nothing and returns true for any id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  /**
   * No observable fields are tracked, so a field change never triggers a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means an invalidation that arrives during
    // the insets call sets the bit again, causing a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0 is the only bit ever tested, so this branch runs on every pass that follows
    // construction or invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      // Only the third and fifth of the seventeen flags are true for the root; the child views get
      // no insets handling here.
      WindowInsetsBindingAdapters.applyWindowInsets(this.rootLayout, false, false, true, false, true, false, false, false, false
              , false, false, false, false, false, false, false, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
