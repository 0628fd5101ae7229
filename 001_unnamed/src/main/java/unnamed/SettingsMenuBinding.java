/*
 * Typed holder for the views of the settings menu layout, whose root must be a LinearLayout. The
 * static bind method is the only path here that checks views. It looks up thirty children by id,
 * stops at the first one absent and reports its resource name through BindingErrors.fail;
 * otherwise it passes the root plus the thirty views to the constructor. Fields, constructor
 * parameters and lookups all follow the same order, alphabetical by resource id, so the three
 * lists can be compared line by line.
 */
package unnamed;

import ai.sync.calls.menu.view.MenuItemImageWithIndicatorView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * Once built, the instance is immutable: all thirty-one fields are final and set once in the
 * constructor.
 */
public final class SettingsMenuBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. getRoot returns it, and it is not among the
     * thirty looked-up children.
     */
    public final LinearLayout root;
    /**
     * Seven ConstraintLayout sections exist. notificationsLayout and priceProposalLayout are
     * declared after the icons rather than here because their ids, notifications and
     * priceProposal, sort after the ivIcon ids.
     */
    public final ConstraintLayout autoMessagesLayout;
    public final ConstraintLayout businessCardLayout;
    public final ConstraintLayout callsLayout;
    public final ConstraintLayout generalLayout;
    public final ConstraintLayout integrationsLayout;
    /**
     * Seven icons, one per section, in the same alphabetical order as the layouts.
     */
    public final ImageView ivIconAutoMessages;
    public final ImageView ivIconBusinessCard;
    /**
     * The only icon not declared as ImageView. bind casts its lookup to
     * MenuItemImageWithIndicatorView, so the layout must put that class under ivIconCalls.
     */
    public final MenuItemImageWithIndicatorView ivIconCalls;
    public final ImageView ivIconGeneral;
    public final ImageView ivIconIntegrations;
    public final ImageView ivIconNotifications;
    public final ImageView ivIconPriceProposal;
    public final ConstraintLayout notificationsLayout;
    public final ConstraintLayout priceProposalLayout;
    /**
     * Filled from the id scroll, not scrollView, so searching the layout for the field name finds
     * nothing.
     */
    public final ScrollView scrollView;
    /**
     * Declared with the androidx.appcompat Toolbar type, which bind's cast enforces.
     */
    public final Toolbar toolbar;
    /**
     * Seven subtitle and seven title TextViews follow, one of each per section, each sharing a
     * section suffix with a layout and an icon.
     */
    public final TextView tvSubTitleAutoMessages;
    public final TextView tvSubTitleBusinessCard;
    public final TextView tvSubTitleCalls;
    public final TextView tvSubTitleGeneral;
    public final TextView tvSubTitleIntegrations;
    public final TextView tvSubTitleNotifications;
    public final TextView tvSubTitlePriceProposal;
    public final TextView tvTitleAutoMessages;
    public final TextView tvTitleBusinessCard;
    public final TextView tvTitleCalls;
    public final TextView tvTitleGeneral;
    public final TextView tvTitleIntegrations;
    public final TextView tvTitleNotifications;
    public final TextView tvTitlePriceProposal;

    /**
     * Parameters are positional and many share a type: five ConstraintLayouts, then two more after
     * the icons, six ImageViews around one indicator view, and fourteen TextViews. Two same-typed
     * arguments swapped still compile and silently land in the wrong fields. For example, the
     * first TextView becomes tvSubTitleAutoMessages and the eighth becomes tvTitleAutoMessages,
     * and bind's call must keep exactly this order.
     */
    public SettingsMenuBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ImageView imageView, ImageView imageView2, MenuItemImageWithIndicatorView menuItemImageWithIndicatorView, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ScrollView scrollView2, Toolbar toolbar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        // No argument is checked; a null passes straight into its field, so direct callers get
        // none of the guarantees that bind provides.
        this.root = linearLayout;
        this.autoMessagesLayout = constraintLayout;
        this.businessCardLayout = constraintLayout2;
        this.callsLayout = constraintLayout3;
        this.generalLayout = constraintLayout4;
        this.integrationsLayout = constraintLayout5;
        this.ivIconAutoMessages = imageView;
        this.ivIconBusinessCard = imageView2;
        this.ivIconCalls = menuItemImageWithIndicatorView;
        this.ivIconGeneral = imageView3;
        this.ivIconIntegrations = imageView4;
        this.ivIconNotifications = imageView5;
        this.ivIconPriceProposal = imageView6;
        this.notificationsLayout = constraintLayout6;
        this.priceProposalLayout = constraintLayout7;
        this.scrollView = scrollView2;
        this.toolbar = toolbar2;
        this.tvSubTitleAutoMessages = textView;
        this.tvSubTitleBusinessCard = textView2;
        this.tvSubTitleCalls = textView3;
        this.tvSubTitleGeneral = textView4;
        this.tvSubTitleIntegrations = textView5;
        this.tvSubTitleNotifications = textView6;
        this.tvSubTitlePriceProposal = textView7;
        this.tvTitleAutoMessages = textView8;
        this.tvTitleBusinessCard = textView9;
        this.tvTitleCalls = textView10;
        this.tvTitleGeneral = textView11;
        this.tvTitleIntegrations = textView12;
        this.tvTitleNotifications = textView13;
        this.tvTitlePriceProposal = textView14;
    }

    /**
     * Looks up each required child in field order and builds the binding only if all thirty are
     * present. Each lookup is nested inside the previous success, so the first absent id breaks
     * out of the whole chain to the failure path, and later ids are never searched.
     */
    public static SettingsMenuBinding bind(View view) {
        // i always holds the id of the lookup in progress and is updated before each search. When
        // the chain exits early, it names the first missing view rather than the last one checked.
        int i = R.id.autoMessages;
        // ViewBindings.findChildViewById searches the children of view but not view itself, and
        // gives null when no child has the id. The cast runs before the null check: a found view
        // of the wrong class throws ClassCastException here instead of reaching the missing-view
        // message, while null casts without error.
        ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.autoMessages);
        // A null here means no child carries autoMessages; control skips every nested block and
        // falls to the fail call with i still equal to R.id.autoMessages.
        if (constraintLayout8 != null) {
            i = R.id.businessCard;
            ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.businessCard);
            if (constraintLayout9 != null) {
                i = R.id.calls;
                ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.calls);
                if (constraintLayout10 != null) {
                    i = R.id.general;
                    ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.general);
                    if (constraintLayout11 != null) {
                        i = R.id.integrations;
                        ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.integrations);
                        if (constraintLayout12 != null) {
                            i = R.id.ivIconAutoMessages;
                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconAutoMessages);
                            if (imageView7 != null) {
                                i = R.id.ivIconBusinessCard;
                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconBusinessCard);
                                if (imageView8 != null) {
                                    i = R.id.ivIconCalls;
                                    // Cast to the custom indicator view, so a plain ImageView
                                    // placed under ivIconCalls throws here even though every other
                                    // icon would accept one.
                                    MenuItemImageWithIndicatorView menuItemImageWithIndicatorView2 = (MenuItemImageWithIndicatorView) ViewBindings.findChildViewById(view, R.id.ivIconCalls);
                                    if (menuItemImageWithIndicatorView2 != null) {
                                        i = R.id.ivIconGeneral;
                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconGeneral);
                                        if (imageView9 != null) {
                                            i = R.id.ivIconIntegrations;
                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconIntegrations);
                                            if (imageView10 != null) {
                                                i = R.id.ivIconNotifications;
                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconNotifications);
                                                if (imageView11 != null) {
                                                    i = R.id.ivIconPriceProposal;
                                                    ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconPriceProposal);
                                                    if (imageView12 != null) {
                                                        // The notifications and priceProposal sections are
                                                        // looked up after all seven icons, keeping the
                                                        // alphabetical id order shared with the fields and
                                                        // constructor.
                                                        i = R.id.notifications;
                                                        ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.notifications);
                                                        if (constraintLayout13 != null) {
                                                            i = R.id.priceProposal;
                                                            ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.priceProposal);
                                                            if (constraintLayout14 != null) {
                                                                // Uses the id scroll, so a missing ScrollView is
                                                                // reported under that name, not scrollView.
                                                                i = R.id.scroll;
                                                                ScrollView scrollView3 = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                                                if (scrollView3 != null) {
                                                                    // Cast to the androidx.appcompat Toolbar, so a
                                                                    // platform android.widget.Toolbar under this id
                                                                    // throws ClassCastException.
                                                                    i = R.id.toolbar;
                                                                    Toolbar toolbar3 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                    if (toolbar3 != null) {
                                                                        // The fourteen TextView lookups begin here, with
                                                                        // subtitles for all seven sections first and then
                                                                        // titles, matching textView15 through textView28 in
                                                                        // the constructor call.
                                                                        i = R.id.tvSubTitleAutoMessages;
                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleAutoMessages);
                                                                        if (textView15 != null) {
                                                                            i = R.id.tvSubTitleBusinessCard;
                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleBusinessCard);
                                                                            if (textView16 != null) {
                                                                                i = R.id.tvSubTitleCalls;
                                                                                TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleCalls);
                                                                                if (textView17 != null) {
                                                                                    i = R.id.tvSubTitleGeneral;
                                                                                    TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleGeneral);
                                                                                    if (textView18 != null) {
                                                                                        i = R.id.tvSubTitleIntegrations;
                                                                                        TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleIntegrations);
                                                                                        if (textView19 != null) {
                                                                                            i = R.id.tvSubTitleNotifications;
                                                                                            TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitleNotifications);
                                                                                            if (textView20 != null) {
                                                                                                i = R.id.tvSubTitlePriceProposal;
                                                                                                TextView textView21 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitlePriceProposal);
                                                                                                if (textView21 != null) {
                                                                                                    // Titles follow the subtitles; textView22 here
                                                                                                    // becomes the eighth TextView argument and so
                                                                                                    // tvTitleAutoMessages.
                                                                                                    i = R.id.tvTitleAutoMessages;
                                                                                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleAutoMessages);
                                                                                                    if (textView22 != null) {
                                                                                                        i = R.id.tvTitleBusinessCard;
                                                                                                        TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleBusinessCard);
                                                                                                        if (textView23 != null) {
                                                                                                            i = R.id.tvTitleCalls;
                                                                                                            TextView textView24 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleCalls);
                                                                                                            if (textView24 != null) {
                                                                                                                i = R.id.tvTitleGeneral;
                                                                                                                TextView textView25 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleGeneral);
                                                                                                                if (textView25 != null) {
                                                                                                                    i = R.id.tvTitleIntegrations;
                                                                                                                    TextView textView26 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleIntegrations);
                                                                                                                    if (textView26 != null) {
                                                                                                                        i = R.id.tvTitleNotifications;
                                                                                                                        TextView textView27 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleNotifications);
                                                                                                                        if (textView27 != null) {
                                                                                                                            i = R.id.tvTitlePriceProposal;
                                                                                                                            TextView textView28 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitlePriceProposal);
                                                                                                                            // Last lookup; only when this succeeds are all
                                                                                                                            // thirty children known to be non-null.
                                                                                                                            if (textView28 != null) {
                                                                                                                                // The root is cast to LinearLayout only now, after
                                                                                                                                // every lookup has passed, so a root of another
                                                                                                                                // class throws ClassCastException at this point
                                                                                                                                // rather than before the searches.
                                                                                                                                return new SettingsMenuBinding((LinearLayout) view, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, imageView7, imageView8, menuItemImageWithIndicatorView2, imageView9, imageView10, imageView11, imageView12, constraintLayout13, constraintLayout14, scrollView3, toolbar3, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, textView28);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the numeric id into its full
        // resource name. For example, if every lookup through priceProposal succeeds but no child
        // has the scroll id, i equals R.id.scroll and the message ends with that id's name.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if BindingErrors.fail returns normally, in which case callers receive null
        // and must check for it.
        return null;
    }

    /**
     * Returns the LinearLayout root that bind received, not any of the looked-up children.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
