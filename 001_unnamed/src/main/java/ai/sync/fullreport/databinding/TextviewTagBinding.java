/*
 * Binds the textview_tag layout, whose root is a single TextView with no children to look up. The
 * root and the textView field end up as the same object.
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

public final class TextviewTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextviewTagBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewTagBinding bind(@NonNull View rootView) {
    // This check runs even though rootView is annotated @NonNull. A null root is reported with the
    // parameter name instead of being cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // There is no child lookup; the root itself is the tag view. A root of another type throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    return new TextviewTagBinding((TextView) rootView, textView);
  }
}
