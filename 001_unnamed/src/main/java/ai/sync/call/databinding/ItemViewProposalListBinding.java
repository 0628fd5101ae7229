package ai.sync.call.databinding;

import ai.sync.base.ui.custom_views.contact.CallerImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_view_proposal_list.
 */
public final class ItemViewProposalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CallerImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView proposalTitle;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ViewAssignedToBinding assignedLayout;

  private ItemViewProposalListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull CallerImageView contactImage, @NonNull TextView contactName, @NonNull TextView itemTitle, @NonNull TextView proposalTitle, @NonNull TextView totalAmount, @NonNull TextView createdDate, @NonNull TextView status, @NonNull ImageView menuButton, @NonNull ViewAssignedToBinding assignedLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.itemTitle = itemTitle;
    this.proposalTitle = proposalTitle;
    this.totalAmount = totalAmount;
    this.createdDate = createdDate;
    this.status = status;
    this.menuButton = menuButton;
    this.assignedLayout = assignedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewProposalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewProposalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_proposal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewProposalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CallerImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.proposal_title;
      TextView proposalTitle = ViewBindings.findChildViewById(rootView, id);
      if (proposalTitle == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.created_date;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.assigned_layout;
      View assignedLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignedLayout == null) {
        break missingId;
      }
      ViewAssignedToBinding binding_assignedLayout = ViewAssignedToBinding.bind(assignedLayout);

      return new ItemViewProposalListBinding((FrameLayout) rootView, itemLayout, contactImage, contactName, itemTitle, proposalTitle, totalAmount, createdDate, status, menuButton, binding_assignedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
