package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_contact_list_file.
 */
public final class FragmentContactListFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final Button addFileButton;

  @NonNull
  public final Button emptyAddFileButton;

  @NonNull
  public final Button seeAllButton;

  @NonNull
  public final TextView filesCount;

  @NonNull
  public final View seeAllDivider;

  private FragmentContactListFileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filesList, @NonNull Button addFileButton, @NonNull Button emptyAddFileButton, @NonNull Button seeAllButton, @NonNull TextView filesCount, @NonNull View seeAllDivider) {
    this.rootView = rootView;
    this.filesList = filesList;
    this.addFileButton = addFileButton;
    this.emptyAddFileButton = emptyAddFileButton;
    this.seeAllButton = seeAllButton;
    this.filesCount = filesCount;
    this.seeAllDivider = seeAllDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.files_list;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.add_file_button;
      Button addFileButton = ViewBindings.findChildViewById(rootView, id);
      if (addFileButton == null) {
        break missingId;
      }

      id = R.id.empty_add_file_button;
      Button emptyAddFileButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddFileButton == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.files_count;
      TextView filesCount = ViewBindings.findChildViewById(rootView, id);
      if (filesCount == null) {
        break missingId;
      }

      id = R.id.see_all_divider;
      View seeAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (seeAllDivider == null) {
        break missingId;
      }

      return new FragmentContactListFileBinding((LinearLayout) rootView, filesList, addFileButton, emptyAddFileButton, seeAllButton, filesCount, seeAllDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
