/*
 * Holds typed references to the views of a contact row whose root is a ConstraintLayout. The
 * static bind looks up each child by resource ID in a fixed order and binds the two included
 * sub-layouts, the assigned-to footer and the task info block, through their own bind methods. The
 * binding is built only once every lookup has returned non-null. If a lookup fails, the chain
 * stops and the resource name of that view goes to BindingErrors.report; if that call returns,
 * bind returns null, so callers must handle a null binding.
 */
package unnamed;

import ai.sync.base.ui.custom_views.contact.CallerImageView;
import ai.sync.calls.tag.detailslist.view.ContactTagsItemViewFlex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ContactItemBinding2 implements ViewBinding {
    public final LinearLayout contactDetails;
    public final TextView contactFieldText;
    public final CallerImageView contactImage;
    public final FrameLayout contactImageContainer;
    public final TextView contactNameText;
    public final TextView contactPhoneText;
    public final LinearLayout containerTags;
    public final ImageView contatctNoteImg;
    /**
     * The binding of the included layout found under the llAssignedTo ID, not a plain view.
     */
    public final FooterBinding footer;
    public final FrameLayout iconBack;
    public final FrameLayout iconFront;
    public final TextView labelText;
    public final ImageView more;
    public final TextView note;
    public final LinearLayout noteContainer;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot hands it back.
     */
    public final ConstraintLayout rootView;
    public final TextView spamCount;
    public final LinearLayout taskContainer;
    /**
     * Filled from the view with ID task_icon.
     */
    public final ImageView taskImage;
    /**
     * Built by TaskInfoViewHolder.bind from the view with ID task_info.
     */
    public final TaskInfoViewHolder taskInfo;
    public final TextView taskTitle;
    public final ContactTagsItemViewFlex viewTags;

    /**
     * Only stores references and does no lookups or null checks; bind is the path that makes sure
     * every argument is non-null.
     */
    public ContactItemBinding2(ConstraintLayout rootView, LinearLayout contactDetails, TextView contactFieldText, CallerImageView contactImage, FrameLayout contactImageContainer, TextView contactNameText, TextView contactPhoneText, LinearLayout containerTags, ImageView contatctNoteImg, FrameLayout iconBack, FrameLayout iconFront, TextView labelText, FooterBinding footer, ImageView more, TextView note, LinearLayout noteContainer, TextView spamCount, LinearLayout taskContainer, ImageView taskImage, TaskInfoViewHolder taskInfo, TextView taskTitle, ContactTagsItemViewFlex viewTags) {
        this.rootView = rootView;
        this.contactDetails = contactDetails;
        this.contactFieldText = contactFieldText;
        this.contactImage = contactImage;
        this.contactImageContainer = contactImageContainer;
        this.contactNameText = contactNameText;
        this.contactPhoneText = contactPhoneText;
        this.containerTags = containerTags;
        this.contatctNoteImg = contatctNoteImg;
        this.iconBack = iconBack;
        this.iconFront = iconFront;
        this.labelText = labelText;
        this.footer = footer;
        this.more = more;
        this.note = note;
        this.noteContainer = noteContainer;
        this.spamCount = spamCount;
        this.taskContainer = taskContainer;
        this.taskImage = taskImage;
        this.taskInfo = taskInfo;
        this.taskTitle = taskTitle;
        this.viewTags = viewTags;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each nested if guards the next lookup, so the first missing view ends the search and later
     * views are never looked up.
     */
    public static ContactItemBinding2 bind(View view) {
        // id is reassigned before every lookup so that, when a lookup fails, it still holds the ID
        // of the view that was missing, for the message at the end.
        int id = R.id.contact_details;
        LinearLayout contactDetails = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contactDetails != null) {
            id = R.id.contact_field_text;
            TextView contactFieldText = (TextView) ViewBindings.findChildViewById(view, id);
            if (contactFieldText != null) {
                id = R.id.contact_image;
                CallerImageView contactImage = (CallerImageView) ViewBindings.findChildViewById(view, id);
                if (contactImage != null) {
                    id = R.id.contact_image_container;
                    FrameLayout contactImageContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (contactImageContainer != null) {
                        id = R.id.contact_name_text;
                        TextView contactNameText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (contactNameText != null) {
                            id = R.id.contact_phone_text;
                            TextView contactPhoneText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (contactPhoneText != null) {
                                id = R.id.containerTags;
                                LinearLayout containerTags = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (containerTags != null) {
                                    id = R.id.contatct_note_img;
                                    ImageView contatctNoteImg = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (contatctNoteImg != null) {
                                        id = R.id.icon_back;
                                        FrameLayout iconBack = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (iconBack != null) {
                                            id = R.id.icon_front;
                                            FrameLayout iconFront = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (iconFront != null) {
                                                id = R.id.label_text;
                                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (labelText != null) {
                                                    id = R.id.llAssignedTo;
                                                    // The footer is an included layout: only its root is
                                                    // looked up here, and its own children are resolved
                                                    // by FooterBinding.bind.
                                                    View assignedToView = ViewBindings.findChildViewById(view, id);
                                                    if (assignedToView != null) {
                                                        FooterBinding footer = FooterBinding.bind(assignedToView);
                                                        id = R.id.more;
                                                        ImageView more = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (more != null) {
                                                            id = R.id.note;
                                                            TextView note = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (note != null) {
                                                                id = R.id.note_container;
                                                                LinearLayout noteContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (noteContainer != null) {
                                                                    id = R.id.spam_count;
                                                                    TextView spamCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (spamCount != null) {
                                                                        id = R.id.task_container;
                                                                        LinearLayout taskContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (taskContainer != null) {
                                                                            // The view stored in the taskImage field comes from
                                                                            // the task_icon ID.
                                                                            id = R.id.task_icon;
                                                                            ImageView taskImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (taskImage != null) {
                                                                                id = R.id.task_info;
                                                                                // Same included-layout pattern as the footer: the
                                                                                // task_info root is found first, then
                                                                                // TaskInfoViewHolder.bind wraps it.
                                                                                View taskInfoView = ViewBindings.findChildViewById(view, id);
                                                                                if (taskInfoView != null) {
                                                                                    TaskInfoViewHolder taskInfo = TaskInfoViewHolder.bind(taskInfoView);
                                                                                    id = R.id.task_title;
                                                                                    TextView taskTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (taskTitle != null) {
                                                                                        id = R.id.view_tags;
                                                                                        ContactTagsItemViewFlex viewTags = (ContactTagsItemViewFlex) ViewBindings.findChildViewById(view, id);
                                                                                        if (viewTags != null) {
                                                                                            // Reached only after all 21 lookups returned
                                                                                            // non-null; the root is cast to ConstraintLayout, so
                                                                                            // a view with any other root type throws
                                                                                            // ClassCastException here.
                                                                                            return new ContactItemBinding2((ConstraintLayout) view, contactDetails, contactFieldText, contactImage, contactImageContainer, contactNameText, contactPhoneText, containerTags, contatctNoteImg, iconBack, iconFront, labelText, footer, more, note, noteContainer, spamCount, taskContainer, taskImage, taskInfo, taskTitle, viewTags);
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
        // Every failed lookup falls through to this point; getResourceName turns the numeric id
        // into a package:type/name string for the report.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Null tells callers that go on after the report that binding failed.
        return null;
    }
}
