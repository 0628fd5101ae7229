/*
 * Wraps a FrameLayout root view as a binding with no child lookups.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootFrameBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public RootFrameBinding2(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static RootFrameBinding2 bind(@NonNull View rootView) {
    // A null view is passed to reportMissing as "rootView"; bind returns null only if that call
    // returns.
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }
    // The cast throws ClassCastException for a root that is not a FrameLayout.
    return new RootFrameBinding2((FrameLayout) rootView);
  }
}
