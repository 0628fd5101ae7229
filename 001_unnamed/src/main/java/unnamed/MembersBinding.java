/*
 * Binds the members screen layout to typed fields. bind takes an already inflated root View and
 * looks up eighteen child views by resource id in a fixed order. When all are found, it returns a
 * MembersBinding holding them plus the root cast to FrameLayout. The first lookup that finds
 * nothing ends the search; its id is turned into a resource name and reported through
 * BindingErrors.fail. The constructor and getRoot only store and return what bind passes them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * Instances are immutable: every field is final and set once by the constructor.
 */
public final class MembersBinding implements ViewBinding {
  /**
   * The same object passed to bind, already narrowed to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerMembers;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout headerPermissions;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llItemsInProcess;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final LinearLayout llNoMembers;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvSuggested;

  @NonNull
  public final RecyclerView rvTeamMembers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvPermissionDescription;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvSearchDescription;

  public MembersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerMembers,
      @NonNull EditText etSearch, @NonNull ConstraintLayout headerPermissions,
      @NonNull ImageView ivAction, @NonNull ImageView ivAddMember, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llItemsInProcess, @NonNull LinearLayout llMembers,
      @NonNull LinearLayout llNoMembers, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvSuggested, @NonNull RecyclerView rvTeamMembers,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription, @NonNull TextView tvInvite,
      @NonNull TextView tvPermissionDescription, @NonNull TextView tvPermissionTitle,
      @NonNull TextView tvSearchDescription) {
    this.rootView = rootView;
    this.containerMembers = containerMembers;
    this.etSearch = etSearch;
    this.headerPermissions = headerPermissions;
    this.ivAction = ivAction;
    this.ivAddMember = ivAddMember;
    this.ivArrow = ivArrow;
    this.llItemsInProcess = llItemsInProcess;
    this.llMembers = llMembers;
    this.llNoMembers = llNoMembers;
    this.llSearch = llSearch;
    this.rvSuggested = rvSuggested;
    this.rvTeamMembers = rvTeamMembers;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvInvite = tvInvite;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvSearchDescription = tvSearchDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below the given root for each id, so the root must already be inflated from a layout
   * that holds all eighteen views.
   */
  public static MembersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failure can name the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return inside it. The
    // code after the block therefore runs only on failure.
    missingId: {
      // Lookup order sets which view is reported. With both containerMembers and etSearch absent,
      // the search stops here and only containerMembers is named.
      id = R.id.containerMembers;
      // The result is cast to FrameLayout on assignment. A view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      FrameLayout containerMembers = ViewBindings.findChildViewById(rootView, id);
      if (containerMembers == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.headerPermissions;
      ConstraintLayout headerPermissions = ViewBindings.findChildViewById(rootView, id);
      if (headerPermissions == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivAddMember;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llItemsInProcess;
      LinearLayout llItemsInProcess = ViewBindings.findChildViewById(rootView, id);
      if (llItemsInProcess == null) {
        break missingId;
      }

      id = R.id.llMembers;
      LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
      if (llMembers == null) {
        break missingId;
      }

      id = R.id.llNoMembers;
      LinearLayout llNoMembers = ViewBindings.findChildViewById(rootView, id);
      if (llNoMembers == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvSuggested;
      RecyclerView rvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggested == null) {
        break missingId;
      }

      id = R.id.rvTeamMembers;
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      // Expects the androidx.appcompat Toolbar class, not android.widget.Toolbar; the type check
      // works as it does for containerMembers.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvPermissionDescription;
      TextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Last of the eighteen checks; passing it means every child field will be non-null.
      id = R.id.tvSearchDescription;
      TextView tvSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDescription == null) {
        break missingId;
      }

      // The root is never looked up, only cast. A root that is not a FrameLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new MembersBinding((FrameLayout) rootView, containerMembers, etSearch,
          headerPermissions, ivAction, ivAddMember, ivArrow, llItemsInProcess, llMembers,
          llNoMembers, llSearch, rvSuggested, rvTeamMembers, toolbar, tvDescription, tvInvite,
          tvPermissionDescription, tvPermissionTitle, tvSearchDescription);
    }
    // id still holds the value of the failed lookup. getResourceName gives its full
    // package:type/entry name and throws Resources.NotFoundException for an id the resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
