/*
 * Abstract data-binding holder for a layout made of a LinearLayout root, a ConstraintLayout
 * container, title and subtitle text views and a divider. Subclasses hand the views in once, and
 * the final fields keep them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final LinearLayout root;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each view reference as given.
   */
  public AbstractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ConstraintLayout container, AppCompatTextView titleText,
      AppCompatTextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }
}
