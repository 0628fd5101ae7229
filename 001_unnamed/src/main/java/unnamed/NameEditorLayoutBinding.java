package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding holder for the name editor dialog: title, editor, and cancel and save views.
 */
public abstract class NameEditorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatEditText nameEditor;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  public NameEditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      AppCompatEditText nameEditor,
      TextView save,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.nameEditor = nameEditor;
    this.save = save;
    this.title = title;
  }
}
