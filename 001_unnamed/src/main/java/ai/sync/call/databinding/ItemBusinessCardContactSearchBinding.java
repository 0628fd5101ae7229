package ai.sync.call.databinding;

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
 * Binds item_business_card_contact_search.
 */
public final class ItemBusinessCardContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView formattedPhone;

  @NonNull
  public final TagsViewFlex tags;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView spamCount;

  private ItemBusinessCardContactSearchBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView avatar, @NonNull TextView name, @NonNull TextView description, @NonNull TextView formattedPhone, @NonNull TagsViewFlex tags, @NonNull LinearLayout noteLayout, @NonNull TextView noteText, @NonNull TextView spamCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.description = description;
    this.formattedPhone = formattedPhone;
    this.tags = tags;
    this.noteLayout = noteLayout;
    this.noteText = noteText;
    this.spamCount = spamCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessCardContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessCardContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_card_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessCardContactSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.formatted_phone;
      TextView formattedPhone = ViewBindings.findChildViewById(rootView, id);
      if (formattedPhone == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsViewFlex tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.spam_count;
      TextView spamCount = ViewBindings.findChildViewById(rootView, id);
      if (spamCount == null) {
        break missingId;
      }

      return new ItemBusinessCardContactSearchBinding((LinearLayout) rootView, avatar, name, description, formattedPhone, tags, noteLayout, noteText, spamCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
