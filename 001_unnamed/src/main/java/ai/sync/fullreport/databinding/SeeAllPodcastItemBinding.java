/*
 * Binds the see_all_podcast_item layout, a ConstraintLayout holding five required children: a
 * plain view, three text views and a RoundedImageView. Both inflate overloads create the tree and
 * hand it to bind. bind looks up each child by id in order and returns a binding only when all
 * five exist. Otherwise it reports the first absent id.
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

public final class SeeAllPodcastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child is held as a plain View, so callers get no view-specific API from it.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView txtChannelName;

  private SeeAllPodcastItemBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull TextView date, @NonNull TextView description, @NonNull RoundedImageView image,
      @NonNull TextView txtChannelName) {
    this.rootView = rootView;
    this.circle = circle;
    this.date = date;
    this.description = description;
    this.image = image;
    this.txtChannelName = txtChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllPodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeAllPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the item layout itself, not parent. Attaching is done
    // manually, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.see_all_podcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllPodcastItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. After a break it still names the child that was not
    // found, and the code following the block reports it.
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

      id = R.id.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root is cast to ConstraintLayout, so
      // any other root type throws ClassCastException.
      return new SeeAllPodcastItemBinding((ConstraintLayout) rootView, circle, date, description,
          image, txtChannelName);
    }
    // getResourceName yields the id's full package:type/entry name. For example, a missing
    // txtChannelName gives a message ending in id/txtChannelName.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
