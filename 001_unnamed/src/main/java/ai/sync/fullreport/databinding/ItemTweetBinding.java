/*
 * Provides typed access to the twelve views of the item_tweet layout under its CardView root.
 * These are seven TextViews, two ImageViews, a ConstraintLayout header, a LinearLayout header and
 * a ConstraintLayout Barrier. The inflate overloads build the tree and pass its root to bind,
 * which fetches each view by id in order. bind stops at the first id it cannot find and reports
 * it; otherwise it passes all twelve to the private constructor.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

@SuppressWarnings("RedundantSuppression")
public final class ItemTweetBinding implements ViewBinding {
  /**
   * The card at the top of the layout; bind casts its argument to CardView, so the layout root
   * must be of that class.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so bind requires a view with
   * this id even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView origTweetDate;

  @NonNull
  public final TextView reTweetFromName;

  @NonNull
  public final TextView reTweetFromTwitterName;

  /**
   * This header is itself a container; bind finds it and the views inside it separately, each by
   * its own id, and does not search through this field.
   */
  @NonNull
  public final ConstraintLayout reTweetHeader;

  @NonNull
  public final ImageView reTweetIcon;

  @NonNull
  public final TextView retweetedBy;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tweetAuthor;

  @NonNull
  public final TextView tweetAuthorTwitterName;

  @NonNull
  public final LinearLayout tweetHeader;

  @NonNull
  public final ImageView twitterLogo;

  /**
   * Called only from bind once every lookup has succeeded; it stores each argument in the field of
   * the same name.
   */
  private ItemTweetBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull TextView origTweetDate, @NonNull TextView reTweetFromName,
      @NonNull TextView reTweetFromTwitterName, @NonNull ConstraintLayout reTweetHeader,
      @NonNull ImageView reTweetIcon, @NonNull TextView retweetedBy, @NonNull TextView text,
      @NonNull TextView tweetAuthor, @NonNull TextView tweetAuthorTwitterName,
      @NonNull LinearLayout tweetHeader, @NonNull ImageView twitterLogo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.origTweetDate = origTweetDate;
    this.reTweetFromName = reTweetFromName;
    this.reTweetFromTwitterName = reTweetFromTwitterName;
    this.reTweetHeader = reTweetHeader;
    this.reTweetIcon = reTweetIcon;
    this.retweetedBy = retweetedBy;
    this.text = text;
    this.tweetAuthor = tweetAuthor;
    this.tweetAuthorTwitterName = tweetAuthorTwitterName;
    this.tweetHeader = tweetHeader;
    this.twitterLogo = twitterLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTweetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied as LayoutParams, and the
    // card is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent, so the card is inflated detached, and it
    // is added by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTweetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The barrier is looked up first, so a layout missing it is reported under R.id.barrier even
      // if text views are also missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.origTweetDate;
      TextView origTweetDate = ViewBindings.findChildViewById(rootView, id);
      if (origTweetDate == null) {
        break missingId;
      }

      id = R.id.reTweetFromName;
      TextView reTweetFromName = ViewBindings.findChildViewById(rootView, id);
      if (reTweetFromName == null) {
        break missingId;
      }

      id = R.id.reTweetFromTwitterName;
      TextView reTweetFromTwitterName = ViewBindings.findChildViewById(rootView, id);
      if (reTweetFromTwitterName == null) {
        break missingId;
      }

      id = R.id.reTweetHeader;
      // Because of the generic cast at assignment, a view under this id that is not a
      // ConstraintLayout throws ClassCastException instead of being reported.
      ConstraintLayout reTweetHeader = ViewBindings.findChildViewById(rootView, id);
      if (reTweetHeader == null) {
        break missingId;
      }

      id = R.id.reTweetIcon;
      ImageView reTweetIcon = ViewBindings.findChildViewById(rootView, id);
      if (reTweetIcon == null) {
        break missingId;
      }

      id = R.id.retweetedBy;
      TextView retweetedBy = ViewBindings.findChildViewById(rootView, id);
      if (retweetedBy == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tweetAuthor;
      TextView tweetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tweetAuthor == null) {
        break missingId;
      }

      id = R.id.tweetAuthorTwitterName;
      TextView tweetAuthorTwitterName = ViewBindings.findChildViewById(rootView, id);
      if (tweetAuthorTwitterName == null) {
        break missingId;
      }

      id = R.id.tweetHeader;
      // The same cast rule applies: tweetHeader must be a LinearLayout or a subclass.
      LinearLayout tweetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tweetHeader == null) {
        break missingId;
      }

      id = R.id.twitterLogo;
      ImageView twitterLogo = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogo == null) {
        break missingId;
      }

      // All twelve views were found to reach this line; a root that is not a CardView fails at
      // this cast.
      return new ItemTweetBinding((CardView) rootView, barrier, origTweetDate, reTweetFromName,
          reTweetFromTwitterName, reTweetHeader, reTweetIcon, retweetedBy, text, tweetAuthor,
          tweetAuthorTwitterName, tweetHeader, twitterLogo);
    }
    // For example, if text is the first absent view, the seven lookups before it pass, id holds
    // R.id.text, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
