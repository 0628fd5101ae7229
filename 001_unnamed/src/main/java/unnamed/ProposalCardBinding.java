/*
 * View binding for the proposal card inflated from item_view_board_proposal. inflate builds the
 * layout and binds it; bind walks the tree, looking up each required child by id in a fixed order,
 * and returns a binding only when all of them are present. Two children, expandable_layout and
 * llAssignedTo, are wrapped as nested ContentBinding and FooterBinding objects rather than kept as
 * plain views. The root MaterialCardView is stored twice, as rootView and as proposalCard.
 */
package unnamed;

import ai.sync.base.ui.custom_views.contact.CallerImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class ProposalCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView callButton;
    public final FrameLayout contactImageContainer;
    /**
     * Nested binding built from the expandable_layout child, giving access to that layout's own
     * views.
     */
    public final ContentBinding expandableLayout;
    public final FrameLayout iconBack;
    public final FrameLayout iconFront;
    /**
     * Nested binding built from the llAssignedTo child.
     */
    public final FooterBinding llAssignedTo;
    public final ImageView moreButton;
    /**
     * Same object as rootView, because bind passes the root card for both parameters.
     */
    public final MaterialCardView proposalCard;
    public final CallerImageView proposalContactImage;
    public final TextView proposalContactName;
    public final TextView proposalCreatedAt;
    public final ConstraintLayout proposalFeedView;
    public final TextView proposalSubtitle;
    public final TextView proposalTitle;
    public final TextView proposalTotal;
    public final TextView proposalTotalValue;

    /**
     * Parameters follow field declaration order, and bind must pass them in exactly this order:
     * several share a type (six TextViews, three FrameLayouts, two ImageViews, two
     * MaterialCardViews), so a swap would still compile but bind the wrong views.
     */
    public ProposalCardBinding(MaterialCardView materialcardview, ImageView imageview, FrameLayout framelayout, ContentBinding contentbinding, FrameLayout framelayout1, FrameLayout framelayout2, FooterBinding footerbinding, ImageView imageview1, MaterialCardView materialcardview1, CallerImageView callerimageview, TextView textview, TextView textview1, ConstraintLayout constraintlayout, TextView textview2, TextView textview3, TextView textview4, TextView textview5) {
        rootView = materialcardview;
        callButton = imageview;
        contactImageContainer = framelayout;
        expandableLayout = contentbinding;
        iconBack = framelayout1;
        iconFront = framelayout2;
        llAssignedTo = footerbinding;
        moreButton = imageview1;
        proposalCard = materialcardview1;
        proposalContactImage = callerimageview;
        proposalContactName = textview;
        proposalCreatedAt = textview1;
        proposalFeedView = constraintlayout;
        proposalSubtitle = textview2;
        proposalTitle = textview3;
        proposalTotal = textview4;
        proposalTotalValue = textview5;
    }

    public static ProposalCardBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag) {
        // Inflates with attachToRoot false so the layout params come from viewgroup, then adds the
        // view by hand only when flag is set; a null viewgroup with flag true fails at addView.
        View view = layoutinflater.inflate(R.layout.item_view_board_proposal, viewgroup, false);
        if (flag) {
            viewgroup.addView(view);
        }
        // The view is bound whether or not it was attached.
        return bind(view);
    }

    public static ProposalCardBinding bind(View view) {
        // Each step stores its id in i before searching, so when a lookup fails, i still holds the
        // id that was not found. For example, if proposal_title is missing, the nested ifs fall
        // through with i equal to R.id.proposal_title, and the error below names that id.
        int i = R.id.call;
        ImageView imageview = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageview != null) {
            i = R.id.contact_image_container;
            FrameLayout framelayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (framelayout != null) {
                i = R.id.expandable_layout;
                View expandableView = ViewBindings.findChildViewById(view, i);
                if (expandableView != null) {
                    // The nested binding is built as soon as its container is found, ahead of the
                    // remaining lookups.
                    ContentBinding contentbinding = ContentBinding.bind(expandableView);
                    i = R.id.icon_back;
                    FrameLayout framelayout1 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (framelayout1 != null) {
                        i = R.id.icon_front;
                        FrameLayout framelayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (framelayout2 != null) {
                            i = R.id.llAssignedTo;
                            View assignedToView = ViewBindings.findChildViewById(view, i);
                            if (assignedToView != null) {
                                // Same pattern as the expandable layout: the found child is
                                // wrapped in its own binding before the checks continue.
                                FooterBinding footerbinding = FooterBinding.bind(assignedToView);
                                i = R.id.more;
                                ImageView imageview1 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageview1 != null) {
                                    // The root is not looked up by id, because findChildViewById
                                    // searches only beneath view; the passed view is cast instead,
                                    // which throws ClassCastException if it is not a
                                    // MaterialCardView.
                                    MaterialCardView materialcardview = (MaterialCardView) view;
                                    i = R.id.proposal_contact_image;
                                    CallerImageView callerimageview = (CallerImageView) ViewBindings.findChildViewById(view, i);
                                    if (callerimageview != null) {
                                        i = R.id.proposal_contact_name;
                                        TextView textview = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textview != null) {
                                            i = R.id.proposal_created_at;
                                            TextView textview1 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textview1 != null) {
                                                i = R.id.proposalFeedView;
                                                ConstraintLayout constraintlayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintlayout != null) {
                                                    i = R.id.proposal_subtitle;
                                                    TextView textview2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textview2 != null) {
                                                        i = R.id.proposal_title;
                                                        TextView textview3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textview3 != null) {
                                                            i = R.id.proposal_total;
                                                            TextView textview4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textview4 != null) {
                                                                i = R.id.proposal_total_value;
                                                                TextView textview5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textview5 != null) {
                                                                    // materialcardview is passed twice, filling both
                                                                    // rootView and proposalCard.
                                                                    return new ProposalCardBinding(materialcardview, imageview, framelayout, contentbinding, framelayout1, framelayout2, footerbinding, imageview1, materialcardview, callerimageview, textview, textview1, constraintlayout, textview2, textview3, textview4, textview5);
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
        // Reached only when a lookup returned null. getResourceName turns i into a readable name,
        // for example "com.tormetia.leader:id/call".
        BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // null comes back only if missingView returns normally.
        return null;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
