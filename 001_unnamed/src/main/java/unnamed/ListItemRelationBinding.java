package unnamed;

import ai.sync.base.tag.view.TagsViewLinear;
import ai.sync.base.ui.custom_views.contact.CallerImageView;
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
 * Binds list_item_relation: a contact row of the task-relation picker (photo, name, job title, tags).
 */
public final class ListItemRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView photo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TagsViewLinear tags;

  private ListItemRelationBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView photo,
      @NonNull TextView name, @NonNull TextView jobTitle, @NonNull TagsViewLinear tags) {
    this.rootView = rootView;
    this.photo = photo;
    this.name = name;
    this.jobTitle = jobTitle;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      CallerImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsViewLinear tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new ListItemRelationBinding((LinearLayout) rootView, photo, name, jobTitle, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
