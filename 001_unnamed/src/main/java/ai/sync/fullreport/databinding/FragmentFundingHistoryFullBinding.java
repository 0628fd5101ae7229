package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds fragment_funding_history_full.
 */
public final class FragmentFundingHistoryFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView investors;

  @NonNull
  public final TextView investorsLabel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView rounds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalRaised;

  private FragmentFundingHistoryFullBinding(@NonNull LinearLayout rootView,
      @NonNull TextView investors, @NonNull TextView investorsLabel, @NonNull RecyclerView list,
      @NonNull PieChart pieChart, @NonNull TextView rounds, @NonNull Toolbar toolbar,
      @NonNull TextView totalRaised) {
    this.rootView = rootView;
    this.investors = investors;
    this.investorsLabel = investorsLabel;
    this.list = list;
    this.pieChart = pieChart;
    this.rounds = rounds;
    this.toolbar = toolbar;
    this.totalRaised = totalRaised;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundingHistoryFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundingHistoryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_funding_history_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundingHistoryFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rounds;
      TextView rounds = ViewBindings.findChildViewById(rootView, id);
      if (rounds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalRaised;
      TextView totalRaised = ViewBindings.findChildViewById(rootView, id);
      if (totalRaised == null) {
        break missingId;
      }

      return new FragmentFundingHistoryFullBinding((LinearLayout) rootView, investors,
          investorsLabel, list, pieChart, rounds, toolbar, totalRaised);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
