package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding holder for a request row: title, date, description and amount texts, the details container and the root layout.
 */
public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final AppCompatTextView titleText;

  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amountText,
      AppCompatTextView dateText,
      AppCompatTextView descriptionText,
      ConstraintLayout rootLayout,
      LinearLayout detailsContainer,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
    this.detailsContainer = detailsContainer;
    this.titleText = titleText;
  }
}
