/*
 * Binding whose root is itself the only text view, so rootView and primaryText refer to the same
 * TextView. A null root is reported through BindingErrors and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 文本组件binding */
public final class TextPairBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView primaryText;

    public TextPairBinding(TextView rootView, TextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    public static TextPairBinding bind(View rootView) {
        if (rootView == null) {
            BindingErrors.reportMissing("rootView");
            return null;
        }

        // A root that is not a TextView throws ClassCastException at this cast.
        TextView textView = (TextView) rootView;
        return new TextPairBinding(textView, textView);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
