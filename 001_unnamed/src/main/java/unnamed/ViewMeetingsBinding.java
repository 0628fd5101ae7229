/*
 * Binds a FrameLayout root whose only looked-up child is the TextView view_meetings_btn; the root
 * itself doubles as viewMeetingsContainer. When the TextView is missing, bind reports the resource
 * name of that ID and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewMeetingsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView viewMeetingsBtn;
    public final FrameLayout viewMeetingsContainer;

    public ViewMeetingsBinding(FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.viewMeetingsBtn = textView;
        this.viewMeetingsContainer = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewMeetingsBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.view_meetings_btn);
        if (textView != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // The same FrameLayout is passed as rootView and as viewMeetingsContainer, so both
            // fields refer to one object.
            return new ViewMeetingsBinding(frameLayout, textView, frameLayout);
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_meetings_btn)));
        return null;
    }
}
