/*
 * Wraps the root view of the item_extra_space layout and holds no child references, so the binding
 * only exposes that root. Both inflate overloads end in bind, which is the one place an instance
 * is built.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;

public final class ItemExtraSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemExtraSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_extra_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraSpaceBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation. The null return is reached only if
    // BindingErrors.fail returns normally.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new ItemExtraSpaceBinding(rootView);
  }
}
