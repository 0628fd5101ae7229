package unnamed;

import ai.sync.calls.file.feature.contactdetails.view.FileListItemView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_view_contact_file, the files lists' row (ContactFileAdapter): its file item view.
 */
public final class ContactFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FileListItemView fileItemView;

  private ContactFileBinding(@NonNull View rootView, @NonNull FileListItemView fileItemView) {
    this.rootView = rootView;
    this.fileItemView = fileItemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_contact_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFileBinding bind(@NonNull View rootView) {
    int id = R.id.file_item_view;
    FileListItemView fileItemView = ViewBindings.findChildViewById(rootView, id);
    if (fileItemView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContactFileBinding(rootView, fileItemView);
  }
}
