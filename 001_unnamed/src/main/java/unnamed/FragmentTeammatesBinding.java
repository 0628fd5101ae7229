package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_teammates.
 */
public final class FragmentTeammatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView suggestedList;

  @NonNull
  public final RecyclerView teamMembersList;

  @NonNull
  public final LinearLayout headerPermissions;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final FrameLayout containerMembers;

  @NonNull
  public final View itemsInProcess;

  @NonNull
  public final TextView description;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final View noMembers;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final TextView teammatesTitle;

  @NonNull
  public final View allOption;

  @NonNull
  public final View limitedOption;

  @NonNull
  public final View limitedDetails;

  @NonNull
  public final View allDetails;

  @NonNull
  public final TextView accessText;

  private FragmentTeammatesBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull RecyclerView suggestedList, @NonNull RecyclerView teamMembersList, @NonNull LinearLayout headerPermissions, @NonNull TextView inviteText, @NonNull LinearLayout searchLayout, @NonNull FrameLayout containerMembers, @NonNull View itemsInProcess, @NonNull TextView description, @NonNull Toolbar toolbar, @NonNull ImageView actionIcon, @NonNull View noMembers, @NonNull RecyclerView membersList, @NonNull TextView teammatesTitle, @NonNull View allOption, @NonNull View limitedOption, @NonNull View limitedDetails, @NonNull View allDetails, @NonNull TextView accessText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.suggestedList = suggestedList;
    this.teamMembersList = teamMembersList;
    this.headerPermissions = headerPermissions;
    this.inviteText = inviteText;
    this.searchLayout = searchLayout;
    this.containerMembers = containerMembers;
    this.itemsInProcess = itemsInProcess;
    this.description = description;
    this.toolbar = toolbar;
    this.actionIcon = actionIcon;
    this.noMembers = noMembers;
    this.membersList = membersList;
    this.teammatesTitle = teammatesTitle;
    this.allOption = allOption;
    this.limitedOption = limitedOption;
    this.limitedDetails = limitedDetails;
    this.allDetails = allDetails;
    this.accessText = accessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teammates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.suggested_list;
      RecyclerView suggestedList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedList == null) {
        break missingId;
      }

      id = R.id.team_members_list;
      RecyclerView teamMembersList = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersList == null) {
        break missingId;
      }

      id = R.id.headerPermissions;
      LinearLayout headerPermissions = ViewBindings.findChildViewById(rootView, id);
      if (headerPermissions == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.containerMembers;
      FrameLayout containerMembers = ViewBindings.findChildViewById(rootView, id);
      if (containerMembers == null) {
        break missingId;
      }

      id = R.id.items_in_process;
      View itemsInProcess = ViewBindings.findChildViewById(rootView, id);
      if (itemsInProcess == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.no_members;
      View noMembers = ViewBindings.findChildViewById(rootView, id);
      if (noMembers == null) {
        break missingId;
      }

      id = R.id.members_list;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.teammates_title;
      TextView teammatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (teammatesTitle == null) {
        break missingId;
      }

      id = R.id.all_option;
      View allOption = ViewBindings.findChildViewById(rootView, id);
      if (allOption == null) {
        break missingId;
      }

      id = R.id.limited_option;
      View limitedOption = ViewBindings.findChildViewById(rootView, id);
      if (limitedOption == null) {
        break missingId;
      }

      id = R.id.limited_details;
      View limitedDetails = ViewBindings.findChildViewById(rootView, id);
      if (limitedDetails == null) {
        break missingId;
      }

      id = R.id.all_details;
      View allDetails = ViewBindings.findChildViewById(rootView, id);
      if (allDetails == null) {
        break missingId;
      }

      id = R.id.access_text;
      TextView accessText = ViewBindings.findChildViewById(rootView, id);
      if (accessText == null) {
        break missingId;
      }

      return new FragmentTeammatesBinding((LinearLayout) rootView, searchInput, suggestedList, teamMembersList, headerPermissions, inviteText, searchLayout, containerMembers, itemsInProcess, description, toolbar, actionIcon, noMembers, membersList, teammatesTitle, allOption, limitedOption, limitedDetails, allDetails, accessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
