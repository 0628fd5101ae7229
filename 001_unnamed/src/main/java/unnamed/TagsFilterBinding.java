/*
 * Holds the views of a horizontal tag filter section: a card, a clear-all button, a label, a
 * scroll container and a linear tags view. inflate attaches the filter layout into the given
 * parent and binds that parent, so the parent becomes the root. bind looks up the five children
 * below the root and builds the binding only if all are found. Otherwise it reports the first
 * missing id through BindingErrors.fail.
 */
package unnamed;

import ai.sync.base.tag.view.TagsViewLinear;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class TagsFilterBinding implements ViewBinding {
  public final View rootView;

  public final TextView clearAllButton;

  public final TextView filterByLabelsView;

  public final MaterialCardView sectionRoot;

  public final HorizontalScrollView suggestedTagsContainer;

  public final TagsViewLinear tagsView;

  public TagsFilterBinding(View rootView, TextView clearAllButton,
      TextView filterByLabelsView, MaterialCardView sectionRoot,
      HorizontalScrollView suggestedTagsContainer, TagsViewLinear tagsView) {
    this.rootView = rootView;
    this.clearAllButton = clearAllButton;
    this.filterByLabelsView = filterByLabelsView;
    this.sectionRoot = sectionRoot;
    this.suggestedTagsContainer = suggestedTagsContainer;
    this.tagsView = tagsView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TagsFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is refused because the layout is attached into it, and it is the parent that
    // gets bound as the root.
    if (parent != null) {
      inflater.inflate(R.layout.view_tags_horisontal_filter, parent);
      return bind(parent);
    }
    BindingErrors.fail("parent");
    return null;
  }

  public static TagsFilterBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // The lookups run in this order and a null breaks out with id still set. So if both tags and
    // section_root are missing, section_root is the one reported.
    missingId: {
      id = R.id.clearAllButton;
      TextView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.filterByLabelsView;
      TextView filterByLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (filterByLabelsView == null) {
        break missingId;
      }

      id = R.id.section_root;
      MaterialCardView sectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (sectionRoot == null) {
        break missingId;
      }

      id = R.id.suggested_tags_container;
      HorizontalScrollView suggestedTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTagsContainer == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsViewLinear tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      return new TagsFilterBinding(rootView, clearAllButton, filterByLabelsView, sectionRoot,
          suggestedTagsContainer, tagsView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
