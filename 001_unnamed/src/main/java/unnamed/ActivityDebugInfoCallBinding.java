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
 * Binds activity_debug_info_call.
 */
public final class ActivityDebugInfoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dbCallsCount;

  @NonNull
  public final TextView dbLastCall;

  @NonNull
  public final TextView dbFirstCall;

  @NonNull
  public final TextView callLogCount;

  @NonNull
  public final TextView remoteCallsCount;

  @NonNull
  public final LinearLayout container;

  private ActivityDebugInfoCallBinding(@NonNull LinearLayout rootView, @NonNull TextView dbCallsCount, @NonNull TextView dbLastCall, @NonNull TextView dbFirstCall, @NonNull TextView callLogCount, @NonNull TextView remoteCallsCount, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.dbCallsCount = dbCallsCount;
    this.dbLastCall = dbLastCall;
    this.dbFirstCall = dbFirstCall;
    this.callLogCount = callLogCount;
    this.remoteCallsCount = remoteCallsCount;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugInfoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugInfoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_info_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugInfoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.db_calls_count;
      TextView dbCallsCount = ViewBindings.findChildViewById(rootView, id);
      if (dbCallsCount == null) {
        break missingId;
      }

      id = R.id.db_last_call;
      TextView dbLastCall = ViewBindings.findChildViewById(rootView, id);
      if (dbLastCall == null) {
        break missingId;
      }

      id = R.id.db_first_call;
      TextView dbFirstCall = ViewBindings.findChildViewById(rootView, id);
      if (dbFirstCall == null) {
        break missingId;
      }

      id = R.id.call_log_count;
      TextView callLogCount = ViewBindings.findChildViewById(rootView, id);
      if (callLogCount == null) {
        break missingId;
      }

      id = R.id.remote_calls_count;
      TextView remoteCallsCount = ViewBindings.findChildViewById(rootView, id);
      if (remoteCallsCount == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityDebugInfoCallBinding((LinearLayout) rootView, dbCallsCount, dbLastCall, dbFirstCall, callLogCount, remoteCallsCount, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
