/*
 * View binding for a FrameLayout-rooted section with a heading, a card and a tag view. bind finds
 * the three children in that order and stops at the first one that is missing; getRoot returns the
 * root kept by bind.
 */
package unnamed;

import ai.sync.base.tag.view.TagsViewFlex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class SectionBinding2 implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView sectionHead;

    public final MaterialCardView sectionRoot;

    public final TagsViewFlex sectionTags;

    public SectionBinding2(final FrameLayout rootView, final TextView sectionHead, final MaterialCardView sectionRoot, final TagsViewFlex sectionTags) {
        this.rootView = rootView;
        this.sectionHead = sectionHead;
        this.sectionRoot = sectionRoot;
        this.sectionTags = sectionTags;
    }

    public static SectionBinding2 bind(final View view) {
        int id;
        // id is assigned inside each call's argument before the lookup runs, so after a failure it
        // holds the ID that was not found.
        final TextView textView = ViewBindings.findChildViewById(view, id = R.id.section_head);
        if (textView != null) {
            final MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id = R.id.section_root);
            if (materialCardView != null) {
                final TagsViewFlex tagsViewFlex = ViewBindings.findChildViewById(view, id = R.id.section_tags);
                if (tagsViewFlex != null) {
                    // The root is cast to FrameLayout only here, after all three children are
                    // found; a root of another type throws ClassCastException.
                    return new SectionBinding2((FrameLayout)view, textView, materialCardView, tagsViewFlex);
                }
            }
        }
        // Reports the full resource name of the missing ID through BindingErrors.fail, then
        // returns null.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
