package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout suggestionsContainer;

  @NonNull
  public final FrameLayout idleContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout resultsContainer;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout suggestionsContainer, @NonNull FrameLayout idleContainer, @NonNull FrameLayout emptyContainer, @NonNull FrameLayout resultsContainer) {
    this.rootView = rootView;
    this.suggestionsContainer = suggestionsContainer;
    this.idleContainer = idleContainer;
    this.emptyContainer = emptyContainer;
    this.resultsContainer = resultsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.suggestions_container;
      FrameLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.idle_container;
      FrameLayout idleContainer = ViewBindings.findChildViewById(rootView, id);
      if (idleContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.results_container;
      FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, suggestionsContainer, idleContainer, emptyContainer, resultsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
