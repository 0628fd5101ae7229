/*
 * Wraps a layout that exposes only its LinearLayout root, with no child views. inflate builds it
 * from R.layout.item_empty_person_data, and bind checks the root for null before casting it.
 * Callers use getRoot as the whole empty-state view.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;

public final class ItemEmptyPersonDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmptyPersonDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; bind gets the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.item_empty_person_data, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyPersonDataBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only failure reported, under the name
    // "rootView".
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws a ClassCastException if the view passed in is not a LinearLayout.
    return new ItemEmptyPersonDataBinding((LinearLayout) rootView);
  }
}
