package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract data-binding holder that exposes the layout's RecyclerView as a final field.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ViewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
