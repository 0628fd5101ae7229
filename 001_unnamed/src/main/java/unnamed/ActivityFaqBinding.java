package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

/**
 * Binds activity_faq.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FloatingActionButton fabContactUs;

  @NonNull
  public final View mixpanelIdButton;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull FloatingActionButton fabContactUs,
      @NonNull View mixpanelIdButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.fabContactUs = fabContactUs;
    this.mixpanelIdButton = mixpanelIdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.fab_contact_us;
      FloatingActionButton fabContactUs = ViewBindings.findChildViewById(rootView, id);
      if (fabContactUs == null) {
        break missingId;
      }

      id = R.id.mixpanel_id_button;
      View mixpanelIdButton = ViewBindings.findChildViewById(rootView, id);
      if (mixpanelIdButton == null) {
        break missingId;
      }

      return new ActivityFaqBinding((LinearLayout) rootView, webView, fabContactUs, mixpanelIdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
