/*
 * View binding for an edit row whose LinearLayout root holds a clear-data image, a divider, a text
 * input field and a view-type spinner. bind checks each required child by resource ID in turn and
 * either builds the binding or reports the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.tormetia.leader.R;

public final class DataEditBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView clearDataButton;

    public final View divider;

    public final TextInputEditText editDataField;

    public final LinearLayout rootContainer;

    public final Spinner viewTypeSpinner;

    public DataEditBinding(LinearLayout rootView, ImageView clearDataButton,
            View divider, TextInputEditText editDataField,
            LinearLayout rootContainer, Spinner viewTypeSpinner) {
        this.rootView = rootView;
        this.clearDataButton = clearDataButton;
        this.divider = divider;
        this.editDataField = editDataField;
        this.rootContainer = rootContainer;
        this.viewTypeSpinner = viewTypeSpinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DataEditBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this block with id still set to the missing view's ID, which
        // the code after the block turns into an error.
        missingId: {
            id = R.id.clear_data_wt;
            ImageView clearDataButton = ViewBindings.findChildViewById(rootView, id);
            if (clearDataButton == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit_data_wt;
            TextInputEditText editDataField = ViewBindings.findChildViewById(rootView, id);
            if (editDataField == null) {
                break missingId;
            }

            // The root itself serves as rootContainer, so rootView and rootContainer end up as the
            // same LinearLayout. The cast throws ClassCastException for a root of any other type.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.view_type_wt;
            Spinner viewTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (viewTypeSpinner == null) {
                break missingId;
            }

            return new DataEditBinding((LinearLayout) rootView, clearDataButton, divider,
                    editDataField, rootContainer, viewTypeSpinner);
        }
        // Reports the missing view by its resource name. Null is returned only when
        // BindingErrors.fail comes back without throwing.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
