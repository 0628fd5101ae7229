/*
 * View binding for an after-call action panel that holds note, meeting, do-not-show and assignment
 * controls. inflate attaches the layout to a required parent and binds that parent, so the parent
 * becomes the root that getRoot returns. bind looks up fourteen child views one after another,
 * each nested inside the success of the one before, and builds the binding only when every lookup
 * succeeds. The first missing child ends the chain, and its resource name goes into the error
 * passed to BindingErrors.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewAfterCallActionPanelBinding implements ViewBinding {
    /**
     * This is the checkbox itself. doNotShowContactsSwitch, with an extra s, is a separate
     * LinearLayout, so the two names are easy to mix up.
     */
    public final AppCompatCheckBox doNotShowContactSwitch;
    public final TextView doNotShowContactText;
    public final LinearLayout doNotShowContactsSwitch;
    /**
     * The divider fields are plain View references because bind looks them up without a cast.
     */
    public final View doNotShowSwitchDivider;
    public final View moveToButtonDivider;
    public final TextView moveToText;
    public final View rootView;
    /**
     * Looked up under the barrier2 ID, so the field name and the ID differ.
     */
    public final Barrier barrier;
    public final ImageView contactNoteImage;
    public final TextView contactNoteText;
    public final LinearLayout createMeetingButton;
    public final ImageView createMeetingImage;
    public final View createMeetingSwitchDivider;
    public final TextView createMeetingText;
    /**
     * Bound from the tvAssignTo ID, just as moveToText is bound from tvMoveTo.
     */
    public final TextView assignToText;

    /**
     * The parameter order matches the lookup order in bind, not the field declaration order, and
     * bind passes the views in this order. rootView is kept without a cast, so any View type works
     * as the root.
     */
    public ViewAfterCallActionPanelBinding(View rootView, Barrier barrier, ImageView contactNoteImage, TextView contactNoteText, LinearLayout createMeetingButton, ImageView createMeetingImage, View createMeetingSwitchDivider, TextView createMeetingText, AppCompatCheckBox doNotShowContactSwitch, TextView doNotShowContactText, LinearLayout doNotShowContactsSwitch, View doNotShowSwitchDivider, View moveToButtonDivider, TextView assignToText, TextView moveToText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.contactNoteImage = contactNoteImage;
        this.contactNoteText = contactNoteText;
        this.createMeetingButton = createMeetingButton;
        this.createMeetingImage = createMeetingImage;
        this.createMeetingSwitchDivider = createMeetingSwitchDivider;
        this.createMeetingText = createMeetingText;
        this.doNotShowContactSwitch = doNotShowContactSwitch;
        this.doNotShowContactText = doNotShowContactText;
        this.doNotShowContactsSwitch = doNotShowContactsSwitch;
        this.doNotShowSwitchDivider = doNotShowSwitchDivider;
        this.moveToButtonDivider = moveToButtonDivider;
        this.assignToText = assignToText;
        this.moveToText = moveToText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null parent goes to BindingErrors.fail with the message "parent", and nothing is inflated.
     * Otherwise, inflate with a non-null root attaches the inflated views to it.
     */
    public static ViewAfterCallActionPanelBinding inflate(LayoutInflater inflater, ViewGroup view) {
        if (view != null) {
            inflater.inflate(R.layout.view_after_call_caller__action_pannel, view);
            return bind(view);
        }
        BindingErrors.fail("parent");
        return null;
    }

    public static ViewAfterCallActionPanelBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when the chain stops it holds the ID that
        // was not found; later views are never searched.
        int id = R.id.barrier2;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier2);
        if (barrier != null) {
            id = R.id.contact_note_image;
            ImageView contactNoteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.contact_note_image);
            if (contactNoteImage != null) {
                id = R.id.contact_note_text;
                TextView contactNoteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_note_text);
                if (contactNoteText != null) {
                    id = R.id.create_meeting_btn;
                    LinearLayout createMeetingButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.create_meeting_btn);
                    if (createMeetingButton != null) {
                        id = R.id.create_meeting_image;
                        ImageView createMeetingImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.create_meeting_image);
                        if (createMeetingImage != null) {
                            id = R.id.create_meeting_switch_divider;
                            // No cast here, so the divider may be any View subclass in the layout.
                            View createMeetingSwitchDivider = ViewBindings.findChildViewById(rootView, R.id.create_meeting_switch_divider);
                            if (createMeetingSwitchDivider != null) {
                                id = R.id.create_meeting_text;
                                TextView createMeetingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.create_meeting_text);
                                if (createMeetingText != null) {
                                    id = R.id.do_not_show_contact_switch_checkbox;
                                    // The cast requires this view to be an AppCompatCheckBox. Any
                                    // other type throws ClassCastException instead of reaching the
                                    // missing-view error.
                                    AppCompatCheckBox doNotShowContactSwitch = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.do_not_show_contact_switch_checkbox);
                                    if (doNotShowContactSwitch != null) {
                                        id = R.id.do_not_show_contact_text;
                                        TextView doNotShowContactText = (TextView) ViewBindings.findChildViewById(rootView, R.id.do_not_show_contact_text);
                                        if (doNotShowContactText != null) {
                                            id = R.id.do_not_show_contacts_switch;
                                            // Unlike the checkbox above, this lookup is cast to
                                            // LinearLayout.
                                            LinearLayout doNotShowContactsSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.do_not_show_contacts_switch);
                                            if (doNotShowContactsSwitch != null) {
                                                id = R.id.do_not_show_switch_divider;
                                                View doNotShowSwitchDivider = ViewBindings.findChildViewById(rootView, R.id.do_not_show_switch_divider);
                                                if (doNotShowSwitchDivider != null) {
                                                    id = R.id.move_to_button_divider;
                                                    View moveToButtonDivider = ViewBindings.findChildViewById(rootView, R.id.move_to_button_divider);
                                                    if (moveToButtonDivider != null) {
                                                        id = R.id.tvAssignTo;
                                                        TextView assignToText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAssignTo);
                                                        if (assignToText != null) {
                                                            id = R.id.tvMoveTo;
                                                            TextView moveToText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMoveTo);
                                                            if (moveToText != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; the arguments follow the constructor's
                                                                // order.
                                                                return new ViewAfterCallActionPanelBinding(rootView, barrier, contactNoteImage, contactNoteText, createMeetingButton, createMeetingImage, createMeetingSwitchDivider, createMeetingText, doNotShowContactSwitch, doNotShowContactText, doNotShowContactsSwitch, doNotShowSwitchDivider, moveToButtonDivider, assignToText, moveToText);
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
        // Reached from any failed lookup. getResourceName turns id into its full resource name for
        // the message, and bind returns null after fail.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
