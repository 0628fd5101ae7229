/*
 * Turns the item_stock_performance layout, a CardView root, into a binding with seven typed views:
 * five TextViews, a LineChart and a TabLayout. Both inflate overloads create the tree and pass its
 * root to bind. bind looks each view up by id in declaration order, leaves the labeled block at
 * the first one missing, and otherwise builds the binding. The resulting object only holds these
 * references for callers to fill and wire up.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import unnamed.BindingErrors;

@SuppressWarnings("RedundantSuppression")
public final class ItemStockPerformanceBinding implements ViewBinding {
  /**
   * The card returned by getRoot; bind casts its argument to CardView before storing it here.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView changePercentage;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView marketCap;

  @NonNull
  public final TextView marketCapLabel;

  /**
   * A chart class from the imported MPAndroidChart package, so the layout must declare this class
   * or a subclass under R.id.stockChart.
   */
  @NonNull
  public final LineChart stockChart;

  @NonNull
  public final TabLayout stockChartTabs;

  @NonNull
  public final TextView symbol;

  private ItemStockPerformanceBinding(@NonNull CardView rootView,
      @NonNull TextView changePercentage, @NonNull TextView latestPrice,
      @NonNull TextView marketCap, @NonNull TextView marketCapLabel,
      @NonNull LineChart stockChart, @NonNull TabLayout stockChartTabs,
      @NonNull TextView symbol) {
    this.rootView = rootView;
    this.changePercentage = changePercentage;
    this.latestPrice = latestPrice;
    this.marketCap = marketCap;
    this.marketCapLabel = marketCapLabel;
    this.stockChart = stockChart;
    this.stockChartTabs = stockChartTabs;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes do not become LayoutParams and the card
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card rather than the parent; when
    // attaching is requested, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_stock_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockPerformanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // changePercentage is checked first, so if it is absent no other lookup runs and its id is
      // the one reported.
      id = R.id.changePercentage;
      TextView changePercentage = ViewBindings.findChildViewById(rootView, id);
      if (changePercentage == null) {
        break missingId;
      }

      id = R.id.latestPrice;
      TextView latestPrice = ViewBindings.findChildViewById(rootView, id);
      if (latestPrice == null) {
        break missingId;
      }

      id = R.id.marketCap;
      TextView marketCap = ViewBindings.findChildViewById(rootView, id);
      if (marketCap == null) {
        break missingId;
      }

      id = R.id.marketCapLabel;
      TextView marketCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketCapLabel == null) {
        break missingId;
      }

      id = R.id.stockChart;
      // The generic lookup is cast to LineChart at this assignment, so a view of another class
      // under this id throws ClassCastException and is not reported as missing.
      LineChart stockChart = ViewBindings.findChildViewById(rootView, id);
      if (stockChart == null) {
        break missingId;
      }

      id = R.id.stockChartTabs;
      TabLayout stockChartTabs = ViewBindings.findChildViewById(rootView, id);
      if (stockChartTabs == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a rootView that is not a CardView fails at
      // this cast.
      return new ItemStockPerformanceBinding((CardView) rootView, changePercentage, latestPrice,
          marketCap, marketCapLabel, stockChart, stockChartTabs, symbol);
    }
    // For example, if marketCapLabel and symbol are both absent, the loop over lookups stops at
    // marketCapLabel, so only that id's resource name follows "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
