/*
 * Binds the main toolbar layout: a mode switcher, logo, menu button, notifications indicator,
 * options button and search text. inflate puts view_main_toolbar into the given parent and then
 * calls bind on that parent, so the six children are found under the parent and getRoot returns
 * the parent itself. bind tries the IDs in field order and fails on the first one absent.
 */
package unnamed;

import ai.sync.calls.board.view.NotificationsIndicatorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView callsModeSwitcher;

  @NonNull
  public final ImageView logoBtn;

  @NonNull
  public final LinearLayout menuBtn;

  @NonNull
  public final NotificationsIndicatorView notificationsIndicator;

  @NonNull
  public final AppCompatImageView optionsButton;

  @NonNull
  public final AppCompatTextView searchTv;

  public MainToolbarBinding(@NonNull View rootView, @NonNull ImageView callsModeSwitcher,
      @NonNull ImageView logoBtn, @NonNull LinearLayout menuBtn,
      @NonNull NotificationsIndicatorView notificationsIndicator,
      @NonNull AppCompatImageView optionsButton, @NonNull AppCompatTextView searchTv) {
    this.rootView = rootView;
    this.callsModeSwitcher = callsModeSwitcher;
    this.logoBtn = logoBtn;
    this.menuBtn = menuBtn;
    this.notificationsIndicator = notificationsIndicator;
    this.optionsButton = optionsButton;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout is added into it rather than returned on its own; a
    // null parent goes to BindingErrors.fail, and null is returned if that call returns.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the inflated views to
    // parent, which is why bind can search parent next.
    inflater.inflate(R.layout.view_main_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the view that was missing.
    missingId: {
      id = R.id.calls_mode_switcher;
      ImageView callsModeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (callsModeSwitcher == null) {
        break missingId;
      }

      id = R.id.logo_btn;
      ImageView logoBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoBtn == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      LinearLayout menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.notifications_indicator;
      NotificationsIndicatorView notificationsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIndicator == null) {
        break missingId;
      }

      id = R.id.options_button;
      AppCompatImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.search_tv;
      AppCompatTextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // rootView stays typed as View, so no cast is needed and any view holding these children can
      // be bound.
      return new MainToolbarBinding(rootView, callsModeSwitcher, logoBtn, menuBtn,
          notificationsIndicator, optionsButton, searchTv);
    }
    // Builds the error text from the resource name of the missing ID; getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
