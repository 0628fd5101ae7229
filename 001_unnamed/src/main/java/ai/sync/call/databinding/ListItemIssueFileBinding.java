package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ai.sync.calls.file.feature.issues.view.FileIssueListItemView;
import com.tormetia.leader.R;

/**
 * Binds list_item_issue_file: one upload issue's file row.
 */
public final class ListItemIssueFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FileIssueListItemView fileItemView;

  private ListItemIssueFileBinding(@NonNull LinearLayout rootView, @NonNull FileIssueListItemView fileItemView) {
    this.rootView = rootView;
    this.fileItemView = fileItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIssueFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIssueFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_issue_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIssueFileBinding bind(@NonNull View rootView) {
    int id = R.id.file_item_view;
    FileIssueListItemView fileItemView = ViewBindings.findChildViewById(rootView, id);
    if (fileItemView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ListItemIssueFileBinding((LinearLayout) rootView, fileItemView);
  }
}
