package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ai.sync.calls.duringcall.tabs.insights.InsightsTabView;
import androidx.viewbinding.ViewBinding;
import com.tormetia.leader.R;

/**
 * Binds insights_tab.
 */
public final class InsightsTabBinding implements ViewBinding {
  @NonNull
  private final InsightsTabView rootView;

  private InsightsTabBinding(@NonNull InsightsTabView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InsightsTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InsightsTabBinding((InsightsTabView) rootView);
  }
}
