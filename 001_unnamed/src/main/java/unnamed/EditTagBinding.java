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
 * Binds edit_tag.
 */
public final class EditTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View moreMenu;

  @NonNull
  public final View tagColorView;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final View tagSelectionMark;

  private EditTagBinding(@NonNull LinearLayout rootView, @NonNull View moreMenu, @NonNull View tagColorView, @NonNull TextView tagTitle, @NonNull View tagSelectionMark) {
    this.rootView = rootView;
    this.moreMenu = moreMenu;
    this.tagColorView = tagColorView;
    this.tagTitle = tagTitle;
    this.tagSelectionMark = tagSelectionMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.more_menu;
      View moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.tag_color_view;
      View tagColorView = ViewBindings.findChildViewById(rootView, id);
      if (tagColorView == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.tag_selection_mark;
      View tagSelectionMark = ViewBindings.findChildViewById(rootView, id);
      if (tagSelectionMark == null) {
        break missingId;
      }

      return new EditTagBinding((LinearLayout) rootView, moreMenu, tagColorView, tagTitle, tagSelectionMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
