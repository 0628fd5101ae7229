/*
 * View binding whose root FrameLayout is also its only bound view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public RootFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null root goes to BindingErrors.fail, and null is returned if that call comes back; a root
   * that is not a FrameLayout throws ClassCastException at the cast.
   */
  public static RootFrameBinding bind(View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }


    return new RootFrameBinding((FrameLayout) rootView);
  }
}
