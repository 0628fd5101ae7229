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
 * Binds item_csv_field.
 */
public final class ItemCsvFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImportTypeItem;

  @NonNull
  public final TextView tvImportDescriptionItem;

  @NonNull
  public final TextView tvImportLinkItem;

  private ItemCsvFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvImportTypeItem, @NonNull TextView tvImportDescriptionItem, @NonNull TextView tvImportLinkItem) {
    this.rootView = rootView;
    this.tvImportTypeItem = tvImportTypeItem;
    this.tvImportDescriptionItem = tvImportDescriptionItem;
    this.tvImportLinkItem = tvImportLinkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsvFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCsvFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_csv_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCsvFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_import_type_item;
      TextView tvImportTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTypeItem == null) {
        break missingId;
      }

      id = R.id.tv_import_description_item;
      TextView tvImportDescriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (tvImportDescriptionItem == null) {
        break missingId;
      }

      id = R.id.tv_import_link_item;
      TextView tvImportLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (tvImportLinkItem == null) {
        break missingId;
      }

      return new ItemCsvFieldBinding((LinearLayout) rootView, tvImportTypeItem, tvImportDescriptionItem, tvImportLinkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
