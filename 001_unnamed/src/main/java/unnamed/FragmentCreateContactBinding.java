/*
 * Abstract data-binding class for the fragment_create_contact layout that exposes four views as
 * fields; a concrete subclass carries out the binding. fromView binds with the default binding
 * component, while fromViewWithComponent lets the caller choose one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.leader.R;

public abstract class FragmentCreateContactBinding extends ViewDataBinding {
  public final ImageView addButton;
  public final ImageView avatarImage;
  public final RecyclerView contactsList;
  public final LinearLayout contactsContainer;

  /**
   * The parameter order is addButton, contactsList, avatarImage, contactsContainer, which differs
   * from the field declaration order, so callers must pass the views in this order.
   */
  public FragmentCreateContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addButton, RecyclerView contactsList, ImageView avatarImage,
      LinearLayout contactsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.avatarImage = avatarImage;
    this.contactsList = contactsList;
    this.contactsContainer = contactsContainer;
  }

  @Deprecated
  public static FragmentCreateContactBinding fromViewWithComponent(View view,
      Object component) {
    // The cast throws ClassCastException if the binding produced for this layout is not a
    // FragmentCreateContactBinding.
    return (FragmentCreateContactBinding)bind(component, view, R.layout.fragment_create_contact);
  }

  public static FragmentCreateContactBinding fromView(View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
