/*
 * Binds the item_funding_round_investors layout, a CardView root with a plain View named color,
 * date, moneySum and series TextViews, and a nested RecyclerView of investors. Inflation always
 * funnels into bind, which resolves the five children in order and builds the binding only if all
 * are found. The first missing id is named in the failure message by its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemFundingRoundInvestorsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; the binding records only
   * that the view exists.
   */
  @NonNull
  public final View color;

  @NonNull
  public final TextView date;

  /**
   * A nested list inside this item. Its adapter and layout manager are not set up by the binding.
   */
  @NonNull
  public final RecyclerView investors;

  @NonNull
  public final TextView moneySum;

  @NonNull
  public final TextView series;

  private ItemFundingRoundInvestorsBinding(@NonNull CardView rootView, @NonNull View color,
      @NonNull TextView date, @NonNull RecyclerView investors, @NonNull TextView moneySum,
      @NonNull TextView series) {
    this.rootView = rootView;
    this.color = color;
    this.date = date;
    this.investors = investors;
    this.moneySum = moneySum;
    this.series = series;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundingRoundInvestorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundingRoundInvestorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned unattached and always reaches bind. Passing
    // true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_funding_round_investors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundingRoundInvestorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order is color, date, investors, moneySum, series, and the first null breaks out to
    // the error path with id left at that view.
    missingId: {
      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.investors;
      RecyclerView investors = ViewBindings.findChildViewById(rootView, id);
      if (investors == null) {
        break missingId;
      }

      id = R.id.moneySum;
      TextView moneySum = ViewBindings.findChildViewById(rootView, id);
      if (moneySum == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      // The cast requires a CardView root. The children were already checked non-null, which
      // matches their NonNull annotations.
      return new ItemFundingRoundInvestorsBinding((CardView) rootView, color, date, investors,
          moneySum, series);
    }
    // For example, if date is missing, color has already been found and id equals R.id.date when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
