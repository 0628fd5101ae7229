/*
 * Binds the views of a settings menu layout whose root is a FrameLayout. It exposes each menu row,
 * label, icon and marker as a typed field, plus a nested WorkspaceCounterBinding for the workspace
 * counter. bind looks up every required child by id in field order and wraps the workspaceCounter
 * view in its own binding. Only after every lookup succeeds does it cast the root and build the
 * object. At the first id that cannot be found it stops, reports the id's resource name through
 * BindingErrors.reportMissingView and returns null, so bind never builds a partly filled binding.
 */
package unnamed;

import ai.sync.calls.menu.presentation.HeaderSubscriptionMenuItemView;
import ai.sync.calls.menu.view.MenuItemImageWithIndicatorView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class SettingsMenuBinding2 implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. Inflating this layout with a different root
   * class makes bind throw ClassCastException at construction time.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appInstalled;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout businessCard;

  @NonNull
  public final TextView businessCardNewMark;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout featuresRequest;

  @NonNull
  public final HeaderSubscriptionMenuItemView headerSubscription;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final LinearLayout joinUs;

  @NonNull
  public final LinearLayout llLeaderDesktop;

  @NonNull
  public final LinearLayout llRateLeader;

  @NonNull
  public final LinearLayout llRecommendUs;

  @NonNull
  public final LinearLayout llRestorePurchases;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final View menuBottomInsetter;

  @NonNull
  public final ConstraintLayout menuCalendar;

  @NonNull
  public final View menuTopInsetter;

  @NonNull
  public final TextView moreSync;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout notes;

  @NonNull
  public final LinearLayout priceProposals;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final MenuItemImageWithIndicatorView settingsMenuImage;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final LinearLayout teamMembers;

  @NonNull
  public final LinearLayout testScreen;

  @NonNull
  public final LinearLayout tutorial;

  @NonNull
  public final TextView tvLeaderDesktopNewMark;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvRestorePurchases;

  @NonNull
  public final LinearLayout whatsNew;

  @NonNull
  public final WorkspaceCounterBinding workspaceCounter;

  @NonNull
  public final LinearLayout workspaces;

  public SettingsMenuBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout about,
      @NonNull ImageView appIcon, @NonNull TextView appInstalled, @NonNull TextView appName,
      @NonNull ImageView avatar, @NonNull LinearLayout businessCard,
      @NonNull TextView businessCardNewMark, @NonNull LinearLayout contactUs,
      @NonNull TextView email, @NonNull LinearLayout featuresRequest,
      @NonNull HeaderSubscriptionMenuItemView headerSubscription, @NonNull ImageView icDownload,
      @NonNull LinearLayout joinUs, @NonNull LinearLayout llLeaderDesktop,
      @NonNull LinearLayout llRateLeader, @NonNull LinearLayout llRecommendUs,
      @NonNull LinearLayout llRestorePurchases, @NonNull LinearLayout logout,
      @NonNull View menuBottomInsetter, @NonNull ConstraintLayout menuCalendar,
      @NonNull View menuTopInsetter, @NonNull TextView moreSync, @NonNull TextView name,
      @NonNull LinearLayout notes, @NonNull LinearLayout priceProposals,
      @NonNull LinearLayout settings, @NonNull MenuItemImageWithIndicatorView settingsMenuImage,
      @NonNull LinearLayout support, @NonNull LinearLayout teamMembers,
      @NonNull LinearLayout testScreen, @NonNull LinearLayout tutorial,
      @NonNull TextView tvLeaderDesktopNewMark, @NonNull TextView tvRateApp,
      @NonNull TextView tvRestorePurchases, @NonNull LinearLayout whatsNew,
      @NonNull WorkspaceCounterBinding workspaceCounter, @NonNull LinearLayout workspaces) {
    this.rootView = rootView;
    this.about = about;
    this.appIcon = appIcon;
    this.appInstalled = appInstalled;
    this.appName = appName;
    this.avatar = avatar;
    this.businessCard = businessCard;
    this.businessCardNewMark = businessCardNewMark;
    this.contactUs = contactUs;
    this.email = email;
    this.featuresRequest = featuresRequest;
    this.headerSubscription = headerSubscription;
    this.icDownload = icDownload;
    this.joinUs = joinUs;
    this.llLeaderDesktop = llLeaderDesktop;
    this.llRateLeader = llRateLeader;
    this.llRecommendUs = llRecommendUs;
    this.llRestorePurchases = llRestorePurchases;
    this.logout = logout;
    this.menuBottomInsetter = menuBottomInsetter;
    this.menuCalendar = menuCalendar;
    this.menuTopInsetter = menuTopInsetter;
    this.moreSync = moreSync;
    this.name = name;
    this.notes = notes;
    this.priceProposals = priceProposals;
    this.settings = settings;
    this.settingsMenuImage = settingsMenuImage;
    this.support = support;
    this.teamMembers = teamMembers;
    this.testScreen = testScreen;
    this.tutorial = tutorial;
    this.tvLeaderDesktopNewMark = tvLeaderDesktopNewMark;
    this.tvRateApp = tvRateApp;
    this.tvRestorePurchases = tvRestorePurchases;
    this.whatsNew = whatsNew;
    this.workspaceCounter = workspaceCounter;
    this.workspaces = workspaces;
  }

  /**
   * Returns the FrameLayout root; for a binding made by bind, this is the view that was passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parameter is typed View and cast only at the end, so a caller passing a non-FrameLayout
   * root goes through the whole lookup sequence before the cast fails.
   */
  public static SettingsMenuBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails and control leaves the block,
    // this value names the missing view in the error message.
    int id;
    // Each null result breaks out of this labeled block, skipping every later lookup and the
    // constructor call, and lands on the error report below.
    missingId: {
      // Lookups follow field order, so when several views are missing the earliest is reported:
      // with both about and logout absent, the message names about.
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_installed;
      TextView appInstalled = ViewBindings.findChildViewById(rootView, id);
      if (appInstalled == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.business_card;
      LinearLayout businessCard = ViewBindings.findChildViewById(rootView, id);
      if (businessCard == null) {
        break missingId;
      }

      id = R.id.business_card_new_mark;
      TextView businessCardNewMark = ViewBindings.findChildViewById(rootView, id);
      if (businessCardNewMark == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.features_request;
      LinearLayout featuresRequest = ViewBindings.findChildViewById(rootView, id);
      if (featuresRequest == null) {
        break missingId;
      }

      // The typed local makes the cast happen here: a view with this id but of another class
      // throws ClassCastException instead of reaching the missing-id report.
      id = R.id.headerSubscription;
      HeaderSubscriptionMenuItemView headerSubscription = ViewBindings.findChildViewById(rootView, id);
      if (headerSubscription == null) {
        break missingId;
      }

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.join_us;
      LinearLayout joinUs = ViewBindings.findChildViewById(rootView, id);
      if (joinUs == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case as named in the layout, while every field is camelCase;
      // renaming an id in the layout requires changing the R.id reference here too.
      id = R.id.llLeaderDesktop;
      LinearLayout llLeaderDesktop = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderDesktop == null) {
        break missingId;
      }

      id = R.id.llRateLeader;
      LinearLayout llRateLeader = ViewBindings.findChildViewById(rootView, id);
      if (llRateLeader == null) {
        break missingId;
      }

      id = R.id.llRecommendUs;
      LinearLayout llRecommendUs = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendUs == null) {
        break missingId;
      }

      id = R.id.llRestorePurchases;
      LinearLayout llRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (llRestorePurchases == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Looked up as plain View, so this step only checks that the id exists.
      id = R.id.menuBottomInsetter;
      View menuBottomInsetter = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomInsetter == null) {
        break missingId;
      }

      id = R.id.menu_calendar;
      ConstraintLayout menuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (menuCalendar == null) {
        break missingId;
      }

      id = R.id.menuTopInsetter;
      View menuTopInsetter = ViewBindings.findChildViewById(rootView, id);
      if (menuTopInsetter == null) {
        break missingId;
      }

      id = R.id.more_sync;
      TextView moreSync = ViewBindings.findChildViewById(rootView, id);
      if (moreSync == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes;
      LinearLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.price_proposals;
      LinearLayout priceProposals = ViewBindings.findChildViewById(rootView, id);
      if (priceProposals == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsMenuImage;
      MenuItemImageWithIndicatorView settingsMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuImage == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.teamMembers;
      LinearLayout teamMembers = ViewBindings.findChildViewById(rootView, id);
      if (teamMembers == null) {
        break missingId;
      }

      id = R.id.test_screen;
      LinearLayout testScreen = ViewBindings.findChildViewById(rootView, id);
      if (testScreen == null) {
        break missingId;
      }

      id = R.id.tutorial;
      LinearLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      id = R.id.tvLeaderDesktopNewMark;
      TextView tvLeaderDesktopNewMark = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderDesktopNewMark == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.whatsNew;
      LinearLayout whatsNew = ViewBindings.findChildViewById(rootView, id);
      if (whatsNew == null) {
        break missingId;
      }

      // This local is a plain View because it is not stored directly; it only feeds the nested
      // bind call below.
      id = R.id.workspaceCounter;
      View workspaceCounter = ViewBindings.findChildViewById(rootView, id);
      if (workspaceCounter == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found and before the workspaces lookup,
      // so if workspaces is missing, the nested binding is created and then dropped with
      // everything else.
      WorkspaceCounterBinding binding_workspaceCounter = WorkspaceCounterBinding.bind(workspaceCounter);

      id = R.id.workspaces;
      LinearLayout workspaces = ViewBindings.findChildViewById(rootView, id);
      if (workspaces == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the FrameLayout cast happens here. Argument
      // order must match the constructor exactly: many adjacent parameters share the type
      // LinearLayout or TextView, so a swap would still compile.
      return new SettingsMenuBinding2((FrameLayout) rootView, about, appIcon, appInstalled,
          appName, avatar, businessCard, businessCardNewMark, contactUs, email, featuresRequest,
          headerSubscription, icDownload, joinUs, llLeaderDesktop, llRateLeader, llRecommendUs,
          llRestorePurchases, logout, menuBottomInsetter, menuCalendar, menuTopInsetter, moreSync,
          name, notes, priceProposals, settings, settingsMenuImage, support, teamMembers,
          testScreen, tutorial, tvLeaderDesktopNewMark, tvRateApp, tvRestorePurchases, whatsNew,
          binding_workspaceCounter, workspaces);
    }
    // id still holds the value from the failed lookup, so with logout missing the message ends
    // with the resource name of R.id.logout.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissingView returns normally; callers of bind then receive null and
    // must check for it.
    return null;
  }
}
