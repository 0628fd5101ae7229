/*
 * Binds the item_member layout, a LinearLayout root with a RoundedImageView memberPhoto and
 * memberPosition and name TextViews. It uses the same three ids as ItemMemberFullListBinding, but
 * its root must be a LinearLayout instead of a ConstraintLayout. bind resolves the children in
 * order and constructs the binding only if all three are found; otherwise it names the first
 * missing id.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundedImageView, so the binding fixes this child's type as well as its presence.
   */
  @NonNull
  public final RoundedImageView memberPhoto;

  @NonNull
  public final TextView memberPosition;

  @NonNull
  public final TextView name;

  private ItemMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView memberPhoto, @NonNull TextView memberPosition,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.memberPhoto = memberPhoto;
    this.memberPosition = memberPosition;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView is called below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order is memberPhoto, memberPosition, name. If memberPhoto is missing, the later two are
    // never searched for.
    missingId: {
      id = R.id.memberPhoto;
      RoundedImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.memberPosition;
      TextView memberPosition = ViewBindings.findChildViewById(rootView, id);
      if (memberPosition == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast is the only difference from the full-list binding's constructor
      // call; passing that layout's ConstraintLayout root here would throw ClassCastException.
      return new ItemMemberBinding((LinearLayout) rootView, memberPhoto, memberPosition, name);
    }
    // id holds the first lookup that failed, for example R.id.name when the photo and position
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
