package unnamed;

import ai.sync.calls.board.expandable.ExpandableLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds content.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final EditText editLayout;

  private ContentBinding(@NonNull ExpandableLayout rootView, @NonNull RecyclerView list, @NonNull Button addButton, @NonNull TextView counter, @NonNull LinearLayout sendLayout, @NonNull LinearLayout deleteLayout, @NonNull EditText editLayout) {
    this.rootView = rootView;
    this.list = list;
    this.addButton = addButton;
    this.counter = counter;
    this.sendLayout = sendLayout;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.send_layout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      EditText editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      return new ContentBinding((ExpandableLayout) rootView, list, addButton, counter, sendLayout, deleteLayout, editLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
