package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Abstract data-binding holder for the details screens: a toolbar with its title, and the details text in a scroll view.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView detailsText,
      NestedScrollView scrollView,
      MaterialToolbar toolbar,
      AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
