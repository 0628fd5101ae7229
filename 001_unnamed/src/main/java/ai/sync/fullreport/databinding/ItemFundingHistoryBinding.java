/*
 * Binds the item_funding_history layout: a CardView root holding a BarChart and three value and
 * label TextView pairs for investors, rounds and total raised. The inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and pass the root to bind. bind
 * resolves the seven children in a fixed order and stops at the first one not found. It constructs
 * the binding only when every lookup succeeds, so every public field of a returned instance refers
 * to a real view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import unnamed.BindingErrors;

public final class ItemFundingHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A BarChart from the MPAndroidChart library, typed as the chart class so callers can feed it
   * data without casting.
   */
  @NonNull
  public final BarChart chart;

  /**
   * Each value view below has a separate label view; the pairs are investors, rounds and
   * totalRaised.
   */
  @NonNull
  public final TextView investors;

  @NonNull
  public final TextView investorsLabel;

  @NonNull
  public final TextView rounds;

  @NonNull
  public final TextView roundsLabel;

  @NonNull
  public final TextView totalRaised;

  @NonNull
  public final TextView totalRaisedLabel;

  private ItemFundingHistoryBinding(@NonNull CardView rootView, @NonNull BarChart chart,
      @NonNull TextView investors, @NonNull TextView investorsLabel, @NonNull TextView rounds,
      @NonNull TextView roundsLabel, @NonNull TextView totalRaised,
      @NonNull TextView totalRaisedLabel) {
    this.rootView = rootView;
    this.chart = chart;
    this.investors = investors;
    this.investorsLabel = investorsLabel;
    this.rounds = rounds;
    this.roundsLabel = roundsLabel;
    this.totalRaised = totalRaised;
    this.totalRaisedLabel = totalRaisedLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without receiving the view. When attachToParent is true
    // the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_funding_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundingHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in the order chart, investors, investorsLabel, rounds, roundsLabel,
    // totalRaised, totalRaisedLabel. If both rounds and totalRaised were absent, only rounds would
    // be reported, because the block exits at the first null.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.investors;
      TextView investors = ViewBindings.findChildViewById(rootView, id);
      if (investors == null) {
        break missingId;
      }

      id = R.id.investorsLabel;
      TextView investorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (investorsLabel == null) {
        break missingId;
      }

      id = R.id.rounds;
      TextView rounds = ViewBindings.findChildViewById(rootView, id);
      if (rounds == null) {
        break missingId;
      }

      id = R.id.roundsLabel;
      TextView roundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundsLabel == null) {
        break missingId;
      }

      id = R.id.totalRaised;
      TextView totalRaised = ViewBindings.findChildViewById(rootView, id);
      if (totalRaised == null) {
        break missingId;
      }

      id = R.id.totalRaisedLabel;
      TextView totalRaisedLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRaisedLabel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // CardView.
      return new ItemFundingHistoryBinding((CardView) rootView, chart, investors, investorsLabel,
          rounds, roundsLabel, totalRaised, totalRaisedLabel);
    }
    // id still holds the failed lookup; for example, if only totalRaisedLabel is missing, the
    // message names that id after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
