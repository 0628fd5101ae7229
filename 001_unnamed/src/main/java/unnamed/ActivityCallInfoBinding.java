package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

/**
 * Data binding for the activity_call_info layout (CallInfoBinding fills it).
 */
public abstract class ActivityCallInfoBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView titleView;

    public ActivityCallInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public static ActivityCallInfoBinding bind(View view) {
        return (ActivityCallInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_call_info);
    }
}
