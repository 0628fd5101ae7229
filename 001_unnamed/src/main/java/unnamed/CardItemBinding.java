/*
 * Abstract data-binding base that holds a card view and four text views; the constructor passes
 * the binding component, root view and local field count to ViewDataBinding and keeps the child
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The text views arrive in first-to-fourth order, which differs from the order the fields are
     * declared in.
     */
    public CardItemBinding(Object bindingComponent, View view, int localFieldCount, MaterialCardView card, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
