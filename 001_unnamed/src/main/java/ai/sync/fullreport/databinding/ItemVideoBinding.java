/*
 * Binds the item_video layout: a ConstraintLayout root with three TextViews and two
 * RoundedImageViews, one of them the channel image. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up each view by id in field order and constructs the binding
 * only if all five exist; otherwise it reports the first missing id.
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

@SuppressWarnings("RedundantSuppression")
public final class ItemVideoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to ConstraintLayout, so the layout root must be
   * of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView imgChannel;

  @NonNull
  public final TextView txtChannelName;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull RoundedImageView image,
      @NonNull RoundedImageView imgChannel, @NonNull TextView txtChannelName) {
    this.rootView = rootView;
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
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than the parent; addView
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.imgChannel;
      // imgChannel uses the same RoundedImageView class as image, and the lookup's generic cast at
      // this assignment fails with ClassCastException if the layout uses another class.
      RoundedImageView imgChannel = ViewBindings.findChildViewById(rootView, id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.txtChannelName;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, and the cast to ConstraintLayout is the last
      // check made.
      return new ItemVideoBinding((ConstraintLayout) rootView, date, description, image, imgChannel,
          txtChannelName);
    }
    // For example, if only txtChannelName is absent, four lookups pass, id is R.id.txtChannelName,
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
