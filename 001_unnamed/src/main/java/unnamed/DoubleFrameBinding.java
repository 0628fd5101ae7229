/*
 * Wraps a root view as a binding whose root and secondRoot fields hold the same FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DoubleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout secondRoot;

  public DoubleFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout secondRoot) {
    this.root = root;
    this.secondRoot = secondRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DoubleFrameBinding bind(@NonNull View rootView) {
    // A null view is passed to reportMissing as "rootView"; bind returns null only if that call
    // returns.
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }
    // Throws ClassCastException for a root that is not a FrameLayout; the same object is then
    // stored twice.
    FrameLayout root = (FrameLayout) rootView;
    return new DoubleFrameBinding(root, root);
  }
}
