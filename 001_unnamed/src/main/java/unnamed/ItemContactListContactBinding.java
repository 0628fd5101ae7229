package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * Binds item_contact_list_contact: avatar, name texts and the phone line of a contact row.
 */
public final class ItemContactListContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final DividedPhoneView contactInfo;

  private ItemContactListContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull TextView contactName, @NonNull DividedPhoneView contactInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.contactName = contactName;
    this.contactInfo = contactInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_info;
      DividedPhoneView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      return new ItemContactListContactBinding((LinearLayout) rootView, avatar, nameText, contactName, contactInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
