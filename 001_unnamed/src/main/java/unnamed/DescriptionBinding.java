/*
 * Binds a layout whose root is a LinearLayout holding an EditText with id description. When that
 * child is absent, bind reports the missing id through BindingErrors and returns null. Because the
 * root is cast to LinearLayout, a root of another view type throws ClassCastException instead.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DescriptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText description;

    public DescriptionBinding(LinearLayout rootView, EditText editText) {
        this.rootView = rootView;
        this.description = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DescriptionBinding bind(View rootView) {
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.description);
        if (editText == null) {
            BindingErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.description)));
            return null;
        }
        return new DescriptionBinding((LinearLayout) rootView, editText);
    }
}
