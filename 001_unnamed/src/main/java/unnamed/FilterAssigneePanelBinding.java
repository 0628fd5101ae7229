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
 * Binds filter_assignee_panel: the assignee filter bar above the contact list (all or selected
 * members, filter and invite actions).
 */
public final class FilterAssigneePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allMembersText;

  @NonNull
  public final LinearLayout selectedMembersLayout;

  @NonNull
  public final TextView selectedMembersText;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final View filterButton;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout filterPanel;

  @NonNull
  public final LinearLayout inviteView;

  private FilterAssigneePanelBinding(@NonNull LinearLayout rootView, @NonNull TextView allMembersText,
      @NonNull LinearLayout selectedMembersLayout, @NonNull TextView selectedMembersText,
      @NonNull ImageView filterIcon, @NonNull View filterButton, @NonNull TextView inviteText,
      @NonNull TextView actionText, @NonNull LinearLayout filterPanel, @NonNull LinearLayout inviteView) {
    this.rootView = rootView;
    this.allMembersText = allMembersText;
    this.selectedMembersLayout = selectedMembersLayout;
    this.selectedMembersText = selectedMembersText;
    this.filterIcon = filterIcon;
    this.filterButton = filterButton;
    this.inviteText = inviteText;
    this.actionText = actionText;
    this.filterPanel = filterPanel;
    this.inviteView = inviteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterAssigneePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_members_text;
      TextView allMembersText = ViewBindings.findChildViewById(rootView, id);
      if (allMembersText == null) {
        break missingId;
      }

      id = R.id.selected_members_layout;
      LinearLayout selectedMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembersLayout == null) {
        break missingId;
      }

      id = R.id.selected_members_text;
      TextView selectedMembersText = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembersText == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_button;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.filter_panel;
      LinearLayout filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }

      id = R.id.invite_view;
      LinearLayout inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      return new FilterAssigneePanelBinding((LinearLayout) rootView, allMembersText, selectedMembersLayout,
          selectedMembersText, filterIcon, filterButton, inviteText, actionText, filterPanel, inviteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
