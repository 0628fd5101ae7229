package ai.sync.call.databinding;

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
 * Binds item_contact_list_contact_with_tags: avatar, name and the contact's tags.
 */
public final class ItemContactListContactWithTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TagsViewLinear tags;

  private ItemContactListContactWithTagsBinding(@NonNull LinearLayout rootView,
      @NonNull CallerImageView avatar, @NonNull TextView name, @NonNull TagsViewLinear tags) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListContactWithTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListContactWithTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_list_contact_with_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListContactWithTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CallerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.tags;
      TagsViewLinear tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }
      return new ItemContactListContactWithTagsBinding((LinearLayout) rootView, avatar, name, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
