/*
 * Holds typed references to the earnings info card: a CardView root, an inner ConstraintLayout and
 * four label/value text pairs for the next and previous date and EPS. inflate builds the tree from
 * R.layout.item_earnings_info and forwards its root to bind. bind resolves nine children in a
 * fixed order, the container first, and constructs the binding only when every one is present.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemEarningsInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a child found by id under the card, not the root itself. It is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView nextDate;

  @NonNull
  public final TextView nextDateLabel;

  @NonNull
  public final TextView nextEps;

  @NonNull
  public final TextView nextEpsLabel;

  @NonNull
  public final TextView prevDate;

  @NonNull
  public final TextView prevDateLabel;

  @NonNull
  public final TextView prevEps;

  @NonNull
  public final TextView prevEpsLabel;

  /**
   * The arguments follow the field order: for each of next and previous, the value comes before
   * its label. Callers of this private constructor must keep that pairing when adding fields.
   */
  private ItemEarningsInfoBinding(@NonNull CardView rootView, @NonNull ConstraintLayout content,
      @NonNull TextView nextDate, @NonNull TextView nextDateLabel, @NonNull TextView nextEps,
      @NonNull TextView nextEpsLabel, @NonNull TextView prevDate,
      @NonNull TextView prevDateLabel, @NonNull TextView prevEps,
      @NonNull TextView prevEpsLabel) {
    this.rootView = rootView;
    this.content = content;
    this.nextDate = nextDate;
    this.nextDateLabel = nextDateLabel;
    this.nextEps = nextEps;
    this.nextEpsLabel = nextEpsLabel;
    this.prevDate = prevDate;
    this.prevDateLabel = prevDateLabel;
    this.prevEps = prevEps;
    this.prevEpsLabel = prevEpsLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching waits, so bind receives the card root.
    View root = inflater.inflate(R.layout.item_earnings_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      // The lookups search below rootView, so the date and EPS texts may sit inside this container
      // rather than directly under the card.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nextDate;
      TextView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.nextDateLabel;
      TextView nextDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextDateLabel == null) {
        break missingId;
      }

      id = R.id.nextEps;
      TextView nextEps = ViewBindings.findChildViewById(rootView, id);
      if (nextEps == null) {
        break missingId;
      }

      id = R.id.nextEpsLabel;
      TextView nextEpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextEpsLabel == null) {
        break missingId;
      }

      // The previous-period views are checked only after all four next-period views were found. A
      // missing prevDate is reported only if every next-period view exists.
      id = R.id.prevDate;
      TextView prevDate = ViewBindings.findChildViewById(rootView, id);
      if (prevDate == null) {
        break missingId;
      }

      id = R.id.prevDateLabel;
      TextView prevDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (prevDateLabel == null) {
        break missingId;
      }

      id = R.id.prevEps;
      TextView prevEps = ViewBindings.findChildViewById(rootView, id);
      if (prevEps == null) {
        break missingId;
      }

      id = R.id.prevEpsLabel;
      TextView prevEpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (prevEpsLabel == null) {
        break missingId;
      }

      // The root must be a CardView; another type throws a ClassCastException after all nine
      // lookups succeeded.
      return new ItemEarningsInfoBinding((CardView) rootView, content, nextDate, nextDateLabel,
          nextEps, nextEpsLabel, prevDate, prevDateLabel, prevEps, prevEpsLabel);
    }
    // For example, if nextEpsLabel is absent, the first four lookups pass and id stays at
    // R.id.nextEpsLabel, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
