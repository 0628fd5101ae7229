package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tormetia.leader.R;

/**
 * Binds the merged views of view_after_call_assistant_activate into their parent.
 */
public final class ViewAfterCallAssistantActivateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAfterCallAssistantActivateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAfterCallAssistantActivateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_after_call_assistant_activate, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAfterCallAssistantActivateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAfterCallAssistantActivateBinding(rootView);
  }
}
