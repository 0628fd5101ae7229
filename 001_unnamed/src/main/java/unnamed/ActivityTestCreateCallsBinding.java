package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds activity_test_create_calls.
 */
public final class ActivityTestCreateCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callGenerate;

  @NonNull
  public final View callGenerateAggregation;

  @NonNull
  public final TextView callsCount;

  private ActivityTestCreateCallsBinding(@NonNull LinearLayout rootView, @NonNull TextView callGenerate, @NonNull View callGenerateAggregation, @NonNull TextView callsCount) {
    this.rootView = rootView;
    this.callGenerate = callGenerate;
    this.callGenerateAggregation = callGenerateAggregation;
    this.callsCount = callsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCreateCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCreateCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_create_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCreateCallsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.call_generate;
      TextView callGenerate = ViewBindings.findChildViewById(rootView, id);
      if (callGenerate == null) {
        break missingId;
      }

      id = R.id.call_generate_aggregation;
      View callGenerateAggregation = ViewBindings.findChildViewById(rootView, id);
      if (callGenerateAggregation == null) {
        break missingId;
      }

      id = R.id.calls_count;
      TextView callsCount = ViewBindings.findChildViewById(rootView, id);
      if (callsCount == null) {
        break missingId;
      }

      return new ActivityTestCreateCallsBinding((LinearLayout) rootView, callGenerate, callGenerateAggregation, callsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
