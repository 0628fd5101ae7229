package unnamed;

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
 * Binds item_dialer_suggested_contact.
 */
public final class ItemDialerSuggestedContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView thumbnailLetterView;

  @NonNull
  public final TextView punycode;

  @NonNull
  public final TextView contact;

  @NonNull
  public final View bindContact;

  private ItemDialerSuggestedContactBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView thumbnailLetterView, @NonNull TextView punycode, @NonNull TextView contact, @NonNull View bindContact) {
    this.rootView = rootView;
    this.thumbnailLetterView = thumbnailLetterView;
    this.punycode = punycode;
    this.contact = contact;
    this.bindContact = bindContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialerSuggestedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialerSuggestedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialer_suggested_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialerSuggestedContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.thumbnail_letter_view;
      CallerImageView thumbnailLetterView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLetterView == null) {
        break missingId;
      }

      id = R.id.punycode;
      TextView punycode = ViewBindings.findChildViewById(rootView, id);
      if (punycode == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.bind_contact;
      View bindContact = ViewBindings.findChildViewById(rootView, id);
      if (bindContact == null) {
        break missingId;
      }

      return new ItemDialerSuggestedContactBinding((LinearLayout) rootView, thumbnailLetterView, punycode, contact, bindContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
