/*
 * View binding for the missed-call settings screen, holding typed references to a root
 * LinearLayout and eighteen required descendants. These are five ConstraintLayout containers, an
 * edit ImageView, a Switch, a toolbar and ten TextViews. bind is the only factory here: it finds
 * each child by id in a fixed order and passes them all to the constructor. If any id is absent,
 * construction stops at the first missing one and BindingErrors.fail is called with its resource
 * name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class MissedCallSettingsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The five container fields hold ConstraintLayout descendants, each found by the id of the
     * same name, such as R.id.containerDisabledContacts.
     */
    @NonNull
    public final ConstraintLayout containerAssistantEnabledFor;

    @NonNull
    public final ConstraintLayout containerDisabledContacts;

    @NonNull
    public final ConstraintLayout containerMissedCallMessageEnabled;

    @NonNull
    public final ConstraintLayout containerMissedCallMessageLink;

    @NonNull
    public final ConstraintLayout containerMissedCallMessageText;

    /**
     * Found by R.id.ivEdit; the layout view with that id must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView ivEdit;

    /**
     * Typed as the platform android.widget.Switch, so the view with this id must be that class or
     * extend it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch switchMessageAfterMissedCalls;

    /**
     * The AndroidX AppCompat Toolbar, found by R.id.toolbar under this binding's own root.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The ten TextView fields each match their id exactly, including the spelling
     * tvSubtitleMessageSwitch.
     */
    @NonNull
    public final TextView tvMessageText;

    @NonNull
    public final TextView tvSubTitleDisabledContacts;

    @NonNull
    public final TextView tvSubTitleEnabledFor;

    @NonNull
    public final TextView tvSubTitleLink;

    @NonNull
    public final TextView tvSubtitleMessageSwitch;

    @NonNull
    public final TextView tvTitleDisabledContacts;

    @NonNull
    public final TextView tvTitleEnabledFor;

    @NonNull
    public final TextView tvTitleLink;

    @NonNull
    public final TextView tvTitleMessage;

    @NonNull
    public final TextView tvTitleMessageSwitch;

    public MissedCallSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout containerAssistantEnabledFor,
            @NonNull ConstraintLayout containerDisabledContacts,
            @NonNull ConstraintLayout containerMissedCallMessageEnabled,
            @NonNull ConstraintLayout containerMissedCallMessageLink,
            @NonNull ConstraintLayout containerMissedCallMessageText, @NonNull ImageView ivEdit,
            @NonNull Switch switchMessageAfterMissedCalls, @NonNull Toolbar toolbar,
            @NonNull TextView tvMessageText, @NonNull TextView tvSubTitleDisabledContacts,
            @NonNull TextView tvSubTitleEnabledFor, @NonNull TextView tvSubTitleLink,
            @NonNull TextView tvSubtitleMessageSwitch,
            @NonNull TextView tvTitleDisabledContacts, @NonNull TextView tvTitleEnabledFor,
            @NonNull TextView tvTitleLink, @NonNull TextView tvTitleMessage,
            @NonNull TextView tvTitleMessageSwitch) {
        this.rootView = rootView;
        this.containerAssistantEnabledFor = containerAssistantEnabledFor;
        this.containerDisabledContacts = containerDisabledContacts;
        this.containerMissedCallMessageEnabled = containerMissedCallMessageEnabled;
        this.containerMissedCallMessageLink = containerMissedCallMessageLink;
        this.containerMissedCallMessageText = containerMissedCallMessageText;
        this.ivEdit = ivEdit;
        this.switchMessageAfterMissedCalls = switchMessageAfterMissedCalls;
        this.toolbar = toolbar;
        this.tvMessageText = tvMessageText;
        this.tvSubTitleDisabledContacts = tvSubTitleDisabledContacts;
        this.tvSubTitleEnabledFor = tvSubTitleEnabledFor;
        this.tvSubTitleLink = tvSubTitleLink;
        this.tvSubtitleMessageSwitch = tvSubtitleMessageSwitch;
        this.tvTitleDisabledContacts = tvTitleDisabledContacts;
        this.tvTitleEnabledFor = tvTitleEnabledFor;
        this.tvTitleLink = tvTitleLink;
        this.tvTitleMessage = tvTitleMessage;
        this.tvTitleMessageSwitch = tvTitleMessageSwitch;
    }

    /**
     * Returns the same LinearLayout on every call, as ViewBinding requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each of the eighteen ids among the descendants of rootView using
     * ViewBindings.findChildViewById. A found view of the wrong type throws ClassCastException at
     * its assignment instead of reaching the missing-id report. The order of the checks decides
     * which id is reported when several are missing: if both ivEdit and toolbar are absent, the
     * message names ivEdit because it is checked first.
     */
    public static MissedCallSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each break leaves id holding the id that was just checked, and the code after the block
        // turns it into the message; only a complete lookup returns from inside the block.
        missingId: {
            id = R.id.containerAssistantEnabledFor;
            ConstraintLayout containerAssistantEnabledFor = ViewBindings.findChildViewById(rootView, id);
            if (containerAssistantEnabledFor == null) {
                break missingId;
            }

            id = R.id.containerDisabledContacts;
            ConstraintLayout containerDisabledContacts = ViewBindings.findChildViewById(rootView, id);
            if (containerDisabledContacts == null) {
                break missingId;
            }

            id = R.id.containerMissedCallMessageEnabled;
            ConstraintLayout containerMissedCallMessageEnabled = ViewBindings.findChildViewById(rootView, id);
            if (containerMissedCallMessageEnabled == null) {
                break missingId;
            }

            id = R.id.containerMissedCallMessageLink;
            ConstraintLayout containerMissedCallMessageLink = ViewBindings.findChildViewById(rootView, id);
            if (containerMissedCallMessageLink == null) {
                break missingId;
            }

            id = R.id.containerMissedCallMessageText;
            ConstraintLayout containerMissedCallMessageText = ViewBindings.findChildViewById(rootView, id);
            if (containerMissedCallMessageText == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.switchMessageAfterMissedCalls;
            Switch switchMessageAfterMissedCalls = ViewBindings.findChildViewById(rootView, id);
            if (switchMessageAfterMissedCalls == null) {
                break missingId;
            }

            // This binding searches only below its own rootView, so sharing the id name toolbar
            // with other layouts causes no clash.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvMessageText;
            TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageText == null) {
                break missingId;
            }

            id = R.id.tvSubTitleDisabledContacts;
            TextView tvSubTitleDisabledContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleDisabledContacts == null) {
                break missingId;
            }

            id = R.id.tvSubTitleEnabledFor;
            TextView tvSubTitleEnabledFor = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleEnabledFor == null) {
                break missingId;
            }

            id = R.id.tvSubTitleLink;
            TextView tvSubTitleLink = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleLink == null) {
                break missingId;
            }

            id = R.id.tvSubtitleMessageSwitch;
            TextView tvSubtitleMessageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleMessageSwitch == null) {
                break missingId;
            }

            id = R.id.tvTitleDisabledContacts;
            TextView tvTitleDisabledContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDisabledContacts == null) {
                break missingId;
            }

            id = R.id.tvTitleEnabledFor;
            TextView tvTitleEnabledFor = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEnabledFor == null) {
                break missingId;
            }

            id = R.id.tvTitleLink;
            TextView tvTitleLink = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLink == null) {
                break missingId;
            }

            id = R.id.tvTitleMessage;
            TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMessage == null) {
                break missingId;
            }

            id = R.id.tvTitleMessageSwitch;
            TextView tvTitleMessageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMessageSwitch == null) {
                break missingId;
            }

            // rootView is cast only after every child has been found, so a root that is not a
            // LinearLayout throws ClassCastException only when all ids were present.
            return new MissedCallSettingsBinding((LinearLayout) rootView,
                    containerAssistantEnabledFor, containerDisabledContacts,
                    containerMissedCallMessageEnabled, containerMissedCallMessageLink,
                    containerMissedCallMessageText, ivEdit, switchMessageAfterMissedCalls, toolbar,
                    tvMessageText, tvSubTitleDisabledContacts, tvSubTitleEnabledFor, tvSubTitleLink,
                    tvSubtitleMessageSwitch, tvTitleDisabledContacts, tvTitleEnabledFor,
                    tvTitleLink, tvTitleMessage, tvTitleMessageSwitch);
        }
        // Converts the failing id into its full resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.fail returns, in which case the caller receives null.
        return null;
    }
}
