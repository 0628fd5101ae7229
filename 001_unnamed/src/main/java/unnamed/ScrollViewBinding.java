/*
 * Binds a layout whose root is a NestedScrollView; rootView and scrollView both hold that same
 * root object, since the scrolling view is the root itself.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  public ScrollViewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollViewBinding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors.fail, and null is returned if that call returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root of any other type throws ClassCastException here.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    return new ScrollViewBinding((NestedScrollView) rootView, scrollView);
  }
}
