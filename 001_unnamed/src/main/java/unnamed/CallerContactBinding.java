/*
 * View binding for a caller contact layout rooted in a ConstraintLayout. It keeps its nine
 * required child views as final fields, so callers reach them without repeated lookups. bind
 * searches the root's descendants by resource ID in a fixed order and stops at the first ID that
 * has no matching view, reports that ID's resource name and returns null. Only when all nine are
 * found does it cast the root and construct the binding, and getRoot then returns that same root.
 */
package unnamed;

import ai.sync.base.tag.view.TagsViewFlex;
import ai.sync.base.ui.custom_views.contact.CallerImageView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class CallerContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView contactFieldText;

    public final CallerImageView contactImage;

    public final TextView contactNameText;

    public final TextView contactPhoneText;

    public final ImageView contatctNoteImg;

    public final TextView note;

    public final LinearLayout noteContainer;

    public final TextView spamCount;

    public final TagsViewFlex viewTags;

    public CallerContactBinding(ConstraintLayout rootView, TextView contactFieldText,
            CallerImageView contactImage, TextView contactNameText,
            TextView contactPhoneText, ImageView contatctNoteImg, TextView note,
            LinearLayout noteContainer, TextView spamCount, TagsViewFlex viewTags) {
        this.rootView = rootView;
        this.contactFieldText = contactFieldText;
        this.contactImage = contactImage;
        this.contactNameText = contactNameText;
        this.contactPhoneText = contactPhoneText;
        this.contatctNoteImg = contatctNoteImg;
        this.note = note;
        this.noteContainer = noteContainer;
        this.spamCount = spamCount;
        this.viewTags = viewTags;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so when several views are absent only the first is reported,
     * with contact_field_text checked before contact_image and so on. The root must be a
     * ConstraintLayout. The cast runs only after every child is found, and a root of another type
     * throws ClassCastException.
     */
    public static CallerContactBinding bind(View rootView) {
        // Holds the ID currently being searched, so the code after the labeled block knows which
        // view was missing.
        int id;
        // Any break leaves this block early, skipping the return at its end and falling through to
        // the error report.
        missingId: {
            id = R.id.contact_field_text;
            TextView contactFieldText = ViewBindings.findChildViewById(rootView, id);
            if (contactFieldText == null) {
                break missingId;
            }

            id = R.id.contact_image;
            CallerImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.contact_name_text;
            TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.contact_phone_text;
            TextView contactPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoneText == null) {
                break missingId;
            }

            id = R.id.contatct_note_img;
            ImageView contatctNoteImg = ViewBindings.findChildViewById(rootView, id);
            if (contatctNoteImg == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.note_container;
            LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
            if (noteContainer == null) {
                break missingId;
            }

            id = R.id.spam_count;
            TextView spamCount = ViewBindings.findChildViewById(rootView, id);
            if (spamCount == null) {
                break missingId;
            }

            id = R.id.view_tags;
            TagsViewFlex viewTags = ViewBindings.findChildViewById(rootView, id);
            if (viewTags == null) {
                break missingId;
            }

            return new CallerContactBinding((ConstraintLayout) rootView, contactFieldText, contactImage,
                    contactNameText, contactPhoneText, contatctNoteImg, note, noteContainer, spamCount, viewTags);
        }
        // The resource name has the form package:id/entry, for example ending in id/spam_count
        // when the spam count view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        // Reached only when a child is missing and reportMissingView returns normally, so callers
        // must handle a null binding.
        return null;
    }
}
