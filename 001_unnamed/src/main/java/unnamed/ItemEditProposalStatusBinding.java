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
 * Binds item_edit_proposal_status.
 */
public final class ItemEditProposalStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusDropdown;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView attentionMessage;

  private ItemEditProposalStatusBinding(@NonNull LinearLayout rootView, @NonNull View statusDropdown, @NonNull TextView statusLabel, @NonNull TextView attentionMessage) {
    this.rootView = rootView;
    this.statusDropdown = statusDropdown;
    this.statusLabel = statusLabel;
    this.attentionMessage = attentionMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProposalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProposalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_proposal_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProposalStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.statusDropdown;
      View statusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (statusDropdown == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.attention_message;
      TextView attentionMessage = ViewBindings.findChildViewById(rootView, id);
      if (attentionMessage == null) {
        break missingId;
      }

      return new ItemEditProposalStatusBinding((LinearLayout) rootView, statusDropdown, statusLabel, attentionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
