/*
 * Binds the see_all_video_item layout. It matches the podcast item's shape but adds a second
 * RoundedImageView, imgChannel, for six required children under a ConstraintLayout root. The
 * inflate overloads create the view tree and pass it to bind. bind looks up every child by id in a
 * fixed order. It builds the binding only if all six are present; otherwise it reports the first
 * missing id.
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

public final class SeeAllVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  /**
   * This image is required: a layout without imgChannel fails in bind even if every other child
   * exists.
   */
  @NonNull
  public final RoundedImageView imgChannel;

  @NonNull
  public final TextView txtChannelName;

  private SeeAllVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull TextView date, @NonNull TextView description, @NonNull RoundedImageView image,
      @NonNull RoundedImageView imgChannel, @NonNull TextView txtChannelName) {
    this.rootView = rootView;
    this.circle = circle;
    this.date = date;
    this.description = description;
    this.image = image;
    this.imgChannel = imgChannel;
    this.txtChannelName = txtChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeAllVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the item layout, and parent only provides
    // layout parameters. A true attachToParent calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.see_all_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup. A break out of this block therefore leaves it holding the
    // id of the absent child, and the error message is built from it.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This lookup comes after image and before txtChannelName. If both imgChannel and
      // txtChannelName are absent, only imgChannel is named.
      id = R.id.imgChannel;
      RoundedImageView imgChannel = ViewBindings.findChildViewById(rootView, id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast to ConstraintLayout and
      // throws ClassCastException for any other type.
      return new SeeAllVideoItemBinding((ConstraintLayout) rootView, circle, date, description,
          image, imgChannel, txtChannelName);
    }
    // getResourceName maps the numeric id to its package:type/entry name. For example, a missing
    // imgChannel yields a message ending in id/imgChannel.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
