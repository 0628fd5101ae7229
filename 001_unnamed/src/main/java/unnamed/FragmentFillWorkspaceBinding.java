package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_fill_workspace.
 */
public final class FragmentFillWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView industryField;

  @NonNull
  public final EditText teamNameInput;

  @NonNull
  public final TextView companySizeField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ProgressBar progressLayout;

  private FragmentFillWorkspaceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout container, @NonNull TextView industryField, @NonNull EditText teamNameInput, @NonNull TextView companySizeField, @NonNull Button saveButton, @NonNull ProgressBar progressLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.industryField = industryField;
    this.teamNameInput = teamNameInput;
    this.companySizeField = companySizeField;
    this.saveButton = saveButton;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fill_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillWorkspaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.industry_field;
      TextView industryField = ViewBindings.findChildViewById(rootView, id);
      if (industryField == null) {
        break missingId;
      }

      id = R.id.team_name_input;
      EditText teamNameInput = ViewBindings.findChildViewById(rootView, id);
      if (teamNameInput == null) {
        break missingId;
      }

      id = R.id.company_size_field;
      TextView companySizeField = ViewBindings.findChildViewById(rootView, id);
      if (companySizeField == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      return new FragmentFillWorkspaceBinding((LinearLayout) rootView, toolbar, container, industryField, teamNameInput, companySizeField, saveButton, progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
