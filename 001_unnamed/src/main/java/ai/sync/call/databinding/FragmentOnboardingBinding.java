package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.tormetia.leader.R;

/**
 * Binds fragment_onboarding.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 welcomePager;

  @NonNull
  public final TabLayout welcomePageIndicator;

  @NonNull
  public final Button getStartedButton;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 welcomePager, @NonNull TabLayout welcomePageIndicator, @NonNull Button getStartedButton) {
    this.rootView = rootView;
    this.welcomePager = welcomePager;
    this.welcomePageIndicator = welcomePageIndicator;
    this.getStartedButton = getStartedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.welcome_pager;
      ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomePager == null) {
        break missingId;
      }

      id = R.id.welcome_page_indicator;
      TabLayout welcomePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageIndicator == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((LinearLayout) rootView, welcomePager, welcomePageIndicator, getStartedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
