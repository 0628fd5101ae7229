/*
 * View binding for a layout that holds one TextView, the dialpad number. inflate attaches the
 * layout to a required parent and binds that parent, so getRoot returns the parent group itself.
 * bind alone works on any view that contains the child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DialpadButtonBinding implements ViewBinding {
    public final TextView dialpadNumber;
    public final View rootView;

    public DialpadButtonBinding(View rootView, TextView dialpadNumber) {
        this.rootView = rootView;
        this.dialpadNumber = dialpadNumber;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static DialpadButtonBinding inflate(LayoutInflater inflater, ViewGroup view) {
        // A null parent goes to BindingErrors.fail with the message "parent", and nothing is
        // inflated. A non-null parent receives the inflated views, because inflate with a root
        // attaches them to it.
        if (view != null) {
            inflater.inflate(R.layout.view_dialpad_button, view);
            return bind(view);
        }
        BindingErrors.fail("parent");
        return null;
    }

    public static DialpadButtonBinding bind(View rootView) {
        TextView dialpadNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialpadNumber);
        if (dialpadNumber != null) {
            return new DialpadButtonBinding(rootView, dialpadNumber);
        }
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dialpadNumber)));
        return null;
    }
}
