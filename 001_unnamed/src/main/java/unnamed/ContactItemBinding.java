package unnamed;

import ai.sync.base.ui.custom_views.contact.CallerImageView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the item_contract_details_contact layout: the contact row of a contract's detail
 * list (ContractContactBinding fills it).
 */
public abstract class ContactItemBinding extends ViewDataBinding {

    public final LinearLayout contactLayout;

    public final CallerImageView callerImage;

    public final TextView nameText;

    public ContactItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contactLayout,
            CallerImageView callerImage, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.contactLayout = contactLayout;
        this.callerImage = callerImage;
        this.nameText = nameText;
    }
}
