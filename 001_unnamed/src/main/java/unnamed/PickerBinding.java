/*
 * Binds a picker screen layout: discard and save buttons, an empty-state text, a list holder
 * frame, a toolbar and a recycler view. bind looks up six children of the given root by ID, in
 * field order, and builds the binding only if all exist; the root itself must be a LinearLayout
 * and is what getRoot returns.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class PickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView discardChangesBtn;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout listHolder;

  @NonNull
  public final Toolbar pickerToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView saveChangesBtn;

  public PickerBinding(@NonNull LinearLayout root, @NonNull ImageView discardChangesBtn,
      @NonNull TextView emptyView, @NonNull FrameLayout listHolder,
      @NonNull Toolbar pickerToolbar, @NonNull RecyclerView recyclerView,
      @NonNull ImageView saveChangesBtn) {
    this.root = root;
    this.discardChangesBtn = discardChangesBtn;
    this.emptyView = emptyView;
    this.listHolder = listHolder;
    this.pickerToolbar = pickerToolbar;
    this.recyclerView = recyclerView;
    this.saveChangesBtn = saveChangesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first ID that was not
    // found.
    missingId: {
      id = R.id.discard_changes_btn;
      ImageView discardChangesBtn = ViewBindings.findChildViewById(rootView, id);
      if (discardChangesBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_holder;
      FrameLayout listHolder = ViewBindings.findChildViewById(rootView, id);
      if (listHolder == null) {
        break missingId;
      }

      id = R.id.pickerToolbar;
      Toolbar pickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_changes_btn;
      ImageView saveChangesBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesBtn == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // view type.
      return new PickerBinding((LinearLayout) rootView, discardChangesBtn, emptyView, listHolder,
          pickerToolbar, recyclerView, saveChangesBtn);
    }
    // getResourceName turns the ID into its resource name for the message and throws
    // Resources.NotFoundException for unknown IDs.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns normally.
    return null;
  }
}
