/*
 * Holds typed references to the views of the person-details layout: a CoordinatorLayout root with
 * an app bar, a collapsing toolbar, a toolbar, a photo, name, description and email texts, an info
 * container and a RecyclerView. Either inflate overload builds the view tree from
 * R.layout.fragment_person_details and passes its root to bind; a caller that already has the tree
 * can call bind directly. bind looks up each required child by id in a fixed order and calls the
 * private constructor only when every lookup has found a view. As a result, every public field
 * points into the same tree that getRoot returns.
 */
package ai.sync.fullreport.databinding;

import ai.sync.base.ui.custom_views.RoundedImageView;
import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import unnamed.BindingErrors;

public final class FragmentPersonDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  /**
   * This view is not looked up by id: bind assigns the root itself here, so it is the same object
   * as rootView and as the value getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no looked-up view is null.
   */
  private FragmentPersonDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView descTextView, @NonNull LinearLayout infoContainer,
      @NonNull TextView nameTextView, @NonNull RoundedImageView photo, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.descTextView = descTextView;
    this.infoContainer = infoContainer;
    this.nameTextView = nameTextView;
    this.photo = photo;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching waits for
    // the next step, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_person_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a CoordinatorLayout fails
      // here with a ClassCastException instead of reaching the missing-id report.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new FragmentPersonDetailsBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, content, coordinator, descTextView, infoContainer, nameTextView,
          photo, toolbar, tvEmail);
    }
    // getResourceName turns the int id into its full "package:type/entry" name. For example, if
    // the toolbar lookup failed, id still holds R.id.toolbar and the message ends with
    // ":id/toolbar" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This line is reached only when a lookup came back null, after BindingErrors.fail has been
    // handed the message.
    return null;
  }
}
