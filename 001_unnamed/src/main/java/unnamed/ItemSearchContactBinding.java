package unnamed;

import ai.sync.base.tag.view.TagsViewFlex;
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
 * Binds item_search_contact.
 */
public final class ItemSearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView contactImage;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactFieldText;

  @NonNull
  public final TextView contactPhoneText;

  @NonNull
  public final TagsViewFlex tagsView;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView spamCountText;

  private ItemSearchContactBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView contactImage, @NonNull TextView contactNameText, @NonNull TextView contactFieldText, @NonNull TextView contactPhoneText, @NonNull TagsViewFlex tagsView, @NonNull LinearLayout noteContainer, @NonNull TextView noteText, @NonNull TextView spamCountText) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.contactNameText = contactNameText;
    this.contactFieldText = contactFieldText;
    this.contactPhoneText = contactPhoneText;
    this.tagsView = tagsView;
    this.noteContainer = noteContainer;
    this.noteText = noteText;
    this.spamCountText = spamCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contact_image;
      CallerImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.contact_field_text;
      TextView contactFieldText = ViewBindings.findChildViewById(rootView, id);
      if (contactFieldText == null) {
        break missingId;
      }

      id = R.id.contact_phone_text;
      TextView contactPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneText == null) {
        break missingId;
      }

      id = R.id.tags_view;
      TagsViewFlex tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.note_container;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.spam_count_text;
      TextView spamCountText = ViewBindings.findChildViewById(rootView, id);
      if (spamCountText == null) {
        break missingId;
      }

      return new ItemSearchContactBinding((LinearLayout) rootView, contactImage, contactNameText, contactFieldText, contactPhoneText, tagsView, noteContainer, noteText, spamCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
