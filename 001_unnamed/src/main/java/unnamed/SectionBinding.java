/*
 * Binds a section layout. bind looks up five child views by id and stops at the first one missing.
 * When all are found, it wraps them with the root, cast to FrameLayout, in an immutable
 * SectionBinding. A missing view's resource name goes to BindingErrors.fail.
 */
package unnamed;

import ai.sync.calls.common.view.AdapterLinearLayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class SectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView sectionCounter;

  @NonNull
  public final TextView sectionHead;

  @NonNull
  public final AdapterLinearLayout sectionList;

  @NonNull
  public final MaterialButton sectionMore;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final MaterialCardView sectionRoot;

  public SectionBinding(@NonNull FrameLayout rootView, @NonNull TextView sectionCounter,
      @NonNull TextView sectionHead, @NonNull AdapterLinearLayout sectionList,
      @NonNull MaterialButton sectionMore, @NonNull MaterialCardView sectionRoot) {
    this.rootView = rootView;
    this.sectionCounter = sectionCounter;
    this.sectionHead = sectionHead;
    this.sectionList = sectionList;
    this.sectionMore = sectionMore;
    this.sectionRoot = sectionRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failure can name the missing view.
    int id;
    // Checks run counter, head, list, more, root. With several views absent, only the first in
    // that order is reported.
    missingId: {
      id = R.id.section_counter;
      TextView sectionCounter = ViewBindings.findChildViewById(rootView, id);
      if (sectionCounter == null) {
        break missingId;
      }

      id = R.id.section_head;
      TextView sectionHead = ViewBindings.findChildViewById(rootView, id);
      if (sectionHead == null) {
        break missingId;
      }

      id = R.id.section_list;
      // Typed as AdapterLinearLayout, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      AdapterLinearLayout sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      id = R.id.section_more;
      MaterialButton sectionMore = ViewBindings.findChildViewById(rootView, id);
      if (sectionMore == null) {
        break missingId;
      }

      id = R.id.section_root;
      MaterialCardView sectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (sectionRoot == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every lookup has
      // passed.
      return new SectionBinding((FrameLayout) rootView, sectionCounter, sectionHead, sectionList,
          sectionMore, sectionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; the caller then gets null.
    return null;
  }
}
