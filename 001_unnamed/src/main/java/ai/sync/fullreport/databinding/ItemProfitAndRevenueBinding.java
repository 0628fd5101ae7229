/*
 * Binds the item_profit_and_revenue layout, whose root is a CardView, to thirteen typed fields:
 * nine TextViews for values and labels, two plain Views, a BarChart and a TabLayout. The inflate
 * overloads create the view tree and pass its root to bind, which can also be used on a tree
 * inflated elsewhere. bind fetches each child by id in a fixed order and stops at the first one
 * absent. Only when all thirteen are found does it call the private constructor, so a constructed
 * instance has every field set.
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
import com.google.android.material.tabs.TabLayout;

import unnamed.BindingErrors;

@SuppressWarnings("RedundantSuppression")
public final class ItemProfitAndRevenueBinding implements ViewBinding {
  /**
   * Top of the layout, typed CardView because bind casts its argument to that class before
   * construction.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so any view class under this id satisfies bind, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View circleProfit;

  @NonNull
  public final View circleRevenue;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView profitLabel;

  @NonNull
  public final TextView profitValueLabel;

  @NonNull
  public final TextView revPerEmployeeLabel;

  @NonNull
  public final TextView revenue;

  /**
   * A chart class from the imported MPAndroidChart package; the layout must declare this class or
   * a subclass under R.id.revenueChart, because bind's assignment casts the found view to it.
   */
  @NonNull
  public final BarChart revenueChart;

  @NonNull
  public final TextView revenueLabel;

  @NonNull
  public final TextView revenuePerEmployee;

  @NonNull
  public final TextView revenueValueLabel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView topTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments are stored exactly as
   * given, one per field.
   */
  private ItemProfitAndRevenueBinding(@NonNull CardView rootView, @NonNull View circleProfit,
      @NonNull View circleRevenue, @NonNull TextView profit, @NonNull TextView profitLabel,
      @NonNull TextView profitValueLabel, @NonNull TextView revPerEmployeeLabel,
      @NonNull TextView revenue, @NonNull BarChart revenueChart, @NonNull TextView revenueLabel,
      @NonNull TextView revenuePerEmployee, @NonNull TextView revenueValueLabel,
      @NonNull TabLayout tabs, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.circleProfit = circleProfit;
    this.circleRevenue = circleRevenue;
    this.profit = profit;
    this.profitLabel = profitLabel;
    this.profitValueLabel = profitValueLabel;
    this.revPerEmployeeLabel = revPerEmployeeLabel;
    this.revenue = revenue;
    this.revenueChart = revenueChart;
    this.revenueLabel = revenueLabel;
    this.revenuePerEmployee = revenuePerEmployee;
    this.revenueValueLabel = revenueValueLabel;
    this.tabs = tabs;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitAndRevenueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not turned into LayoutParams, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitAndRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the card, so the card is
    // inflated detached and added by hand below.
    View root = inflater.inflate(R.layout.item_profit_and_revenue, parent, false);
    // A caller that passes true must also pass a parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitAndRevenueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circleProfit;
      // The first lookup; if circleProfit is absent, none of the other twelve views is searched
      // for.
      View circleProfit = ViewBindings.findChildViewById(rootView, id);
      if (circleProfit == null) {
        break missingId;
      }

      id = R.id.circleRevenue;
      View circleRevenue = ViewBindings.findChildViewById(rootView, id);
      if (circleRevenue == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.profitLabel;
      TextView profitLabel = ViewBindings.findChildViewById(rootView, id);
      if (profitLabel == null) {
        break missingId;
      }

      id = R.id.profitValueLabel;
      TextView profitValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (profitValueLabel == null) {
        break missingId;
      }

      id = R.id.revPerEmployeeLabel;
      TextView revPerEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (revPerEmployeeLabel == null) {
        break missingId;
      }

      id = R.id.revenue;
      TextView revenue = ViewBindings.findChildViewById(rootView, id);
      if (revenue == null) {
        break missingId;
      }

      id = R.id.revenueChart;
      // findChildViewById is generic, so the cast to BarChart happens at this assignment; a view
      // of another class under this id throws ClassCastException instead of being reported as
      // missing.
      BarChart revenueChart = ViewBindings.findChildViewById(rootView, id);
      if (revenueChart == null) {
        break missingId;
      }

      id = R.id.revenueLabel;
      TextView revenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (revenueLabel == null) {
        break missingId;
      }

      id = R.id.revenuePerEmployee;
      TextView revenuePerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (revenuePerEmployee == null) {
        break missingId;
      }

      id = R.id.revenueValueLabel;
      TextView revenueValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (revenueValueLabel == null) {
        break missingId;
      }

      id = R.id.tabs;
      // TabLayout is the Material Components class; the same casting rule applies as for the
      // chart.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast to CardView runs only after all thirteen lookups pass, so a root of any other
      // class fails here, not during the searches.
      return new ItemProfitAndRevenueBinding((CardView) rootView, circleProfit, circleRevenue,
          profit, profitLabel, profitValueLabel, revPerEmployeeLabel, revenue, revenueChart,
          revenueLabel, revenuePerEmployee, revenueValueLabel, tabs, topTitle);
    }
    // For example, if only tabs is absent, the first eleven lookups pass, id is left at R.id.tabs,
    // and the message becomes "Missing required view with ID: " followed by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
