/*
 * Binds the layout_expand views into a parent supplied by the caller. inflate adds the layout's
 * views directly into that parent and then binds the parent itself, so getRoot returns the parent
 * and not a view created by the layout. bind finds three views by id and builds the binding, or
 * reports the first id it could not find.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

@SuppressWarnings("RedundantSuppression")
public final class LayoutExpandBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because it is whatever view bind received, here the parent
   * passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomPlaceHolder;

  @NonNull
  public final TextView btExpand;

  @NonNull
  public final View divider;

  private LayoutExpandBinding(@NonNull View rootView, @NonNull View bottomPlaceHolder,
      @NonNull TextView btExpand, @NonNull View divider) {
    this.rootView = rootView;
    this.bottomPlaceHolder = bottomPlaceHolder;
    this.btExpand = btExpand;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, so there is nothing to inflate into without one; the string
    // "parent" is passed to reportMissing.
    if (parent == null) {
      BindingErrors.reportMissing("parent");
      return null;
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why parent and not the return value is bound next.
    inflater.inflate(R.layout.layout_expand, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomPlaceHolder;
      // Searched under parent, so views added to parent by this inflate are found by their ids.
      View bottomPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaceHolder == null) {
        break missingId;
      }

      id = R.id.btExpand;
      TextView btExpand = ViewBindings.findChildViewById(rootView, id);
      if (btExpand == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No cast is needed here, since the root field accepts any View.
      return new LayoutExpandBinding(rootView, bottomPlaceHolder, btExpand, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
