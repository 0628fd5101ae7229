/*
 * View binding for a during-call tasks layout rooted in a LinearLayout, exposing a counter, a
 * header, an adapter-driven list and a see-all button. bind finds the four children by ID in
 * order. At the first missing one it reports that view's resource name and returns null. Otherwise
 * it casts the root and builds the binding.
 */
package unnamed;

import ai.sync.calls.common.view.AdapterLinearLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class DuringCallTasksBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView duringCallTaskCounter;

  public final TextView duringCallTaskHead;

  public final AdapterLinearLayout duringCallTaskList;

  public final MaterialButton duringCallTaskSeeAll;

  public DuringCallTasksBinding(LinearLayout rootView,
      TextView duringCallTaskCounter, TextView duringCallTaskHead,
      AdapterLinearLayout duringCallTaskList,
      MaterialButton duringCallTaskSeeAll) {
    this.rootView = rootView;
    this.duringCallTaskCounter = duringCallTaskCounter;
    this.duringCallTaskHead = duringCallTaskHead;
    this.duringCallTaskList = duringCallTaskList;
    this.duringCallTaskSeeAll = duringCallTaskSeeAll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. The cast happens only after all four children are found, so a
   * root of another type then throws ClassCastException. When several children are absent, only
   * the first in lookup order is reported.
   */
  public static DuringCallTasksBinding bind(View rootView) {
    // Holds the ID being searched, so the error path after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.during_call_task_counter;
      TextView duringCallTaskCounter = ViewBindings.findChildViewById(rootView, id);
      if (duringCallTaskCounter == null) {
        break missingId;
      }

      id = R.id.during_call_task_head;
      TextView duringCallTaskHead = ViewBindings.findChildViewById(rootView, id);
      if (duringCallTaskHead == null) {
        break missingId;
      }

      id = R.id.during_call_task_list;
      AdapterLinearLayout duringCallTaskList = ViewBindings.findChildViewById(rootView, id);
      if (duringCallTaskList == null) {
        break missingId;
      }

      id = R.id.during_call_task_see_all;
      MaterialButton duringCallTaskSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (duringCallTaskSeeAll == null) {
        break missingId;
      }

      return new DuringCallTasksBinding((LinearLayout) rootView, duringCallTaskCounter,
          duringCallTaskHead, duringCallTaskList, duringCallTaskSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when a child is missing and reportMissingView returns normally, so callers must
    // handle a null binding.
    return null;
  }
}
