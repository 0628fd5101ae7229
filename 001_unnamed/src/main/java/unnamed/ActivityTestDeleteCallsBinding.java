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
 * Binds activity_test_delete_calls.
 */
public final class ActivityTestDeleteCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View deleteCalls;

  @NonNull
  public final View deleteContacts;

  @NonNull
  public final View resetTagFlag;

  @NonNull
  public final TextView error;

  private ActivityTestDeleteCallsBinding(@NonNull LinearLayout rootView, @NonNull View deleteCalls, @NonNull View deleteContacts, @NonNull View resetTagFlag, @NonNull TextView error) {
    this.rootView = rootView;
    this.deleteCalls = deleteCalls;
    this.deleteContacts = deleteContacts;
    this.resetTagFlag = resetTagFlag;
    this.error = error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDeleteCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDeleteCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_delete_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDeleteCallsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.delete_calls;
      View deleteCalls = ViewBindings.findChildViewById(rootView, id);
      if (deleteCalls == null) {
        break missingId;
      }

      id = R.id.delete_contacts;
      View deleteContacts = ViewBindings.findChildViewById(rootView, id);
      if (deleteContacts == null) {
        break missingId;
      }

      id = R.id.reset_tag_flag;
      View resetTagFlag = ViewBindings.findChildViewById(rootView, id);
      if (resetTagFlag == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new ActivityTestDeleteCallsBinding((LinearLayout) rootView, deleteCalls, deleteContacts, resetTagFlag, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
