/*
 * Wraps a layout whose root is itself a TextView. The content field and the root are the same
 * object. inflate builds it from R.layout.item_description_full_list, and bind only checks the
 * root for null and casts it, so this class has no missing-child error path.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;

public final class ItemDescriptionFullListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private ItemDescriptionFullListBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescriptionFullListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the TextView detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescriptionFullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; bind gets the inflated TextView itself.
    View root = inflater.inflate(R.layout.item_description_full_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescriptionFullListBinding bind(@NonNull View rootView) {
    // There is no child to look up. The only check is that the root itself is present, and a null
    // root is reported under the name "rootView".
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws a ClassCastException if the view passed in is not a TextView.
    TextView content = (TextView) rootView;

    return new ItemDescriptionFullListBinding((TextView) rootView, content);
  }
}
