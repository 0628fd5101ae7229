package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import ai.sync.base.ui.custom_views.contact.CallerImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_create_price_proposal_receiver.
 */
public final class ItemCreatePriceProposalReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView avatar;

  @NonNull
  public final TextView recipientPhone;

  @NonNull
  public final TextView recipientJob;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final View bindItem;

  private ItemCreatePriceProposalReceiverBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView avatar, @NonNull TextView recipientPhone, @NonNull TextView recipientJob, @NonNull Button changeButton, @NonNull View bindItem) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.recipientPhone = recipientPhone;
    this.recipientJob = recipientJob;
    this.changeButton = changeButton;
    this.bindItem = bindItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePriceProposalReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePriceProposalReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_price_proposal_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePriceProposalReceiverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatar;
      CallerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.recipient_phone;
      TextView recipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhone == null) {
        break missingId;
      }

      id = R.id.recipient_job;
      TextView recipientJob = ViewBindings.findChildViewById(rootView, id);
      if (recipientJob == null) {
        break missingId;
      }

      id = R.id.change_button;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.bind_item;
      View bindItem = ViewBindings.findChildViewById(rootView, id);
      if (bindItem == null) {
        break missingId;
      }

      return new ItemCreatePriceProposalReceiverBinding((LinearLayout) rootView, avatar, recipientPhone, recipientJob, changeButton, bindItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
