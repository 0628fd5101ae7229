/*
 * Binds the item_member_full_list layout, a ConstraintLayout root with a RoundedImageView
 * memberPhoto and memberPosition and name TextViews. It uses the same ids as ItemMemberBinding but
 * requires a ConstraintLayout root. Both inflate overloads inflate without attaching, optionally
 * add the view to the parent, and call bind. bind checks the three children in order before
 * constructing the binding.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemMemberFullListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView memberPhoto;

  @NonNull
  public final TextView memberPosition;

  @NonNull
  public final TextView name;

  private ItemMemberFullListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView memberPhoto, @NonNull TextView memberPosition,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.memberPhoto = memberPhoto;
    this.memberPosition = memberPosition;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberFullListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberFullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control, so the root always reaches bind.
    // A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_member_full_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberFullListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null lookup breaks out with id left at that view, so only the first missing child is
    // ever reported.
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

      // Reached only when all three children were found. The cast requires a ConstraintLayout
      // root, so a LinearLayout root from the item_member layout would throw ClassCastException.
      return new ItemMemberFullListBinding((ConstraintLayout) rootView, memberPhoto, memberPosition,
          name);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
