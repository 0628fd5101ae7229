/*
 * Holds typed references to the views of a during-call screen whose root is a ConstraintLayout.
 * bind looks up each required child by resource ID in a fixed order. At the first one not found,
 * it resolves that ID's resource name, reports it through BindingErrors and returns null. When
 * every lookup succeeds it builds the binding. In that case the root view serves both as rootView
 * and as duringCallContentLayout, so the two fields refer to the same object.
 */
package unnamed;

import ai.sync.calls.billing.view.SubscriptionLimitsView;
import ai.sync.calls.duringcall.ContactFloatingViewPager;
import ai.sync.calls.duringcall.view.DuringCallCallerInfoActionPanelView;
import ai.sync.calls.duringcall.view.DuringCallCallerInfoView;
import ai.sync.calls.duringcall.view.DuringCallMainActionsView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormetia.leader.R;

public final class DuringCallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DuringCallCallerInfoActionPanelView duringCallCallerInfoActionPanelView;

    @NonNull
    public final DuringCallCallerInfoView duringCallCallerInfoView;

    /**
     * Not looked up as a child when built by bind: the root view itself is cast and stored here as
     * well as in rootView.
     */
    @NonNull
    public final ConstraintLayout duringCallContentLayout;

    @NonNull
    public final DuringCallMainActionsView duringCallMainActionsView;

    @NonNull
    public final ContactFloatingViewPager duringCallPager;

    @NonNull
    public final View duringCallPagerShadowView;

    @NonNull
    public final TabLayout duringCallTabLayout;

    @NonNull
    public final SubscriptionLimitsView subscriptionLimitsView;

    @NonNull
    public final View viewDuringCallTopPanel;

    public DuringCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull DuringCallCallerInfoActionPanelView duringCallCallerInfoActionPanelView,
            @NonNull DuringCallCallerInfoView duringCallCallerInfoView,
            @NonNull ConstraintLayout duringCallContentLayout,
            @NonNull DuringCallMainActionsView duringCallMainActionsView,
            @NonNull ContactFloatingViewPager duringCallPager,
            @NonNull View duringCallPagerShadowView, @NonNull TabLayout duringCallTabLayout,
            @NonNull SubscriptionLimitsView subscriptionLimitsView,
            @NonNull View viewDuringCallTopPanel) {
        this.rootView = rootView;
        this.duringCallCallerInfoActionPanelView = duringCallCallerInfoActionPanelView;
        this.duringCallCallerInfoView = duringCallCallerInfoView;
        this.duringCallContentLayout = duringCallContentLayout;
        this.duringCallMainActionsView = duringCallMainActionsView;
        this.duringCallPager = duringCallPager;
        this.duringCallPagerShadowView = duringCallPagerShadowView;
        this.duringCallTabLayout = duringCallTabLayout;
        this.subscriptionLimitsView = subscriptionLimitsView;
        this.viewDuringCallTopPanel = viewDuringCallTopPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found child is cast to its field type, so a view with the right ID but another class
     * throws ClassCastException rather than being reported as missing. Only an absent ID leads to
     * the null return.
     */
    public static DuringCallBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        // Every failed lookup breaks out of this labelled block. That skips the constructor call
        // and falls through to the error report below.
        missingId: {
            id = R.id.duringCallCallerInfoActionPanelView;
            DuringCallCallerInfoActionPanelView duringCallCallerInfoActionPanelView = (DuringCallCallerInfoActionPanelView) ViewBindings.findChildViewById(rootView, id);
            if (duringCallCallerInfoActionPanelView == null) {
                break missingId;
            }

            id = R.id.duringCallCallerInfoView;
            DuringCallCallerInfoView duringCallCallerInfoView = (DuringCallCallerInfoView) ViewBindings.findChildViewById(rootView, id);
            if (duringCallCallerInfoView == null) {
                break missingId;
            }

            // No lookup here: the root itself is used as the content layout. If the root is not a
            // ConstraintLayout, this cast throws ClassCastException after the first two lookups
            // have already succeeded.
            ConstraintLayout duringCallContentLayout = (ConstraintLayout) rootView;

            id = R.id.duringCallMainActionsView;
            DuringCallMainActionsView duringCallMainActionsView = (DuringCallMainActionsView) ViewBindings.findChildViewById(rootView, id);
            if (duringCallMainActionsView == null) {
                break missingId;
            }

            id = R.id.during_call_pager;
            ContactFloatingViewPager duringCallPager = (ContactFloatingViewPager) ViewBindings.findChildViewById(rootView, id);
            if (duringCallPager == null) {
                break missingId;
            }

            // Kept as a plain View with no cast, so a view of any class with this ID is accepted.
            // The same holds for the top panel further down.
            id = R.id.during_call_pager_shadow_view;
            View duringCallPagerShadowView = ViewBindings.findChildViewById(rootView, id);
            if (duringCallPagerShadowView == null) {
                break missingId;
            }

            id = R.id.during_call_tab_layout;
            TabLayout duringCallTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (duringCallTabLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionLimitsView;
            SubscriptionLimitsView subscriptionLimitsView = (SubscriptionLimitsView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLimitsView == null) {
                break missingId;
            }

            id = R.id.view_during_call_top_panel;
            View viewDuringCallTopPanel = ViewBindings.findChildViewById(rootView, id);
            if (viewDuringCallTopPanel == null) {
                break missingId;
            }

            // The content layout is passed twice, first as the root and then as
            // duringCallContentLayout.
            return new DuringCallBinding(duringCallContentLayout, duringCallCallerInfoActionPanelView, duringCallCallerInfoView, duringCallContentLayout, duringCallMainActionsView, duringCallPager, duringCallPagerShadowView, duringCallTabLayout, subscriptionLimitsView, viewDuringCallTopPanel);
        }
        // Reached only through a break. For example, if the pager lookup failed, id is
        // R.id.during_call_pager and its full resource name ends the reported message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Callers receive null after the report, never a partly filled binding.
        return null;
    }
}
